/*
 * Opens the activity's date picker through showDatePicker each time the attached view is clicked.
 */
package com.talvaza.gurucalendarproject;

import android.view.View;

class ShowOptionsClickListener implements View.OnClickListener {
	final ToDoAddModifyActivity activity;

	ShowOptionsClickListener(ToDoAddModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showDatePicker();
	}
}
