/*
 * Opens the change-history dialog on click, using the activity's dialog context and popup theme,
 * and leaves outside-touch dismissal at the dialog's default.
 */
package com.talvaza.gurucalendarproject;

import android.view.View;

import com.talvaza.gurucalendarproject.dialog.ChangeHistoryDialog;

class AppInfoThirdDialogClickListener implements View.OnClickListener {
	private final AppInfoActivity activity;
	
	AppInfoThirdDialogClickListener(AppInfoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new ChangeHistoryDialog(activity.dialogContext, StyleResources.PopupTheme).show();
		
	}
	
}
