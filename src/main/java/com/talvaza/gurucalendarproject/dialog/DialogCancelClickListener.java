/*
 * Forwards a dialog button click to the ConfirmDialog callback as onConfirm, only when a callback
 * is set; it does not dismiss anything itself.
 */
package com.talvaza.gurucalendarproject.dialog;

import android.content.DialogInterface;

class DialogCancelClickListener implements DialogInterface.OnClickListener {

    final ConfirmDialog owner;

    DialogCancelClickListener(ConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.callback != null) {
            owner.callback.onConfirm();
        }
    }
}
