/*
 * Toggles the editor's time controls when the all-day box changes: checked hides the start time,
 * end time and touch time layout, and unchecked shows them again.
 */
package com.talvaza.gurucalendarproject;

import android.view.View;
import android.widget.CompoundButton;

class AllDayCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final EventAddModifyActivity activity;

    AllDayCheckedListener(EventAddModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // GONE rather than INVISIBLE, so the hidden controls also give up their layout space.
            activity.startTimeButton.setVisibility(View.GONE);
            activity.endTimeButton.setVisibility(View.GONE);
            activity.touchTimeLayout.setVisibility(View.GONE);
        } else {
            activity.startTimeButton.setVisibility(View.VISIBLE);
            activity.endTimeButton.setVisibility(View.VISIBLE);
            activity.touchTimeLayout.setVisibility(View.VISIBLE);
        }
    }
}
