/*
 * On click, calls showColorPicker on the event detail screen; the listener keeps no state of its
 * own.
 */
package com.talvaza.gurucalendarproject;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final EventDetailActivity host;

    RetryClickListener(final EventDetailActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(final View view) {
        this.host.showColorPicker();
    }
}
