package com.talvaza.gurucalendarproject.dialog;

import android.view.View;

/**
 * Makes a tap on the popup's date header call the window's onDismissed.
 */
class EventDateClickListener implements View.OnClickListener {

    final EventPopupWindow owner;

    EventDateClickListener(EventPopupWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onDismissed();
    }
}
