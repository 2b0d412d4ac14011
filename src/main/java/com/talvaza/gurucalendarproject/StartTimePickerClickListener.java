/*
 * Opens the editor's time picker for field 0, the start time, when clicked.
 */
package com.talvaza.gurucalendarproject;

import android.view.View;

class StartTimePickerClickListener implements View.OnClickListener {
    final EventAddModifyActivity activity;

    StartTimePickerClickListener(EventAddModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showTimePicker(0);
    }
}
