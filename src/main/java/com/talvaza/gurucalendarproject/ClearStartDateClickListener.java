package com.talvaza.gurucalendarproject;

import android.view.View;

class ClearStartDateClickListener implements View.OnClickListener {
	final ToDoAddModifyActivity activity;

	ClearStartDateClickListener(ToDoAddModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Clears the date by setting it to zero millis.
		activity.setDueDate(0L);
	}
}
