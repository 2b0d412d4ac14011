/*
 * Forwards a click to the editor's showCalendarPicker, passing along the clicked view.
 */
package com.talvaza.gurucalendarproject;

import android.view.View;

class ClickDelegateListener implements View.OnClickListener {
    final EventAddModifyActivity activity;

    ClickDelegateListener(EventAddModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showCalendarPicker(v);
    }
}
