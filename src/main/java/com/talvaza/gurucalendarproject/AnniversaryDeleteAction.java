/*
 * Deletes an anniversary once the user confirms it in a dialog, removing both its calendar event
 * and its own record, then reloads the anniversary list; cancelling does nothing.
 */
package com.talvaza.gurucalendarproject;

import com.talvaza.gurucalendarproject.database.Anniversary;
import com.talvaza.gurucalendarproject.database.CalendarDao;
import com.talvaza.gurucalendarproject.dialog.ButtonCallback;
import com.talvaza.gurucalendarproject.app.CalendarRepositoryHolder;

class AnniversaryDeleteAction implements ButtonCallback {
    final AnniversaryActivity activity;
    final int anniversaryId;

    AnniversaryDeleteAction(final AnniversaryActivity activity, final int anniversaryId) {
        this.activity = activity;
        this.anniversaryId = anniversaryId;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        // The record is read first because its eventId is needed to delete the calendar event, and
        // the record is gone after deleteAnniversary.
        final Anniversary anniversary = CalendarDao.getAnniversary(this.anniversaryId);
        CalendarRepositoryHolder.getDataSource().deleteEvent(anniversary.eventId);
        CalendarDao.deleteAnniversary(this.anniversaryId);
        this.activity.loadAnniversaries();
    }
}
