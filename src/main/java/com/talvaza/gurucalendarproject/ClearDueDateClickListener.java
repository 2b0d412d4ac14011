package com.talvaza.gurucalendarproject;

import android.view.View;

class ClearDueDateClickListener implements View.OnClickListener {
	final ToDoAddModifyActivity activity;

	ClearDueDateClickListener(ToDoAddModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Clears the time by setting it to zero millis.
		activity.setDueTime(0L);
	}
}
