/*
 * Shows a non-cancelable wait dialog on the UI thread, then runs runOnSelected in the background.
 * When that finishes, it ends the action mode and dismisses the dialog.
 */
package com.talvaza.gurucalendarproject;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.ActionMode;

import com.talvaza.gurucalendarproject.util.StringUtils;

class ProgressActionTask extends AsyncTask<ActionMode, Integer, ActionMode>{
	ProgressDialog progressDialog;
	final TaskForecastActivity activity;
	
	
	ProgressActionTask(TaskForecastActivity a) {
		activity = a;        
		
	}
	
	/**
	 * The base version does no work and returns null. Whatever this returns reaches onPostExecute
	 * and so finishMode.
	 */
	protected ActionMode runOnSelected(ActionMode... modes) {
		return null;
	}

	/**
	 * Ends the ActionMode first, then dismisses the dialog. Clearing the field makes a second call
	 * skip the dismiss.
	 */
	protected void finishMode(ActionMode mode) {
		mode.finish(); 
        if(progressDialog!=null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
        
        super.onPostExecute(mode);
	}
	
	@Override
	protected void onPreExecute() {
		// setCancelable(false) keeps the user from dismissing the dialog while the background work
		// runs.
		progressDialog = new ProgressDialog(activity.activity);
		progressDialog.setMessage(StringUtils.getStringResource(StringResourceIds.wait_notification));  
		progressDialog.setCancelable(false);  
		progressDialog.show();
		super.onPreExecute();
	}

	@Override
	protected ActionMode doInBackground(ActionMode... modes) {
		return runOnSelected(modes);
	}

	@Override
    protected void onPostExecute(ActionMode mode) {
        finishMode(mode);       
    }
}
