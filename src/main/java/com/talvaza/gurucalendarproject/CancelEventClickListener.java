/*
 * Closes the event editor without saving.
 */
package com.talvaza.gurucalendarproject;

import android.app.Activity;
import android.view.View;

class CancelEventClickListener implements View.OnClickListener {
    final EventAddModifyActivity activity;

    CancelEventClickListener(EventAddModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The result is set before finish so the caller receives RESULT_CANCELED.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
