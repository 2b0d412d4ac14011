/*
 * Starts the background deletion of the checked events when the multi-delete dialog is confirmed,
 * passing along the action mode so the task can finish it afterwards; cancelling leaves the action
 * mode open.
 */
package com.talvaza.gurucalendarproject;

import android.view.ActionMode;

import com.talvaza.gurucalendarproject.dialog.ButtonCallback;

class DeleteConfirmListener2 implements ButtonCallback {
    final ActionMode mode;
    final MultiChoiceListener2 listener;

    DeleteConfirmListener2(final MultiChoiceListener2 listener, final ActionMode mode) {
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        new DeleteEventsTask(this.listener.activity).execute(new ActionMode[] { this.mode });
    }
}
