/*
 * Item listener for the scope menu built by EventActions.showDeleteMenu: when a row is picked it
 * looks the instance up again by id and passes that instance, the menu mode (0 edit, otherwise
 * delete) and the picked row to handleDeleteChoice.
 */
package com.talvaza.gurucalendarproject.sync;

import com.talvaza.gurucalendarproject.app.CalendarDataStore;
import com.talvaza.gurucalendarproject.event.EventInstance;
import com.talvaza.gurucalendarproject.dialog.ItemSelectedListener;

class DeleteMenuListener implements ItemSelectedListener {
    final EventActions owner;
    final CalendarDataStore store;
    final int mode;
    final int eventId;

    DeleteMenuListener(EventActions owner, CalendarDataStore store, int eventId, int mode) {
        this.owner = owner;
        this.store = store;
        this.eventId = eventId;
        this.mode = mode;
    }

    @Override
    public void onItemSelected( int res) {
        EventInstance instance = store.getInstanceById( eventId);

        owner.handleDeleteChoice( instance, mode, res);
    }
}
