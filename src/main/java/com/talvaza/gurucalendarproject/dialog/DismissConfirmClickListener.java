package com.talvaza.gurucalendarproject.dialog;

import android.view.View;

/**
 * Button handler that dismisses the owner's dialog first, then reports onConfirm if a callback is
 * set.
 */
class DismissConfirmClickListener implements View.OnClickListener {

    final ConfirmDialog owner;

    DismissConfirmClickListener(ConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();

        if (owner.callback != null) {
            owner.callback.onConfirm();
        }
    }
}
