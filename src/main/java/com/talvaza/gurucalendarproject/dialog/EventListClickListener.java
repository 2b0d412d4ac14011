package com.talvaza.gurucalendarproject.dialog;

import android.view.View;

/**
 * Makes a tap on the popup's event list call the window's onDismissed.
 */
class EventListClickListener implements View.OnClickListener {

    final EventPopupWindow owner;

    EventListClickListener(EventPopupWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onDismissed();
    }
}
