/*
 * Opens the editor's date picker for field 0, the start date, when clicked.
 */
package com.talvaza.gurucalendarproject;

import android.view.View;

class StartDatePickerClickListener implements View.OnClickListener {
    final EventAddModifyActivity activity;

    StartDatePickerClickListener(EventAddModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDatePicker(0);
    }
}
