/*
 * Runs the editor's save and turns its integer result into either an error dialog or closing the
 * screen.
 */
package com.talvaza.gurucalendarproject;

import android.app.Activity;
import android.view.View;

import com.talvaza.gurucalendarproject.dialog.ConfirmDialog;

/**
 * Saves the event. A negative result shows an error dialog and keeps the editor open;
 * otherwise the editor finishes with RESULT_OK.
 */
class SaveEventClickListener implements View.OnClickListener {
    final EventAddModifyActivity activity;

    SaveEventClickListener(EventAddModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The return value doubles as a validation code: -1 means an empty title, -2 no calendar
        // and -3 calendar access denied.
        int validateResult = activity.saveEvent(activity.isNewEvent);
        if (validateResult < 0) {
            String msg = "";
            // A negative code not listed below leaves the message empty, so the dialog shows only
            // its title.
            switch (validateResult) {
                case -1:
                    msg = activity.getString(R.string.error_empty_title);
                    break;
                case -2:
                    msg = activity.getString(R.string.error_empty_calendar);
                    break;
                case -3:
                    msg = activity.getString(R.string.error_calendar_access_denied);
                    break;
            }

            String title = activity.getString(R.string.confirm);

            ConfirmDialog confirmDialog = new ConfirmDialog(activity, R.style.PopupTheme,
                    title, msg, null, false, false);
            // Touching outside does not dismiss the dialog, so the error must be acknowledged.
            confirmDialog.setCancelOnTouchOutside(false);
            confirmDialog.show();
        } else {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
