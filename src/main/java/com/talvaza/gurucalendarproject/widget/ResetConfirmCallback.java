/*
 * Button callback for the reset prompt: confirming restores the configuration activity's default
 * settings through the owning listener, and cancelling does nothing.
 */
package com.talvaza.gurucalendarproject.widget;

import com.talvaza.gurucalendarproject.dialog.ButtonCallback;

class ResetConfirmCallback implements ButtonCallback {
    final ResetClickListener owner;

    ResetConfirmCallback(ResetClickListener pOwner) {
        owner = pOwner;
    }

    @Override
    public void onConfirm() {
        owner.activity.restoreDefaults();
    }

    @Override
    public void onCancel() {

    }
}
