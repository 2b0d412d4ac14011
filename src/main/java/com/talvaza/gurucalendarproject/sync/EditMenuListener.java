/*
 * Handles a pick in the Edit/Delete/Copy menu of EventActions.showEditMenu, reloading the instance
 * by id at pick time and ignoring the pick if the instance is gone.
 */
package com.talvaza.gurucalendarproject.sync;

import com.talvaza.gurucalendarproject.app.CalendarDataStore;
import com.talvaza.gurucalendarproject.app.CalendarRepositoryHolder;
import com.talvaza.gurucalendarproject.event.EventInstance;
import com.talvaza.gurucalendarproject.dialog.ItemSelectedListener;

class EditMenuListener implements ItemSelectedListener {
    final EventActions owner;
    final int eventId;

    EditMenuListener(EventActions owner, int eventId) {
        this.owner = owner;
        this.eventId = eventId;
    }

    @Override
    public void onItemSelected( int res) {
        CalendarDataStore cr = CalendarRepositoryHolder.getDataSource();
        EventInstance instance = cr.getInstanceById( eventId);

        if (instance == null)
            return;

        // Copy (row 2) and events without a recurrence rule go straight to handleSeriesEdit; Edit
        // or Delete on a recurring event opens the scope menu with the row as its mode.
        if (res == 2 || instance.recurrenceRule == null)
            owner.handleSeriesEdit( instance, res);
        else
            owner.showDeleteMenu( owner.anchorView, owner.position, instance.eventId, res);
    }
}
