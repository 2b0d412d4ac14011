/*
 * Click handler that closes its anniversary info dialog through dismiss(), so no cancel listener
 * on the dialog is notified.
 */
package com.talvaza.gurucalendarproject.dialog;

import android.view.View;

class AnniversaryDismissListener implements View.OnClickListener {
	final AnniversaryInfoDialog dialog;
	
	AnniversaryDismissListener(AnniversaryInfoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
