/*
 * Dialog button handler that calls clearCredentials2 on the activity's facebook object and then
 * finishes the activity, for any button pressed.
 */
package com.talvaza.gurucalendarproject.social;

import android.content.DialogInterface;

class LogoutDismissListener implements DialogInterface.OnClickListener {
    final SocialActivity activity;

    LogoutDismissListener(SocialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.facebook.clearCredentials2();
        activity.finish();
    }
}
