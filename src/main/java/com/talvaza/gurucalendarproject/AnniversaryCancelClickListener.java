/*
 * Handles the cancel button of the anniversary add/modify screen by returning RESULT_CANCELED to
 * the caller and closing the activity.
 */
package com.talvaza.gurucalendarproject;

import android.app.Activity;
import android.view.View;

class AnniversaryCancelClickListener implements View.OnClickListener {
	private final AnniversaryAddModifyActivity activity;
	
	AnniversaryCancelClickListener(AnniversaryAddModifyActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
	}
	
}
