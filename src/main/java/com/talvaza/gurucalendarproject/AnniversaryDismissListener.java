/*
 * Callback that closes the anniversary activity when the operation it was registered with reports
 * completion.
 */
package com.talvaza.gurucalendarproject;

import com.talvaza.gurucalendarproject.sync.Callback;

class AnniversaryDismissListener implements Callback {
	private final AnniversaryAddModifyActivity activity;
	
	AnniversaryDismissListener(AnniversaryAddModifyActivity activity){
		this.activity = activity;
	}

	@Override
	public void onComplete() {
		activity.finish();

	}
}
