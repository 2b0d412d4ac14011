/*
 * Opens the editor's date picker for field 1, the end date, when clicked.
 */
package com.talvaza.gurucalendarproject;

import android.view.View;

class EndDatePickerClickListener implements View.OnClickListener {
    final EventAddModifyActivity activity;

    EndDatePickerClickListener(EventAddModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDatePicker(1);
    }
}
