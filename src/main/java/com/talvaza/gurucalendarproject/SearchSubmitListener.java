/*
 * Adds a quick task from the entry text when the keyboard's Done action fires, then clears the
 * quick-add field.
 */
package com.talvaza.gurucalendarproject;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchSubmitListener implements TextView.OnEditorActionListener {
	
	final TaskForecastActivity activity;
	SearchSubmitListener(TaskForecastActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
		boolean handled = false;
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			
			String searchText = textView.getText().toString();
			
			activity.addQuickTask(searchText);
			
			activity.quickAddEditText.setText("");
		}
		
		// Always returns false, so the framework's default handling of the action still runs.
		return handled;
	}

}
