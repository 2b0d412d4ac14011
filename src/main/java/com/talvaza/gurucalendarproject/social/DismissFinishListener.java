/*
 * Dialog button handler that finishes the SocialActivity it was built with, whatever button was
 * pressed, since which is ignored.
 */
package com.talvaza.gurucalendarproject.social;

import android.content.DialogInterface;

class DismissFinishListener implements DialogInterface.OnClickListener {
    final SocialActivity activity;

    DismissFinishListener(SocialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
