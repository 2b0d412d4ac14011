/*
 * Tracks the search action view: expanding sets the day list's searching flag so reload keeps
 * search results, and collapsing clears it, refetches the day's visible instances and reloads.
 */
package com.talvaza.gurucalendarproject;

import com.actionbarsherlock.view.MenuItem;
import com.talvaza.gurucalendarproject.app.CalendarDataStore;
import com.talvaza.gurucalendarproject.app.CalendarRepositoryHolder;

class SearchExpandListener implements MenuItem.OnActionExpandListener {
	
	final DayListActivity activity;
	
	SearchExpandListener(DayListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onMenuItemActionCollapse(MenuItem item) {
		// Do something when collapsed
		activity.searching = false;
		
		CalendarDataStore ds = CalendarRepositoryHolder.getDataSource();
		activity.dayEvents.clear();
		activity.dayEvents = ds.getInstancesOnDayVisible(activity.julianDay);
		activity.reload();
		
		// Returning true lets the collapse and the expand go ahead.
		return true;
	}

	@Override
	public boolean onMenuItemActionExpand(MenuItem item) {
		// Do something when expanded
		activity.searching = true;
		return true;
	}
}
