/*
 * Deletes the events checked in the day list on a background thread while a non-cancelable
 * progress dialog covers the screen. onPreExecute shows the dialog on the UI thread.
 * doInBackground collects the checked ids from checkedPositions and removes each non-recurring
 * event from the data store. onPostExecute reloads the day list, finishes the ActionMode passed to
 * execute and dismisses the dialog; the ActionMode travels through the task unchanged so it can be
 * finished once the work is done.
 */
package com.talvaza.gurucalendarproject;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.ActionMode;

import com.talvaza.gurucalendarproject.app.CalendarDataStore;
import com.talvaza.gurucalendarproject.app.CalendarRepositoryHolder;
import com.talvaza.gurucalendarproject.event.EventInstance;
import com.talvaza.gurucalendarproject.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

class DeleteSelectedEventsTask extends AsyncTask<ActionMode, Void, ActionMode> {
    ProgressDialog progressDialog;
    final DayListActivity dayList;

    DeleteSelectedEventsTask(DayListActivity dayList) {
        this.dayList = dayList;
    }

    protected ActionMode deleteSelectedEvents(ActionMode... params) {
        // prepare id list to be deleted
        ArrayList<Integer> deleteIds = new ArrayList<>();
        // checkedPositions maps an id to whether it is checked; only entries whose value is true
        // are collected.
        Iterator iterator = dayList.checkedPositions.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry pairs = (Map.Entry)iterator.next();
            int id = (int)(Integer)pairs.getKey();
            boolean checked = (boolean)(Boolean)pairs.getValue();

            if (checked) {
                deleteIds.add(id);
            }
        }

        // delete non-recurring events
        CalendarDataStore dataStore = CalendarRepositoryHolder.getDataSource();
        for (int eventId : deleteIds) {
            EventInstance inst = dataStore.getInstanceById(eventId);
            // Instances with a non-empty recurrence rule are skipped and stay in the store; only
            // one-off events are deleted.
            if (!StringUtils.isEmpty(inst.recurrenceRule)) {
                continue;
            }

            // Deletion goes by the instance's eventIdentifier, not by the id taken from the map.
            dataStore.deleteEvent(inst.eventIdentifier);
        }

        return params[0];
    }

    protected void onDeleteFinished(ActionMode result) {
        // Runs on the UI thread: the list is reloaded before the ActionMode is finished.
        dayList.reload();
        result.finish();

        // The null check guards against a dialog that was never created, and the field is cleared
        // after dismissal.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        super.onPostExecute(result);
    }

    @Override
    protected ActionMode doInBackground(ActionMode... params) {
        return deleteSelectedEvents(params);
    }

    @Override
    protected void onPostExecute(ActionMode result) {
        onDeleteFinished(result);
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(dayList.self);
        progressDialog.setMessage(StringUtils.getStringResource(R.string.wait_notification));
        progressDialog.setCancelable(false);
        progressDialog.show();

        super.onPreExecute();
    }
}
