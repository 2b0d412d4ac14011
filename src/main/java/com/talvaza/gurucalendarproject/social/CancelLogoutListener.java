/*
 * Dialog cancel handler that does not finish the screen; instead it calls cancelLogin on the
 * SocialActivity it was built with.
 */
package com.talvaza.gurucalendarproject.social;

import android.content.DialogInterface;

class CancelLogoutListener implements DialogInterface.OnCancelListener {
    final SocialActivity activity;

    CancelLogoutListener(SocialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.cancelLogin();
    }
}
