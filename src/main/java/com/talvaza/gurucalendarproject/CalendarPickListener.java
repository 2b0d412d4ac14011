/*
 * Applies a calendar chosen in the picker to the activity's calendar button: the title shows the
 * calendar's name, the color strip its color, and the tag stores its id.
 */
package com.talvaza.gurucalendarproject;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.dialog.ItemSelectedListener;

class CalendarPickListener implements ItemSelectedListener {
	private final AnniversaryAddModifyActivity activity;
	
	CalendarPickListener(AnniversaryAddModifyActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemSelected(int index) {
		// The index is a position in activity.calendars, and the id is then looked up again
		// through findCalendar for both name and color.
		int calendarId = activity.calendars.get(index).id;
		TextView tvButtonTitle = (TextView) activity.calendarButton.findViewById(ResourceIds.tvButtonTitle);
		tvButtonTitle.setText(activity.findCalendar(calendarId).name);
		LinearLayout layoutCalendarColor = (LinearLayout) activity.calendarButton.findViewById(ResourceIds.layoutCalendarColor);
		layoutCalendarColor.setBackgroundColor(activity.findCalendar(calendarId).color);
		// The tag holds the selected calendar id as an Integer.
		activity.calendarButton.setTag(calendarId);
	}
}
