/*
 * Removes one alarm row from the event editor. The row's position tag identifies it, and the
 * matching entry is dropped from both the alarm layout and activity.alarmLayouts, which this code
 * treats as parallel, index for index.
 */
package com.talvaza.gurucalendarproject;

import android.view.View;
import android.widget.LinearLayout;

class AlarmRemoveClickListener implements View.OnClickListener {
    final EventAddModifyActivity activity;
    final LinearLayout alarmLayout;

    AlarmRemoveClickListener(EventAddModifyActivity activity, LinearLayout alarmLayout) {
        this.activity = activity;
        this.alarmLayout = alarmLayout;
    }

    @Override
    public void onClick(View v) {
        // The row's key_position tag holds the alarm choice it was created for, the same tag
        // AlarmSelectListener compares to detect duplicates.
        int alamIndex = (int)alarmLayout.getTag(R.string.key_position);
        LinearLayout alarmReminderLayout = (LinearLayout)activity.findViewById(R.id.layoutAlarm);
        for (int i = 0; i < activity.alarmLayouts.size() - 1; i++) {
            int index = (int)activity.alarmLayouts.get(i).getTag(R.string.key_position);
            if (alamIndex == index) {
                // The view and the list entry are removed at the same index so the two stay
                // aligned, and updateAlarmVisibility follows each removal.
                alarmReminderLayout.removeViewAt(i);
                activity.alarmLayouts.remove(i);
                activity.updateAlarmVisibility();
            }
        }
    }
}
