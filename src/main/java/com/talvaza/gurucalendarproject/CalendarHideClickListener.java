/*
 * Handles a tap on the row icon shown while a calendar is not visible: it reads the calendar id at
 * the bound position and asks the managing activity to toggle that calendar.
 */
package com.talvaza.gurucalendarproject;

import android.view.View;

class CalendarHideClickListener implements View.OnClickListener
{
	final CalendarListAdapter adapter;
	final int position;
	
	CalendarHideClickListener(CalendarListAdapter owner, int pos)
	{
		this.adapter = owner;
		this.position = pos;
	}

	@Override
	public void onClick(View view) {
		
		int id = adapter.calendars.get(position).id;
		((CalendarManageActivity)adapter.context).toggleCalendar(id);
	}
}
