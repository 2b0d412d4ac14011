/*
 * Confirm-dialog callback for deleting the events selected in the day list's action mode.
 */
package com.talvaza.gurucalendarproject;

import android.view.ActionMode;

import com.talvaza.gurucalendarproject.dialog.ButtonCallback;

class DeleteConfirmListener implements ButtonCallback {
	
	final MultiChoiceListener parent;
	final ActionMode mode;
	
	DeleteConfirmListener(MultiChoiceListener parent, ActionMode mode) {
		this.parent = parent;
		this.mode = mode;
	}
	
	@Override
	public void onConfirm() {
		DeleteSelectedEventsTask task = new DeleteSelectedEventsTask(parent.activity);
		task.execute(mode);
	}

	@Override
	public void onCancel() {
		
	}
}
