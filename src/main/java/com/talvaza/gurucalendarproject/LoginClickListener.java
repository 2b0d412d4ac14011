/*
 * Checks the login form and decides what happens next: an empty field gives an error dialog,
 * stored tasks lead to a confirmation handled by LoginConfirmListener, and otherwise the activity
 * saves and finishes at once.
 */
package com.talvaza.gurucalendarproject;

import android.view.View;

import com.talvaza.gurucalendarproject.dialog.ConfirmDialog;
import com.talvaza.gurucalendarproject.sync2.TaskDao;

class LoginClickListener implements View.OnClickListener {
	final ToodleDoLoginActivity activity;

	LoginClickListener(ToodleDoLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String message = null;

		if (activity.passwordField.getText().toString().equals(""))
			message = activity.getString(StringResourceIds.error_no_password_info);

		// This check runs after the password check, so when both fields are empty the
		// missing-account message is the one shown.
		if (activity.accountField.getText().toString().equals(""))
			message = activity.getString(StringResourceIds.error_no_account_info);

		if (message != null) {
			String title = activity.getString(StringResourceIds.confirm);
			ConfirmDialog dialog = new ConfirmDialog(activity.activityRef,
					StyleResources.PopupTheme, title, message, null, false,
					false);
			// Touches outside the dialog do not dismiss it.
			dialog.setCancelOnTouchOutside(false);
			dialog.show();
		} else {
			// existing tasks must be confirmed before they are replaced
			if (TaskDao.getAllTasks().size() > 0) {
				// When any tasks are stored, the confirmation dialog gets LoginConfirmListener as
				// its callback before it is shown.
				String title = activity.getString(StringResourceIds.confirm);
				message = activity.getString(StringResourceIds.delete_task_confirmation_to_update);
				ConfirmDialog dialog = new ConfirmDialog(activity.activityRef,
						StyleResources.PopupTheme, title, message, null, false, true, true);
				dialog.setCallback(new LoginConfirmListener(this));
				dialog.setCancelOnTouchOutside(false);
				dialog.show();
			} else {
				activity.saveAndFinish();
			}
		}
	}
}
