/*
 * On confirm, runs whatever Callback NoCalendarDialog last stored in its static field.
 */
package com.talvaza.gurucalendarproject.sync;

import com.talvaza.gurucalendarproject.dialog.ButtonCallback;

final class NoCalendarCallback implements ButtonCallback {

    @Override
    public void onConfirm() {
        NoCalendarDialog.callback.onComplete();
    }

    @Override
    public void onCancel() {
    }
}
