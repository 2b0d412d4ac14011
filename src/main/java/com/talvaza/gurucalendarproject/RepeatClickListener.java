/*
 * Opens the editor's recurrence picker when clicked.
 */
package com.talvaza.gurucalendarproject;

import android.view.View;

class RepeatClickListener implements View.OnClickListener {
    final EventAddModifyActivity activity;

    RepeatClickListener(EventAddModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showRecurrencePicker();
    }
}
