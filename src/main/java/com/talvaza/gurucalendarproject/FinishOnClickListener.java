/*
 * Closes the ToodleDo login activity when its view is clicked, without setting any result.
 */
package com.talvaza.gurucalendarproject;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
	private final ToodleDoLoginActivity activity;
	
	FinishOnClickListener(ToodleDoLoginActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
