/*
 * Saves the anniversary on click, then either closes the screen with RESULT_OK or shows an alert
 * explaining the failure. Mode 2 means editing an existing entry; any other mode saves it as new.
 */
package com.talvaza.gurucalendarproject;

import android.app.Activity;
import android.view.View;

import com.talvaza.gurucalendarproject.dialog.ConfirmDialog;

class AnniversarySaveClickListener implements View.OnClickListener {
	private final AnniversaryAddModifyActivity activity;
	
	AnniversarySaveClickListener(AnniversaryAddModifyActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		boolean isEdit = activity.mode == 2;
		int ret = activity.saveAnniversary(isEdit);
		// Negative return codes are failures: -1 means an empty title, and every other negative
		// value gets the generic save-failure message.
		if(ret < 0){
			String alertMessage;
			switch (ret) {
			case -1:
				alertMessage = activity.getString(StringResourceIds.error_empty_title);
				break;

			default:
				alertMessage = activity.getString(StringResourceIds.error_savefail);
				break;
			}
			String confirm = activity.getString(StringResourceIds.confirm);

			ConfirmDialog confirmDialog = 
					new ConfirmDialog(activity, StyleResources.PopupTheme, confirm,
							alertMessage, null, false, false);
			// The alert ignores touches outside it, so the user must acknowledge the error.
			confirmDialog.setCancelOnTouchOutside(false);
			confirmDialog.show();
		}else{
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}		
	}
}
