/*
 * Cancels the given AddCalendarDialog when the attached view is clicked, using cancel rather than
 * dismiss.
 */
package com.talvaza.gurucalendarproject.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final AddCalendarDialog dialog;

    CancelClickListener(AddCalendarDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick( View v ) {
        dialog.cancel();
    }
}
