/*
 * Opens the editor's alarm chooser when clicked, the same action as ReminderAddClickListener.
 */
package com.talvaza.gurucalendarproject;

import android.view.View;

class ReminderPickClickListener implements View.OnClickListener {
    final EventAddModifyActivity activity;
    ReminderPickClickListener(EventAddModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showAlarmChooser();
    }
}
