/*
 * Opens the editor's alarm chooser when clicked.
 */
package com.talvaza.gurucalendarproject;

import android.view.View;

class ReminderAddClickListener implements View.OnClickListener {
    final EventAddModifyActivity activity;

    ReminderAddClickListener(EventAddModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showAlarmChooser();
    }
}
