/*
 * Handles a pick in showViewMenu's View/Edit/Delete/Copy menu: View opens ActivityRouter's third
 * activity class with the id as INSTANCEID, and the other rows are shifted down by one to reuse
 * the edit-menu handling.
 */
package com.talvaza.gurucalendarproject.sync;

import android.content.Intent;

import com.talvaza.gurucalendarproject.app.CalendarDataStore;
import com.talvaza.gurucalendarproject.app.CalendarRepositoryHolder;
import com.talvaza.gurucalendarproject.event.EventInstance;
import com.talvaza.gurucalendarproject.dialog.ItemSelectedListener;

class ViewMenuListener implements ItemSelectedListener {
    final EventActions owner;
    final int eventId;

    ViewMenuListener(EventActions owner, int eventId) {
        this.owner = owner;
        this.eventId = eventId;
    }

    @Override
    public void onItemSelected(int res) {
        if (res == 0)
        {
            Intent intent = new Intent( owner.context, ActivityRouter.getInstance().getThirdActivityClass() );

            intent.putExtra( "INSTANCEID", eventId);

            owner.context.startActivity(intent);

            return;
        }

        CalendarDataStore cr = CalendarRepositoryHolder.getDataSource();
        EventInstance instance = cr.getInstanceById( eventId);

        if (instance == null)
            return;

        // Example: Delete is row 2, so res - 1 = 1 is the delete row of handleSeriesEdit or the
        // delete mode of showDeleteMenu; Copy (3) skips the scope menu.
        if (res == 3 || instance.recurrenceRule == null)
            owner.handleSeriesEdit( instance, res - 1);
        else
            owner.showDeleteMenu( owner.anchorView, owner.position, instance.eventId, res - 1);
    }
}
