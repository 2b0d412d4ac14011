/*
 * Dialog cancel handler: whenever the dialog is cancelled, it finishes the SocialActivity given to
 * its constructor, closing that screen.
 */
package com.talvaza.gurucalendarproject.social;

import android.content.DialogInterface;

class CancelFinishListener implements DialogInterface.OnCancelListener {
    final SocialActivity activity;

    CancelFinishListener(SocialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
