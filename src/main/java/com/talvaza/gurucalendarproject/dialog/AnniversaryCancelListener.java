/*
 * Click handler that cancels the anniversary info dialog it was built with when its view is
 * tapped.
 */
package com.talvaza.gurucalendarproject.dialog;

import android.view.View;

class AnniversaryCancelListener implements View.OnClickListener {
	final AnniversaryInfoDialog dialog;
	
	AnniversaryCancelListener(AnniversaryInfoDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
