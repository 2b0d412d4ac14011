/*
 * Forwards a click on the date button to the anniversary activity's showDatePicker, adding no
 * logic of its own.
 */
package com.talvaza.gurucalendarproject;

import android.view.View;

class AnniversaryDateButtonClickListener implements View.OnClickListener {
	private final AnniversaryAddModifyActivity activity;
	
	AnniversaryDateButtonClickListener(AnniversaryAddModifyActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.showDatePicker();
	}
	
}
