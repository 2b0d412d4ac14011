/*
 * On click, passes the detail screen's activity and event to EventActions.openEditEvent; the event
 * is read from the host at click time, not when the listener is built.
 */
package com.talvaza.gurucalendarproject;

import android.view.View;

import com.talvaza.gurucalendarproject.sync.EventActions;

class DayShareClickListener implements View.OnClickListener {
    final EventDetailActivity host;

    DayShareClickListener(final EventDetailActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(final View view) {
        EventActions.openEditEvent(this.host.activity, this.host.event);
    }
}
