/*
 * Handles the confirm dialog for the star menu item. Confirming starts an
 * UncompleteTasksActionMode with the saved ActionMode, and cancelling does nothing.
 */
package com.talvaza.gurucalendarproject;

import android.view.ActionMode;

import com.talvaza.gurucalendarproject.dialog.ButtonCallback;

class StarConfirmListener implements ButtonCallback {

	final TaskMultiChoiceListener listener;
	final ActionMode mode;
	
	StarConfirmListener(TaskMultiChoiceListener taskMultiChoiceListener,
			ActionMode mode) {
		listener = taskMultiChoiceListener;
		this.mode = mode;
	}

	@Override
	public void onConfirm() {
		new UncompleteTasksActionMode(listener.activity).execute(mode);
	}

	@Override
	public void onCancel() {

	}

}
