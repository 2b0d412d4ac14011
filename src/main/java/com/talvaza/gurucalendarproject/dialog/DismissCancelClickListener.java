package com.talvaza.gurucalendarproject.dialog;

import android.view.View;

/**
 * Button handler that dismisses the owner's dialog first, then reports onCancel if a callback is
 * set.
 */
class DismissCancelClickListener implements View.OnClickListener {

    final ConfirmDialog owner;

    DismissCancelClickListener(ConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();

        if (owner.callback != null) {
            owner.callback.onCancel();
        }
    }
}
