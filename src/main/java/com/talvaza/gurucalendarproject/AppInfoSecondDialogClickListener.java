/*
 * Shows the thanks dialog on click, built on the activity's dialog context with the popup theme;
 * touching outside it does not dismiss it.
 */
package com.talvaza.gurucalendarproject;

import android.view.View;

import com.talvaza.gurucalendarproject.dialog.ThanksDialog;

class AppInfoSecondDialogClickListener implements View.OnClickListener {
	private final AppInfoActivity activity;
	
	AppInfoSecondDialogClickListener(AppInfoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ThanksDialog dlg = new ThanksDialog(activity.dialogContext, StyleResources.PopupTheme);
		dlg.setCanceledOnTouchOutside(false);
		dlg.show();
		
	}
	
}
