/*
 * Turns a date chosen in the picker dialog into a Calendar and hands it to the anniversary
 * activity for display.
 */
package com.talvaza.gurucalendarproject;

import com.fourmob.datetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class AnniversaryDateSetListener implements DatePickerDialog.OnDateSetListener {
	private final AnniversaryAddModifyActivity activity;
	
	AnniversaryDateSetListener(AnniversaryAddModifyActivity activity){
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePickerDialog dialog,
			int year, int monthOfYear, int dayOfMonth) {
		Calendar date = Calendar.getInstance();
		// Resetting to the epoch first drops the current clock time, so only the picked year,
		// month and day differ between results; monthOfYear goes straight into Calendar.MONTH.
		date.setTimeInMillis(0);
        date.set(Calendar.YEAR, year);
        date.set(Calendar.MONTH, monthOfYear);
        date.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        
        activity.setDisplayedDate(date);
		
	}
}
