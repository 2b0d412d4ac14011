/*
 * Performs the delete chosen in the scope menu once the user confirms, then reloads the screen
 * named by owner.position. It reads owner.isRecurring at confirm time, as showDeleteMenu left it,
 * because that flag decides whether row 0 was 'this' or 'from now'.
 */
package com.talvaza.gurucalendarproject.sync;

import com.talvaza.gurucalendarproject.DayListActivity;
import com.talvaza.gurucalendarproject.EventListActivity;
import com.talvaza.gurucalendarproject.MainActivity;
import com.talvaza.gurucalendarproject.app.CalendarDataStore;
import com.talvaza.gurucalendarproject.event.EventInstance;
import com.talvaza.gurucalendarproject.dialog.ButtonCallback;

class RecurringDeleteCallback implements ButtonCallback {
    final EventActions owner;
    final int mode;
    final EventInstance event;
    final CalendarDataStore store;

    RecurringDeleteCallback(
            EventActions owner,
            int mode,
            EventInstance event,
            CalendarDataStore store) {
        this.owner = owner;
        this.mode = mode;
        this.event = event;
        this.store = store;
    }

    @Override
    public void onConfirm() {
        // Rows to actions: with isRecurring, 0 cancels just this occurrence, 1 ends the series
        // before it and 2 deletes the event; without it, 0 ends the series and 1 deletes the
        // event.
        switch (mode) {
            case 0:
                if (owner.isRecurring)
                    EventActions.saveEventChanges( event);
                else
                    EventActions.deleteOrExcludeEvent( event);
                break;
            case 1:
                if (owner.isRecurring)
                    EventActions.deleteOrExcludeEvent( event);
                else
                    store.deleteEvent(event.eventIdentifier);
                break;
            case 2:
                store.deleteEvent(event.eventIdentifier);
                break;
        }

        // Other positions leave the screen as it is.
        switch(owner.position) {
            case 0:
                ((DayListActivity)owner.activity).reload();
                break;

            case 1:
                ((EventListActivity)owner.activity).reloadEvents();
                break;

            case 11:
                MainActivity.refreshSwitchers();
                break;
        }
    }

    @Override
    public void onCancel() {
    }
}
