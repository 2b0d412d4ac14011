/*
 * A dialog button listener that only writes an error-level log line, whichever button was pressed.
 */
package com.talvaza.gurucalendarproject;

import android.content.DialogInterface;
import android.util.Log;

class LogClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    LogClickListener(MainActivity activityRef) {
        this.activity = activityRef;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.e("TEST", "Clicked");
    }
}
