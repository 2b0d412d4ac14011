/*
 * Click handler that closes its change-history dialog with dismiss() when the confirm button is
 * tapped.
 */
package com.talvaza.gurucalendarproject.dialog;

import android.view.View;

class ChangeHistoryDismissListener implements View.OnClickListener {
	final ChangeHistoryDialog dialog;
	
	ChangeHistoryDismissListener(ChangeHistoryDialog dialog) {
		this.dialog = dialog;
	} 
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
