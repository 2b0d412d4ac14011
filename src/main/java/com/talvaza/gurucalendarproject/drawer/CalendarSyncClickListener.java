/*
 * Tapping the calendar sync row requests a sync of all calendars and then starts the drawer's
 * spinning status icon.
 */
package com.talvaza.gurucalendarproject.drawer;

import android.view.View;

import com.talvaza.gurucalendarproject.app.CalendarUtils;

class CalendarSyncClickListener implements View.OnClickListener {
	final DrawerBase drawer;

	CalendarSyncClickListener(DrawerBase drawer) {
		this.drawer = drawer;
	}

	@Override
	public void onClick(View v) {
		CalendarUtils.requestSyncAll();

		drawer.startCalendarSyncAnimation();
	}
}
