package com.talvaza.gurucalendarproject;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final EventDetailActivity host;

    ReloadClickListener(final EventDetailActivity host) {
        this.host = host;
    }

    /**
     * Opens the reminder chooser; RetryClickListener does the same.
     */
    @Override
    public void onClick(final View view) {
        this.host.showColorPicker();
    }
}
