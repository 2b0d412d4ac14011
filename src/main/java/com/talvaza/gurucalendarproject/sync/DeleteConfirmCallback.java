/*
 * Confirm handler for the whole-event delete dialog that EventActions opens: on confirm it has the
 * owner cancel or delete the event it stored, then refreshes the screen that owner.position names
 * by casting owner.activity to that screen's class.
 */
package com.talvaza.gurucalendarproject.sync;

import com.talvaza.gurucalendarproject.DayListActivity;
import com.talvaza.gurucalendarproject.EventListActivity;
import com.talvaza.gurucalendarproject.MainActivity;
import com.talvaza.gurucalendarproject.dialog.ButtonCallback;

class DeleteConfirmCallback implements ButtonCallback {
    final EventActions owner;

    DeleteConfirmCallback(EventActions owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        // Runs before the reload below so that the refreshed list no longer shows the event.
        owner.restoreOrDeleteEvent();

        // Any other position skips the refresh; a cast that does not match the activity throws.
        switch(owner.position) {
            case 0:
                ((DayListActivity)owner.activity).reload();
                break;

            case 1:
                ((EventListActivity)owner.activity).reloadEvents();
                break;

            case 11:
                MainActivity mainActivity = (MainActivity)owner.activity;
                mainActivity.refreshSwitchers();
                break;
        }
    }

    @Override
    public void onCancel() {
    }
}
