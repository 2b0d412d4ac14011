package com.talvaza.gurucalendarproject;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

class AddTodoEditorActionListener implements TextView.OnEditorActionListener {
	final TodoListActivity activity;

	AddTodoEditorActionListener(TodoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.addTodoEditText
					.getWindowToken(), 0);

			String titleString = v.getText().toString();
			activity.addTodoFromText(titleString);

			activity.addTodoEditText.setText("");

			// The help layout is shown only after the field has been cleared.
			LinearLayout helpLayout = (LinearLayout) activity
					.findViewById(ResourceIds.layoutAddTodoHelp);
			helpLayout.setVisibility(View.VISIBLE);
		}

		// Returning false leaves the action unconsumed, so the editor's default Done handling
		// still runs.
		return false;
	}
}
