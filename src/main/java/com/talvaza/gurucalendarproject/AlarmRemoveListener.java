/*
 * Removes an alarm row from the event detail screen when its remove control is clicked. It finds
 * the row in the host's alarmViews by the position tag stored on this listener's layout.
 */
package com.talvaza.gurucalendarproject;

import android.view.View;
import android.widget.LinearLayout;

class AlarmRemoveListener implements View.OnClickListener {
    final EventDetailActivity host;
    final LinearLayout layout;

    AlarmRemoveListener(final EventDetailActivity host, final LinearLayout layout) {
        this.host = host;
        this.layout = layout;
    }

    @Override
    public void onClick(final View view) {
        final int intValue = (int) this.layout.getTag(StringResourceIds.key_position);
        final LinearLayout linearLayout = (LinearLayout)this.host.findViewById(ResourceIds.layoutAlarm);
        for (int i = 0; i < this.host.alarmViews.size() - 1; ++i) {
            if (intValue == (Integer) this.host.alarmViews.get(i).getTag(StringResourceIds.key_position)) {
                // The same index is used for the container and the list, so alarmViews must hold
                // the rows in the container's child order.
                linearLayout.removeViewAt(i);
                this.host.alarmViews.remove(i);
                this.host.updateAlarmInsertVisibility();
                this.host.saveAlarms(this.host.event.eventIdentifier);
            }
        }
    }
}
