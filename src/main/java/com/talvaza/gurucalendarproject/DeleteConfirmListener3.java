/*
 * Handles the confirm dialog for deleting the selected list items. Confirming starts a
 * DeleteSelectedActionMode on the activity with the saved ActionMode, and cancelling leaves the
 * mode open.
 */
package com.talvaza.gurucalendarproject;

import android.view.ActionMode;

import com.talvaza.gurucalendarproject.dialog.ButtonCallback;

class DeleteConfirmListener3 implements ButtonCallback {

	final TaskMultiChoiceListener listener;
	final ActionMode mode;
	
	DeleteConfirmListener3(TaskMultiChoiceListener taskMultiChoiceListener,
			ActionMode mode) {
		listener = taskMultiChoiceListener;
		this.mode = mode;
	}

	@Override
	public void onConfirm() {
		new DeleteSelectedActionMode(listener.activity).execute(mode);
	}

	@Override
	public void onCancel() {
		
	}

}
