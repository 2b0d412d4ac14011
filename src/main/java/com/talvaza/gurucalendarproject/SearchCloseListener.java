/*
 * Clears the day list's searching flag when the SearchView closes; returning false keeps the
 * view's default close handling.
 */
package com.talvaza.gurucalendarproject;

import com.actionbarsherlock.widget.SearchView;

class SearchCloseListener implements SearchView.OnCloseListener {

	final DayListActivity activity;
	
	SearchCloseListener(DayListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onClose() {
		
		activity.searching=false;
		
		return false;
	}
}
