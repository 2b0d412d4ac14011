/*
 * Shows a confirmation dialog before resetting the widget's settings. The dialog's callback is a
 * ResetConfirmCallback, which restores the activity's defaults only if the user confirms.
 */
package com.talvaza.gurucalendarproject.widget;

import android.view.View;

import com.talvaza.gurucalendarproject.StringResourceIds;
import com.talvaza.gurucalendarproject.StyleResources;
import com.talvaza.gurucalendarproject.dialog.ConfirmDialog;

class ResetClickListener implements View.OnClickListener {
    final WidgetConfigureActivity activity;

    ResetClickListener(WidgetConfigureActivity pActivity) {
        activity = pActivity;
    }

    @Override
    public void onClick(View pView) {
        String defaultMessage = activity.getString(StringResourceIds.notify_widget_reset);
        // The message names the widget kind, with agenda text for type 1 and month text for any
        // other type, followed by the generic reset notice.
        String widgetReset = activity.widgetType == 1 ? activity.getString(StringResourceIds.notify_widget_agenda) + " " + defaultMessage :
                activity.getString(StringResourceIds.notify_widget_month) + " " + defaultMessage;
        String confirm = activity.getString(StringResourceIds.confirm);
        ConfirmDialog dialog = new ConfirmDialog(activity.activity, StyleResources.PopupTheme,
                confirm, widgetReset, null, false, true);
        // The callback keeps this listener so that it can reach the activity when the user
        // confirms.
        dialog.setCallback(new ResetConfirmCallback(this));
        dialog.setCancelOnTouchOutside(false);
        dialog.show();
    }
}
