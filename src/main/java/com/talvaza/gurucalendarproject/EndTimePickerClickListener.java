/*
 * Opens the editor's time picker for field 1, the end time, when clicked.
 */
package com.talvaza.gurucalendarproject;

import android.view.View;

class EndTimePickerClickListener implements View.OnClickListener {
    final EventAddModifyActivity activity;

    EndTimePickerClickListener(EventAddModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showTimePicker(1);
    }
}
