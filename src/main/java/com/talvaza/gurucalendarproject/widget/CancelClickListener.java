/*
 * Closes the widget configuration screen by finishing the owning activity whenever the attached
 * view is clicked.
 */
package com.talvaza.gurucalendarproject.widget;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final WidgetConfigureActivity activity;

    CancelClickListener(WidgetConfigureActivity pActivity) {
        activity = pActivity;
    }

    @Override
    public void onClick(View pView) {
        activity.finish();
    }
}
