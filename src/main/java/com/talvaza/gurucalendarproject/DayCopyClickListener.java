/*
 * On click, opens the event editor for the event shown on the detail screen by passing the host's
 * activity and event to EventActions.openEventEditor.
 */
package com.talvaza.gurucalendarproject;

import android.view.View;

import com.talvaza.gurucalendarproject.sync.EventActions;

class DayCopyClickListener implements View.OnClickListener {
    final EventDetailActivity host;

    DayCopyClickListener(final EventDetailActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(final View view) {
        EventActions.openEventEditor(this.host.activity, this.host.event);
    }
}
