/*
 * Deletes the events checked in the list's action mode off the main thread, then refreshes the
 * list. onPreExecute shows a wait dialog, doInBackground turns checkedIds into deletions, and
 * onPostExecute hands the single ActionMode parameter to onDeleteFinished. The task reads and
 * replaces state owned by EventListActivity: checkedIds, events, startDate and endDate.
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

class DeleteEventsTask extends AsyncTask {
    final EventListActivity activity;
    ProgressDialog progressDialog;

    DeleteEventsTask(final EventListActivity activity) {
        this.activity = activity;
    }

    protected ActionMode deleteSelected(final ActionMode... params) {
        final ArrayList<Integer> list = new ArrayList<Integer>();
        for (final Map.Entry<Integer, Boolean> entry : this.activity.checkedIds.entrySet()) {
            final int intValue = entry.getKey();
            // A false entry records a row that was unchecked, so only true entries are kept; for
            // example {5:true, 7:false} yields [5].
            if (entry.getValue()) {
                list.add(intValue);
            }
        }
        final CalendarDataStore dataSource = CalendarRepositoryHolder.getDataSource();
        final Iterator<Integer> iterator = list.iterator();
        while (iterator.hasNext()) {
            final EventInstance instanceById = dataSource.getInstanceById(iterator.next());
            // Only instances with an empty recurrence rule are deleted, by their event identifier;
            // recurring instances are left in place.
            if (StringUtils.isEmpty(instanceById.recurrenceRule)) {
                dataSource.deleteEvent(instanceById.eventIdentifier);
            }
        }
        // The action mode passes through unchanged so that onPostExecute can finish it on the main
        // thread.
        return params[0];
    }

    protected void onDeleteFinished(final ActionMode actionMode) {
        final CalendarDataStore dataSource = CalendarRepositoryHolder.getDataSource();
        this.activity.events.clear();
        // Back on the main thread, the events of the activity's date range are reloaded, then the
        // action mode ends and the dialog is dropped.
        this.activity.events = dataSource.queryInstancesBetween(null, null, this.activity.startDate, this.activity.endDate);
        this.activity.refreshList();
        actionMode.finish();
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
        super.onPostExecute(actionMode);
    }

    @Override
    protected Object doInBackground(final Object[] params) {
        return this.deleteSelected((ActionMode[])params);
    }

    @Override
    protected void onPostExecute(final Object result) {
        this.onDeleteFinished((ActionMode)result);
    }

    @Override
    protected void onPreExecute() {
        (this.progressDialog = new ProgressDialog(this.activity)).setMessage((CharSequence)StringUtils.getStringResource(StringResourceIds.wait_notification));
        // The dialog can't be cancelled, so it stays up until onDeleteFinished dismisses it.
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
        super.onPreExecute();
    }
}
