/*
 * Confirm handler for EventActions.confirmAndDeleteEvent: it deletes the whole event by its event
 * id through the shared data store and then finishes the activity that showed the dialog, while
 * cancel leaves everything as it was.
 */
package com.talvaza.gurucalendarproject.sync;

import android.app.Activity;

import com.talvaza.gurucalendarproject.app.CalendarRepositoryHolder;
import com.talvaza.gurucalendarproject.event.EventInstance;
import com.talvaza.gurucalendarproject.dialog.ButtonCallback;

final class DeleteEventCallback implements ButtonCallback {
    final EventInstance event;
    final Activity activity;

    DeleteEventCallback(EventInstance eventTmp, Activity act) {
        event = eventTmp;
        activity = act;
    }

    @Override
    public void onConfirm() {
        CalendarRepositoryHolder.getDataSource().deleteEvent(event.eventIdentifier);
        activity.finish();
    }

    @Override
    public void onCancel() {
    }

}
