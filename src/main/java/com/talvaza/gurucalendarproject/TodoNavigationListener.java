/*
 * Ignores every action bar navigation selection and returns false, which reports the event as not
 * handled.
 */
package com.talvaza.gurucalendarproject;

import com.actionbarsherlock.app.ActionBar;

class TodoNavigationListener implements ActionBar.OnNavigationListener {
	final TodoListActivity activity;

	TodoNavigationListener(TodoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {
		return false;
	}
}
