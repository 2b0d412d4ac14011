/*
 * Reloads the forecast list off the UI thread behind a wait dialog that cannot be cancelled.
 * AsyncTask runs onPreExecute to show the dialog, then doInBackground on a worker thread to call
 * activity.reloadItems, then onPostExecute on the UI thread to refresh the day strip, notify the
 * adapter and dismiss the dialog.
 */
package com.talvaza.gurucalendarproject;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.talvaza.gurucalendarproject.util.StringUtils;

class LoadListTask extends AsyncTask<Void,Void,Void> {
    final TaskForecastActivity activity;
    ProgressDialog progressDialog;
    LoadListTask(TaskForecastActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Runs on a background thread, so reloadItems must not touch views.
        activity.reloadItems();
        return null;
    }
    protected void onPostExecute(Void result) {
        activity.refreshDayStrip();
        activity.adapter.notifyDataSetChanged();
        // Clearing the field after dismissal means the dialog is dismissed at most once.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onPostExecute(result);
    }
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(activity.context);
        progressDialog.setMessage(StringUtils.getStringResource(StringResourceIds.wait_notification));
        progressDialog.setCancelable(false);
        progressDialog.show();
        super.onPreExecute();
    }
}
