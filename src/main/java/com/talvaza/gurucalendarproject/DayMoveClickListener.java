/*
 * On click, passes the detail screen's activity and event to EventActions.confirmAndDeleteEvent;
 * the listener keeps no state beyond its host reference.
 */
package com.talvaza.gurucalendarproject;

import android.view.View;

import com.talvaza.gurucalendarproject.sync.EventActions;

class DayMoveClickListener implements View.OnClickListener {
    final EventDetailActivity host;

    DayMoveClickListener(final EventDetailActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(final View view) {
        EventActions.confirmAndDeleteEvent(this.host.activity, this.host.event);
    }
}
