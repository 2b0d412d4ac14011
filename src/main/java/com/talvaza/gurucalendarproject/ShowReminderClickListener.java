/*
 * Opens the activity's time picker through showTimePicker on each click of the attached view.
 */
package com.talvaza.gurucalendarproject;

import android.view.View;

class ShowReminderClickListener implements View.OnClickListener {
	final ToDoAddModifyActivity activity;

	ShowReminderClickListener(ToDoAddModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showTimePicker();
	}
}
