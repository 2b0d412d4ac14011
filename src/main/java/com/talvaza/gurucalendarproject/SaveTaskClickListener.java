/*
 * Saves the task being edited, then either closes the screen with RESULT_OK or shows an error
 * dialog when the save returns a negative result.
 */
package com.talvaza.gurucalendarproject;

import android.app.Activity;
import android.view.View;

import com.talvaza.gurucalendarproject.dialog.ConfirmDialog;

class SaveTaskClickListener implements View.OnClickListener {
	final ToDoAddModifyActivity activity;

	SaveTaskClickListener(ToDoAddModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only mode 3 asks saveTask to sync.
		boolean shouldSync = activity.mode == 3;

		int retCode = activity.saveTask(shouldSync);
		if (retCode < 0) {
			String message = "";
			String title = activity.getString(StringResourceIds.confirm);

			switch (retCode) {
			// -1 is the empty-title error; any other negative code keeps the empty message.
			case -1:
				message = activity
						.getString(StringResourceIds.error_empty_title);
				break;
			}

			ConfirmDialog dialog = new ConfirmDialog(activity.activity,
					StyleResources.PopupTheme, title, message, null, false,
					false);
			dialog.setCancelOnTouchOutside(false);
			dialog.show();
		} else {
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}
}
