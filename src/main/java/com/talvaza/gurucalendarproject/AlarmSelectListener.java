/*
 * Receives the alarm chosen in the picker dialog and adds a row for it, unless an earlier row
 * already carries the same position tag.
 */
package com.talvaza.gurucalendarproject;

import com.talvaza.gurucalendarproject.dialog.ItemSelectedListener;

class AlarmSelectListener implements ItemSelectedListener {
    final EventAddModifyActivity activity;

    AlarmSelectListener(EventAddModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        // Check duplicate
        for (int i = 0; i < activity.alarmLayouts.size() - 1; i++) {
            // Each row's key_position tag holds the picker position it was created from; the scan
            // stops before the list's last entry.
            int alarmindex = (int)activity.alarmLayouts.get(i).getTag(R.string.key_position);
            if (position == alarmindex)
                return;
        }

        activity.addAlarmRow(position);
    }
}
