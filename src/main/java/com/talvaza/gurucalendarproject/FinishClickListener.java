/*
 * Closes the event detail screen on click by calling finish on its host activity.
 */
package com.talvaza.gurucalendarproject;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final EventDetailActivity host;

    FinishClickListener(final EventDetailActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(final View view) {
        this.host.finish();
    }
}
