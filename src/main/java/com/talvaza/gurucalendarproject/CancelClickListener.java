/*
 * Closes the add/modify screen with RESULT_CANCELED, so the activity that started it gets a
 * cancelled result and nothing is saved here.
 */
package com.talvaza.gurucalendarproject;

import android.app.Activity;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final ToDoAddModifyActivity activity;

	CancelClickListener(ToDoAddModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
	}
}
