/*
 * Sets a two-slot time range from a tapped slot: the range starts at that slot, or ends at the
 * last slot when the tapped one is last.
 */
package com.talvaza.gurucalendarproject;

import android.view.View;

import com.talvaza.gurucalendarproject.util.UiUtils;

class ShiftReminderClickListener implements View.OnClickListener {
    final EventAddModifyActivity activity;
    final int position;

    ShiftReminderClickListener(EventAddModifyActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // With 24 slots, position 10 gives slots 10 to 12; position 23 has no slot after it, so
        // the range becomes 22 to 24.
        if (activity.slotCount - 1 - position >= 1) {
            activity.setTimeFromSlot(position, 0);
            activity.setTimeFromSlot(position + 2, 1);
        } else {
            activity.setTimeFromSlot(position - 1, 0);
            activity.setTimeFromSlot(position + 1, 1);
        }
        UiUtils.vibrate2(15);
    }
}
