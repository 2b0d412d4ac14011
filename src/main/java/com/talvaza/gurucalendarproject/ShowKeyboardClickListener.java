package com.talvaza.gurucalendarproject;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardClickListener implements View.OnClickListener {
	final TodoListActivity activity;

	ShowKeyboardClickListener(TodoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.addTodoEditText.setInputType(InputType.TYPE_CLASS_TEXT);
		InputMethodManager mgr = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_IMPLICIT marks the request as not made explicitly by the user, so the system may
		// decline it.
		mgr.showSoftInput(activity.addTodoEditText,
				InputMethodManager.SHOW_IMPLICIT);
	}
}
