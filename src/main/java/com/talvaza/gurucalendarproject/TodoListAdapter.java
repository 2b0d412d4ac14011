package com.talvaza.gurucalendarproject;

import android.content.Context;
import android.text.SpannableString;
import android.text.format.Time;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.sync.ThemeColors;
import com.talvaza.gurucalendarproject.sync2.TaskDao;
import com.talvaza.gurucalendarproject.util.DateFormatter;
import com.talvaza.gurucalendarproject.util.StringUtils;
import com.talvaza.gurucalendarproject.util.TimeUtils;
import com.talvaza.gurucalendarproject.util.UiUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

class TodoListAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener {
	/**
	 * This field is shared by every adapter instance. The constructor resets it to midnight today,
	 * and getView moves it to noon before each D-day count.
	 */
	static final Calendar today = Calendar.getInstance();
	static final Calendar completedCalendar = Calendar.getInstance();
	/**
	 * Holds the task ids of completed items; every value is true and only the keys are read.
	 */
	static HashMap<Integer, Boolean> checkedIds = null;

	Context context;
	LayoutInflater inflater;
	ArrayList<TodoItem> items;

	public TodoListAdapter(Context context, ArrayList<TodoItem> todos) {
		this.context = context;
		items = todos;
		this.inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The date is taken from the current time, then the time fields are reset.
		today.setTimeInMillis(System.currentTimeMillis());
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);

