/*
 * Finishes the add/modify activity once the object it is given to reports completion through
 * onComplete.
 */
package com.talvaza.gurucalendarproject;

import com.talvaza.gurucalendarproject.sync.Callback;

class CloseActivityCallback implements Callback {
	final ToDoAddModifyActivity activity;

	CloseActivityCallback(ToDoAddModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete() {
		activity.finish();
	}

}
