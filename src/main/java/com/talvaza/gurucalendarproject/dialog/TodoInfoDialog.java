package com.talvaza.gurucalendarproject.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.LayoutResources;
import com.talvaza.gurucalendarproject.ResourceIds;
import com.talvaza.gurucalendarproject.StringResourceIds;
import com.talvaza.gurucalendarproject.ToDoAddModifyActivity;
import com.talvaza.gurucalendarproject.sync.ThemeColors;
import com.talvaza.gurucalendarproject.sync.ThemeLoader;
import com.talvaza.gurucalendarproject.sync2.TaskDao;
import com.talvaza.gurucalendarproject.sync2.ToodleDoData;
import com.talvaza.gurucalendarproject.util.DateFormatter;
import com.talvaza.gurucalendarproject.util.StringUtils;
import com.talvaza.gurucalendarproject.util.TimeUtils;
import com.talvaza.gurucalendarproject.util.UiUtils;

public class TodoInfoDialog extends Dialog
{
	/**
	 * Same as the four-argument constructor with the completion checkbox shown.
	 */
	public TodoInfoDialog(Context context, int theme, int todoId)
	{
		this(context, theme, todoId, true);
		
		
	}
	
	public TodoInfoDialog(Context context, int theme, int todoId, boolean showCompleteCheckbox)
	{
		super(context, theme);
		this.context = context;
		this.todoId = todoId;
		contentView = View.inflate(context, LayoutResources.popup_todoinfo, null);
		cancelHidden = false;
		// setContentView has to come before applyTheme and the lookups below, because they search
		// the dialog's content for views.
		setContentView(contentView);
		
		applyTheme();
		
		TextView tvDisplayName = (TextView)contentView.findViewById(ResourceIds.tvDisplayName);
		TextView tvEndDate = (TextView)contentView.findViewById(ResourceIds.tvEndDate);
		TextView tvPriority = (TextView)contentView.findViewById(ResourceIds.tvPriority);	
		TextView tvComplete = (TextView)contentView.findViewById(ResourceIds.tvComplete);
		TextView tvCalendarSync = (TextView)contentView.findViewById(ResourceIds.tvCalendarSync);
		TextView tvMemo = (TextView)contentView.findViewById(ResourceIds.tvMemo);
		CheckBox cbComplete = (CheckBox)contentView.findViewById(ResourceIds.cbComplete);
		LinearLayout layoutComplete = (LinearLayout)contentView.findViewById(ResourceIds.layoutComplete);
		
		// Hiding the row only hides the checkbox; it is still set from the task and saved by the
		// confirm listener.
		if (showCompleteCheckbox == false)
			layoutComplete.setVisibility(View.GONE);
		
		ToodleDoData data = TaskDao.getTask(todoId);
		tvDisplayName.setText(data.title);		
		TimeUtils.getTimezoneOffsetMillis();
		// A due date of 0 means none and shows the no-due-date text; any other value is converted
		// to the device's current time zone and shown as month and day.
		tvEndDate.setText(data.dueDate == 0 ? StringUtils.getStringResource(StringResourceIds.no_duedate) : DateFormatter.formatMonthDay(TimeUtils.utcToZone(data.dueDate, Time.getCurrentTimezone())));
		
		// Labels are offset by one from the stored priority, so priority 0 reads index 1 and
		// priority 3 reads index 4; priority 3 is also shown in red.
		String priority = ToDoAddModifyActivity.priorityLabels[data.priority+1];
		if (data.priority == 3)
		{
			tvPriority.setTextColor(Color.RED);
		}
		tvPriority.setText(priority);
		
		// completed serves as both a flag and a timestamp: 0 means in progress, and a positive
		// value is also converted and shown as the completion date.
		tvComplete.setText(data.completed == 0 ? StringUtils.getStringResource(StringResourceIds.task_inprogress) : StringUtils.getStringResource(StringResourceIds.task_completed));
		LinearLayout linearCompleteDate = (LinearLayout)findViewById(ResourceIds.linearCompleteDate);
		TextView tvCompleteDate = (TextView)findViewById(ResourceIds.tvCompleteDate);
		
		if (data.completed > 0)
		{
			linearCompleteDate.setVisibility(View.VISIBLE);
			tvCompleteDate.setText(DateFormatter.formatMonthDay(TimeUtils.utcToZone(data.completed, Time.getCurrentTimezone())));
			Log.e("TOODLE", String.valueOf(data.completed));
		} else 
			{
				linearCompleteDate.setVisibility(View.GONE);
			}
		
	
		
		// An eventId of 0 or less counts as not linked to a calendar event.
		tvCalendarSync.setText(data.eventId <= 0 ? StringUtils.getStringResource(StringResourceIds.task_nocalendar) : StringUtils.getStringResource(StringResourceIds.task_synccalendar));
		tvMemo.setText(data.note);
		
		if(data.completed > 0)
		{
			cbComplete.setChecked(true);
		}
		else
		{
			cbComplete.setChecked(false);
		}
		
		this.wasCompleted = cbComplete.isChecked();
		// The title width is 80% of screen width, e.g. 864 for a screen 1080 wide.
		int textWidth = (int)(UiUtils.getScreenWidth() * 0.8f);
		tvDisplayName.setWidth(textWidth);
		
		LinearLayout confirmView = (LinearLayout)contentView.findViewById(ResourceIds.btnConfirm);
		confirmView.setOnClickListener(new TodoConfirmClickListener(this));
		
		LinearLayout linearCancel = (LinearLayout)contentView.findViewById(ResourceIds.btnCancel);
		linearCancel.setOnClickListener(new TodoCancelClickListener(this));
		// The cancel button is made visible on every construction; hideCancelButton must be called
		// afterwards to remove it.
		linearCancel.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Colors every part of the layout from the shared ThemeColors values: labels with
	 * contentTextColor, values with valueTextColor, buttons with buttonTextColor and borders with
	 * borderColor. It also gives both buttons pressed backgrounds.
	 */
	private void applyTheme()
	{
		ThemeLoader loader = new ThemeLoader(1, Color.BLACK, Color.WHITE); 
		
		LinearLayout linearMain = (LinearLayout)findViewById(ResourceIds.linearMain);
		linearMain.setBackgroundColor(ThemeColors.contentBackgroundColor);
		
		TextView tvTitle = (TextView)findViewById(ResourceIds.tvTitle);
		tvTitle.setTextColor(ThemeColors.titleTextColor);
		tvTitle.setBackgroundColor(ThemeColors.titleBackgroundColor);
		View lineBorder = (View)findViewById(ResourceIds.linearTopBorder);
		lineBorder.setBackgroundColor(ThemeColors.borderColor);
		
		((TextView)findViewById(ResourceIds.tvMenuDisplayName)).setTextColor(ThemeColors.contentTextColor);
		((TextView)findViewById(ResourceIds.tvMenuEndDate)).setTextColor(ThemeColors.contentTextColor);
		((TextView)findViewById(ResourceIds.tvMenuPriority)).setTextColor(ThemeColors.contentTextColor);
		((TextView)findViewById(ResourceIds.tvMenuComplete)).setTextColor(ThemeColors.contentTextColor);
		((TextView)findViewById(ResourceIds.tvMenuCompletedDate)).setTextColor(ThemeColors.contentTextColor);
		((TextView)findViewById(ResourceIds.tvMenuCalendarSync)).setTextColor(ThemeColors.contentTextColor);
		((TextView)findViewById(ResourceIds.tvMenuMemo)).setTextColor(ThemeColors.contentTextColor);
		((TextView)findViewById(ResourceIds.tvMenuCompleted)).setTextColor(ThemeColors.contentTextColor);
		
		((TextView)findViewById(ResourceIds.tvDisplayName)).setTextColor(ThemeColors.valueTextColor);
		((TextView)findViewById(ResourceIds.tvEndDate)).setTextColor(ThemeColors.valueTextColor);
		((TextView)findViewById(ResourceIds.tvPriority)).setTextColor(ThemeColors.valueTextColor);
		((TextView)findViewById(ResourceIds.tvComplete)).setTextColor(ThemeColors.valueTextColor);
		((TextView)findViewById(ResourceIds.tvCompleteDate)).setTextColor(ThemeColors.valueTextColor);
		((TextView)findViewById(ResourceIds.tvCalendarSync)).setTextColor(ThemeColors.valueTextColor);
		((TextView)findViewById(ResourceIds.tvMemo)).setTextColor(ThemeColors.valueTextColor);
		
		LinearLayout linearCancel = (LinearLayout)findViewById(ResourceIds.btnCancel);
		LinearLayout linearOK = (LinearLayout)findViewById(ResourceIds.btnConfirm);
		
		((TextView)findViewById(ResourceIds.tvCancel)).setTextColor(ThemeColors.buttonTextColor);
		((TextView)findViewById(ResourceIds.tvConfirm)).setTextColor(ThemeColors.buttonTextColor);
	
		findViewById(ResourceIds.linearBorder1).setBackgroundColor(ThemeColors.borderColor);
		findViewById(ResourceIds.linearBorder2).setBackgroundColor(ThemeColors.borderColor);
		((LinearLayout)findViewById(ResourceIds.linearButtonArea)).setBackgroundColor(ThemeColors.buttonAreaColor);
		UiUtils.applyPressedBackground(linearCancel);
		UiUtils.applyPressedBackground(linearOK);
	}

	/**
	 * Hides the cancel button and sets cancelHidden; call it after construction, since the
	 * constructor makes the button visible.
	 */
	public void hideCancelButton()
	{
		LinearLayout linearCancel = (LinearLayout)contentView.findViewById(ResourceIds.btnCancel);
		linearCancel.setVisibility(View.GONE);
		
		cancelHidden = true;
	}
	
	Context context;
	View contentView;
	/**
	 * Passed to TaskDao by the confirm listener to save the completion state.
	 */
	int todoId;
	
	boolean wasCompleted;
	boolean cancelHidden;
}
