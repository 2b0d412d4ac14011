/*
 * Adds an alarm row for the option picked in the alarm chooser, unless a shown row already carries
 * that position tag, and then saves the event's alarms at once.
 */
package com.talvaza.gurucalendarproject;

import com.talvaza.gurucalendarproject.dialog.ItemSelectedListener;

class AlarmSelectListener2 implements ItemSelectedListener {
    final EventDetailActivity host;

    AlarmSelectListener2(final EventDetailActivity host) {
        this.host = host;
    }

    @Override
    public void onItemSelected(final int position) {
        // an alarm with this position is already shown
        for (int i = 0; i < this.host.alarmViews.size() - 1; ++i) {
            if (position == (Integer) this.host.alarmViews.get(i).getTag(StringResourceIds.key_position)) {
                return;
            }
        }
        // The save comes after the add so that the stored alarms include the new row.
        this.host.addAlarmRow(position);
        this.host.saveAlarms(this.host.event.eventIdentifier);
    }
}
