/*
 * Reacts to picks in the action bar's calendar dropdown: the first entry clears the calendar
 * filter, and any other entry becomes a CalendarInfo filter on the day list, which then reloads.
 */
package com.talvaza.gurucalendarproject;

import com.actionbarsherlock.app.ActionBar;
import com.talvaza.gurucalendarproject.app.CalendarItem;
import com.talvaza.gurucalendarproject.event.CalendarInfo;

import java.util.ArrayList;

class CalendarNavigationListener implements ActionBar.OnNavigationListener {
	
	final DayListActivity activity;
	final ArrayList calendars;
	
	CalendarNavigationListener(DayListActivity activity, ArrayList calendars) {
		this.activity = activity;
		this.calendars = calendars;
	}
	
	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {
		// Position 0 is the all-calendars entry, so the list's first element is never read here.
		if(itemPosition==0)
		{
			activity.setCalendar(null);
		}
		else
		{
			CalendarItem item = (CalendarItem) calendars.get(itemPosition);
			CalendarInfo info = new CalendarInfo();
			info.id = item.id;
			info.color = item.color;
			info.name = item.name;
			activity.setCalendar(info);
		}
		return false;
	}
}
