package com.talvaza.gurucalendarproject;

import com.talvaza.gurucalendarproject.dialog.MenuAction;
import com.talvaza.gurucalendarproject.dialog.OnMenuItemSelectedListener;

/**
 * Bridges menu selections to the activity's handleMenuAction and holds no state of its own.
 */
class ActionCommandListener implements OnMenuItemSelectedListener {
	final TodoListActivity activity;

	ActionCommandListener(TodoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(MenuAction action) {
		activity.handleMenuAction(action);
	}
}
