package com.talvaza.gurucalendarproject;

import android.view.View;
import android.widget.CompoundButton;

/**
 * All-day events hide the start time, end time and reminder rows. Unchecking shows them again;
 * GONE frees their space.
 */
class AllDayCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final EventAddModifyActivity activity;

    AllDayCheckedListener(EventAddModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.timeRow.setVisibility(View.GONE);
            activity.endTimeRow.setVisibility(View.GONE);
            activity.reminderRow.setVisibility(View.GONE);
        } else {
            activity.timeRow.setVisibility(View.VISIBLE);
            activity.endTimeRow.setVisibility(View.VISIBLE);
            activity.reminderRow.setVisibility(View.VISIBLE);
        }
    }
}
