/*
 * Opens the recurrence picker when the repeat button is clicked, by calling the anniversary
 * activity's showRecurrencePicker.
 */
package com.talvaza.gurucalendarproject;

import android.view.View;

class AnniversaryRepeatButtonClickListener implements View.OnClickListener {
	private final AnniversaryAddModifyActivity activity;
	
	AnniversaryRepeatButtonClickListener(AnniversaryAddModifyActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{	
		activity.showRecurrencePicker();
	}

}
