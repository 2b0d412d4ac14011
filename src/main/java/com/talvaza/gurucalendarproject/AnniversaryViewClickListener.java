/*
 * Passes clicks on the calendar selector to the activity's showCalendarPicker, together with the
 * clicked view.
 */
package com.talvaza.gurucalendarproject;

import android.view.View;

class AnniversaryViewClickListener implements View.OnClickListener {
	private final AnniversaryAddModifyActivity activity;
	
	AnniversaryViewClickListener(AnniversaryAddModifyActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showCalendarPicker(v);
	}
	
}
