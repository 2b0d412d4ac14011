/*
 * Handles the choice made in the context popup opened by the multi-select menu. It stores the
 * chosen context id on the activity, then starts a MoveTasksActionMode with the saved ActionMode.
 */
package com.talvaza.gurucalendarproject;

import android.view.ActionMode;

import com.talvaza.gurucalendarproject.dialog.ItemSelectedListener;
import com.talvaza.gurucalendarproject.sync2.ContextData;

import java.util.ArrayList;

class ContextPickerListener implements ItemSelectedListener {

	final TaskMultiChoiceListener listener;
	final ArrayList contexts;
	final ActionMode mode;
	ContextPickerListener(
			TaskMultiChoiceListener taskMultiChoiceListener,
			ArrayList contexts2, ActionMode mode) {
		listener = taskMultiChoiceListener;
		contexts = contexts2;
		this.mode = mode;
	}

	@Override
	public void onItemSelected(int position) {
		// The menu starts with the "no context" entry
		ContextData c = position > 0 ? (ContextData)contexts.get(position - 1) : null;
		// Position 0 gives id 0, and position 2 reads contexts[1]. The id is written before the
		// task starts, so it is in place when the task runs.
		listener.activity.selectedContextId = c != null ? c.id : 0;
		new MoveTasksActionMode(listener.activity).execute(mode);
	}

}
