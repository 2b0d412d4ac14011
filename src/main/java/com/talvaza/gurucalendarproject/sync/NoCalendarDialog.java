/*
 * Shows an error dialog saying no calendar is available and, once the user confirms, runs the
 * caller's Callback through NoCalendarCallback.
 */
package com.talvaza.gurucalendarproject.sync;

import android.app.Activity;

import com.talvaza.gurucalendarproject.StringResourceIds;
import com.talvaza.gurucalendarproject.StyleResources;
import com.talvaza.gurucalendarproject.dialog.ConfirmDialog;
import com.talvaza.gurucalendarproject.util.StringUtils;

public class NoCalendarDialog {

    /**
     * Shared static slot: a second call before the first dialog is confirmed replaces the callback
     * that both dialogs will run.
     */
    static Callback callback;

    public static void showNoCalendarDialog(Activity activity, Callback callback2)
    {
        callback = callback2;

        String title = StringUtils.getStringResource(StringResourceIds.confirm);
        String message;

        message = StringUtils.getStringResource(StringResourceIds.error_no_available_calendar);

        ConfirmDialog dialog = new ConfirmDialog(activity, StyleResources.PopupTheme, title, message, null, false, false);
        dialog.setCallback(new NoCalendarCallback());

        dialog.setCancelOnTouchOutside(false);

        dialog.show();
    }
}
