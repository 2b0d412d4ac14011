/*
 * Binds the rows of the calendar management screen. Each row shows the calendar's color, its
 * names, a show/hide icon pair, a checkbox and a radio button. Checkbox state lives in the static
 * checkedCalendarIds map. The constructor seeds that map from CalendarManageActivity.selectedIds
 * and onCheckedChanged keeps it current, so the state outlives any one adapter and survives view
 * recycling. The radio button marks the calendar whose id equals defaultCalendarId, which is
 * copied from CalendarManageActivity.mode at construction. Taps on the icons go through per-row
 * click listeners to the activity's toggleCalendar.
 */
package com.talvaza.gurucalendarproject;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.app.CalendarItem;

import java.util.ArrayList;
import java.util.HashMap;

class CalendarListAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener {
	Context context;
	LayoutInflater inflater;
	ArrayList<CalendarItem> calendars;
	/**
	 * Keys are the ids of checked calendars. Only presence matters: every stored value is true and
	 * every lookup uses containsKey.
	 */
	static final HashMap<Integer, Boolean> checkedCalendarIds = new HashMap<Integer, Boolean>();
	static final HashMap<Integer, RadioButton> radioButtonsById = new HashMap<Integer, RadioButton>();
	static int defaultCalendarId = 0;
	/**
	 * Raised only while getView checks the default calendar's radio button in code, so anything
	 * that reads it can tell that change apart from a user tap.
	 */
	static boolean suppressRadioCallback = false;
	
	public CalendarListAdapter(Context context, ArrayList<CalendarItem> calendars) 
	{
		this.context = context;
		this.calendars = calendars;
		inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		defaultCalendarId = CalendarManageActivity.mode;

		for (Integer calendarId : CalendarManageActivity.selectedIds)
		{
			checkedCalendarIds.put(calendarId, true);
		}
	}
	
	@Override
	public int getCount() {
		return calendars.size();
	}

	@Override
	public Object getItem(int pos) {
		return null;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(final int pos, View view, ViewGroup viewGroup)
	{
		View v = view;
		CalendarManageViewHolder holder;
		if (v == null) {

			holder = new CalendarManageViewHolder(this);
			v = inflater.inflate(LayoutResources.custom_settingcalendaritem, null);
			
			holder.layout = (LinearLayout)v.findViewById(ResourceIds.layoutCalendarColor);
			holder.titleView = (TextView)v.findViewById(ResourceIds.tvCalendarName);
			holder.subTitleView = (TextView)v.findViewById(ResourceIds.tvAccountName);
			holder.iconView = (ImageView)v.findViewById(ResourceIds.btnVisible);
			holder.arrowView = (ImageView)v.findViewById(ResourceIds.btnInVisible);
			holder.checkBox = (CheckBox)v.findViewById(ResourceIds.cbHoliday);
			holder.radioButton = (RadioButton)v.findViewById(ResourceIds.rbSpecial);
			holder.borderLayout = (LinearLayout)v.findViewById(ResourceIds.layoutBorder);
			
			v.setTag(holder);
			

		}
		else
		{
			// Recycle existing view
			holder = (CalendarManageViewHolder)v.getTag();
		}

		holder.layout.setBackgroundColor(calendars.get(pos).color);
		holder.titleView.setText(calendars.get(pos).name);
		holder.subTitleView.setText(calendars.get(pos).displayName);
		holder.titleView.setTag(calendars.get(pos).id);
		
		// Hidden calendars keep their row, but their checkbox and radio button are disabled.
		if (!calendars.get(pos).visible)
		{
			holder.checkBox.setEnabled(false);
			holder.radioButton.setEnabled(false);
		}
		else
		{
			holder.checkBox.setEnabled(true);
			holder.radioButton.setEnabled(true);
		}
		
		// New listeners are made on every bind, so a recycled row never acts on the position it
		// showed before.
		holder.iconView.setOnClickListener(new CalendarShowClickListener(this, pos));
		holder.arrowView.setOnClickListener(new CalendarHideClickListener(this, pos));
		
		if (calendars.get(pos).visible)
		{
			holder.iconView.setVisibility(View.VISIBLE);
			holder.arrowView.setVisibility(View.INVISIBLE);
		}
		else
		{
			holder.iconView.setVisibility(View.INVISIBLE);
			holder.arrowView.setVisibility(View.VISIBLE);
		}
		// The separator under a row is dropped only for the final row. For example, with 4
		// calendars only position 3 hides it.
		if(pos == calendars.size() - 1)
			holder.borderLayout.setVisibility(View.GONE);
		else
			holder.borderLayout.setVisibility(View.VISIBLE);
		
		int calendarId = calendars.get(pos).id;
		// The tag is set before setChecked because a recycled checkbox still has this adapter as
		// its listener, and the change it fires must write to the new row's id. The checked state
		// is copied from the map, so that write leaves the map unchanged.
		holder.checkBox.setTag(calendarId);
		if (checkedCalendarIds.containsKey(calendarId))
		{
			holder.checkBox.setChecked(true);
		}
		else
		{
			holder.checkBox.setChecked(false);
		}
		holder.checkBox.setOnCheckedChangeListener(this);
		
		
		
		holder.radioButton.setTag(calendarId);
		if (defaultCalendarId == calendarId)
		{
			suppressRadioCallback = true;
			holder.radioButton.setChecked(true);
			suppressRadioCallback = false;
		}
		else
			holder.radioButton.setChecked(false);
		
		holder.radioButton.setOnCheckedChangeListener(new CalendarCheckedListener(this));
		
		
		return v;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// The tag holds the calendar id set in getView. Checking an id already present adds
		// nothing, and unchecking removes the id outright.
		int calendarId = (Integer)button.getTag();
		
		if (isChecked)
		{
			if (!checkedCalendarIds.containsKey(calendarId))
				checkedCalendarIds.put(calendarId, true);
		}
		else
		{
			checkedCalendarIds.remove(calendarId);
		}
	}
}