		// Seeded from the items that are already completed, so those rows bind as checked and
		// onCheckedChanged finds no change for them.
		checkedIds = new HashMap<Integer, Boolean>();
		for (TodoItem item : todos) {
			if (item.completed)
				checkedIds.put(item.id, true);
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TodoViewHolder holder = null;

		// A new row is inflated only when no recycled view is given; its views are looked up once
		// and kept in a holder stored as the view's tag.
		if (convertView == null) {
			holder = new TodoViewHolder(this);
			convertView = inflater.inflate(
					LayoutResources.custom_todoitem, null);

			holder.colorBar = (LinearLayout) convertView
					.findViewById(ResourceIds.layoutUrgentColor);
			holder.checkBox = (CheckBox) convertView
					.findViewById(ResourceIds.cbComplete);
			holder.titleView = (TextView) convertView
					.findViewById(ResourceIds.tvTodoTitle);
			holder.dateView = (TextView) convertView
					.findViewById(ResourceIds.tvEndDate);
			holder.dDayView = (TextView) convertView
					.findViewById(ResourceIds.tvDDay);
			holder.borderView = (LinearLayout) convertView
					.findViewById(ResourceIds.layoutBorder);
			holder.descriptionView = (TextView) convertView
					.findViewById(ResourceIds.tvTodoDescription);
			holder.starView = (ImageView) convertView
					.findViewById(ResourceIds.ivStared);

			holder.checkBox
					.setBackgroundColor(ThemeColors.itemBackgroundColor);
			holder.titleView
					.setTextColor(ThemeColors.todoTitleColor);
			holder.dateView
					.setTextColor(ThemeColors.dateTextColor);
			holder.dDayView
					.setTextColor(ThemeColors.dDayTextColor);
			holder.borderView.setBackgroundColor(ThemeColors.borderColor);
			holder.descriptionView
					.setTextColor(ThemeColors.descriptionTextColor);

			UiUtils.setPressedBackground(convertView, ThemeColors.itemBackgroundColor);
			convertView.setTag(holder);
		} else {
			holder = (TodoViewHolder) convertView.getTag();
		}

		// Every field is set on each bind, because a recycled view still shows the previous item's
		// values.
		holder.colorBar.setBackgroundColor(items.get(position).color);
		holder.titleView.setText(items.get(position).title);
		holder.titleView.setTag(items.get(position).id);

		holder.descriptionView.setText(items.get(position).description);

		// Text colors are reset here, since an earlier bind may have changed them for a priority-3
		// or completed item.
		holder.dateView.setTextColor(ThemeColors.dateTextColor);
		holder.dDayView
				.setTextColor(ThemeColors.dDayTextColor);
		holder.descriptionView.setTextColor(ThemeColors.descriptionTextColor);

		if (items.get(position).priority == 3)
			holder.titleView.setTextColor(ThemeColors.importantTitleColor);
		else
			holder.titleView.setTextColor(ThemeColors.todoTitleColor);

		// title
		if (items.get(position).completed) {
			// Replaces the plain title with a copy that is struck through over its full length.
			SpannableString refinedTitle = new SpannableString(
					items.get(position).title);
			refinedTitle.setSpan(new StrikethroughSpan(), 0,
					items.get(position).title.length(), 0);

			holder.titleView.setText(refinedTitle);
		}

		String dateString = "";

		if (items.get(position).completed) {
			completedCalendar.setTimeInMillis(items.get(position).completedDate);

			String completedString = StringUtils.getStringResource(StringResourceIds.completed_date);
			dateString = completedString
					+ ": "
					+ DateFormatter
							.formatLocalizedDate(TimeUtils.utcToZone(
									items.get(position).completedDate,
									Time.getCurrentTimezone()));
		} else {
			dateString = DateFormatter
					.formatLocalizedDate(TimeUtils.utcToZone(
							items.get(position).dueDate,
							Time.getCurrentTimezone()));
		}

		// The date line appears only when dueDate is above 0, so a completed task with no due date
		// shows the no-due-date text instead of its completion date.
		if (items.get(position).dueDate > 0) {
			holder.dateView.setText(dateString);
		} else
			holder.dateView.setText(StringUtils.getStringResource(StringResourceIds.no_duedate));

		// starred icon
		if (items.get(position).starred)
			holder.starView.setVisibility(View.VISIBLE);
		else
			holder.starView.setVisibility(View.INVISIBLE);

		long targetDate = 0;

		if (items.get(position).completed)
			targetDate = items.get(position).completedDate;
		else
			targetDate = items.get(position).dueDate;

		// dday calculation
		today.set(Calendar.HOUR_OF_DAY, 12);
		// This is today at noon local, matching the noon time that DueDateSetListener stores for a
		// chosen date.
		long currentTime = today.getTimeInMillis();

		// Whole days are counted with integer division, which truncates toward zero. A target 36
		// hours ahead gives 1, and one 11 hours behind gives -39,600,000 / 86,400,000 = 0, which
		// is shown as today.
		int interval = (int) ((TimeUtils.utcToZone(targetDate,
				Time.getCurrentTimezone()) - currentTime) / (1000L * 60 * 60 * 24));

		if (items.get(position).completed) {
			holder.dDayView.setText("");
		} else if (items.get(position).dueDate > 0) {
			// A positive interval shows as D - n, zero shows as today and a negative one as
			// overdue; completed tasks and tasks with no due date show nothing.
			if (interval > 0)
				holder.dDayView.setText("D - " + String.valueOf(interval));
			else if (interval == 0)
				holder.dDayView.setText(StringUtils.getStringResource(StringResourceIds.today));
			else
				holder.dDayView.setText(StringUtils.getStringResource(StringResourceIds.task_overdue));
		} else
			holder.dDayView.setText("");

		// completion checkbox
		int todoPosition = items.get(position).id;

		// The tag must be set before setChecked, because a recycled checkbox still has this
		// adapter as its listener and the setChecked call may reach onCheckedChanged, which reads
		// the new task id from the tag.
		holder.checkBox.setTag(todoPosition);
		if (checkedIds.containsKey(todoPosition)) {
			holder.titleView.setTextColor(0xFFC0C0C0);
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}

		holder.checkBox.setOnCheckedChangeListener(this);

		holder.borderView
				.setBackgroundColor(ThemeColors.borderColor);

		if (position == items.size() - 1)
			holder.borderView.setVisibility(View.GONE);
		else
			holder.borderView.setVisibility(View.VISIBLE);

		if (StringUtils.isEmpty(items.get(position).description))
			holder.descriptionView.setVisibility(View.GONE);
		else
			holder.descriptionView.setVisibility(View.VISIBLE);

		return convertView;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		int todoPosition = (Integer) buttonView.getTag();

		if (isChecked) {
			// Only a change from the recorded state writes to TaskDao, so repeated calls and calls
			// made while binding do nothing; the map is updated after the reload call.
			if (!checkedIds.containsKey(todoPosition)) {
				TaskDao.setTaskCompleted(true, todoPosition);
				((TodoListActivity) context).reloadTodos();

				checkedIds.put(todoPosition, true);
			}
		} else {
			if (checkedIds.containsKey(todoPosition)) {
				TaskDao.setTaskCompleted(false, todoPosition);
				((TodoListActivity) context).reloadTodos();

				checkedIds.remove(Integer.valueOf(todoPosition));
			}
		}
	}
}
