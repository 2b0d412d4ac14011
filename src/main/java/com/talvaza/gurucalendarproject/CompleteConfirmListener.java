/*
 * Handles the confirm dialog for completing the selected tasks. Confirming starts a
 * CompleteTasksActionMode on the owning activity with the saved ActionMode. Cancelling does
 * nothing, so the action mode stays open.
 */
package com.talvaza.gurucalendarproject;

import android.view.ActionMode;

import com.talvaza.gurucalendarproject.dialog.ButtonCallback;

class CompleteConfirmListener implements ButtonCallback {

	final TaskMultiChoiceListener listener;
	final ActionMode mode;
	CompleteConfirmListener(TaskMultiChoiceListener l2, ActionMode mode) {
		listener = l2;
		this.mode = mode;
	}

	@Override
	public void onConfirm() {
		new CompleteTasksActionMode(listener.activity).execute(mode);
	}

	@Override
	public void onCancel() {

	}

}
