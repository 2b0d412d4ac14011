/*
 * Shows the open-source dialog on click, built on the activity's dialog context with the popup
 * theme; touching outside it does not dismiss it.
 */
package com.talvaza.gurucalendarproject;

import android.view.View;

import com.talvaza.gurucalendarproject.dialog.OpenSourceDialog;

class AppInfoDialogClickListener implements View.OnClickListener {
	private final AppInfoActivity activity;
	
	AppInfoDialogClickListener(AppInfoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		OpenSourceDialog dlg = new OpenSourceDialog(activity.dialogContext, StyleResources.PopupTheme);
		dlg.setCanceledOnTouchOutside(false);
		dlg.show();
	}
	
}
