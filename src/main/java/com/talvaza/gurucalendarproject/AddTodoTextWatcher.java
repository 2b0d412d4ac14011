package com.talvaza.gurucalendarproject;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

class AddTodoTextWatcher implements TextWatcher {
	final TodoListActivity activity;

	AddTodoTextWatcher(TodoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// This runs on every edit, including clearing the field, so the help stays hidden until
		// other code shows it again.
		LinearLayout helpLayout = (LinearLayout) activity
				.findViewById(ResourceIds.layoutAddTodoHelp);
		helpLayout.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
