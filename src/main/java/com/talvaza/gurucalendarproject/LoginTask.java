/*
 * Runs login preparation off the UI thread. A progress dialog that cannot be cancelled appears
 * first, the background step clears all stored tasks through TaskDao, and on completion the dialog
 * is dismissed before the activity saves and finishes.
 */
package com.talvaza.gurucalendarproject;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.talvaza.gurucalendarproject.sync2.TaskDao;
import com.talvaza.gurucalendarproject.util.StringUtils;

class LoginTask extends AsyncTask<Void, Void, Void>{
	private final ToodleDoLoginActivity activity;
	/**
	 * Null before onPreExecute runs and again after finishLogin dismisses it.
	 */
	ProgressDialog progressDialog;
	
	LoginTask(ToodleDoLoginActivity activity){
		this.activity = activity;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		return prepareLogin(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		finishLogin(result);
	}
	
	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(StringUtils.getStringResource(StringResourceIds.wait_notification));
		progressDialog.setCancelable(false);
		progressDialog.show();
		super.onPreExecute();
	}

	protected Void prepareLogin(Void... params) {
		TaskDao.clearAll();
		return null;
	}
	protected void finishLogin(Void result) {	
		// Clearing the reference after dismissing keeps a repeated call from dismissing the same
		// dialog twice.
		if(progressDialog!=null){
			progressDialog.dismiss();
			progressDialog=null;
		}
	    activity.saveAndFinish();
		super.onPostExecute(result);
	}
}
