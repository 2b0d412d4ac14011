/*
 * Receives the date picked for the selected tasks. It turns the date into a millisecond value,
 * stores it on the activity and then starts a StarTasksActionMode with the saved ActionMode.
 */
package com.talvaza.gurucalendarproject;

import android.view.ActionMode;

import com.fourmob.datetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.TimeZone;

class DueDatePickedListener implements DatePickerDialog.OnDateSetListener {

	final TaskMultiChoiceListener listener;
	final ActionMode mode;
	
	DueDatePickedListener(TaskMultiChoiceListener taskMultiChoiceListener,
			ActionMode mode) {
		listener = taskMultiChoiceListener;
		this.mode = mode;
	}

	@Override
	public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear,
			int dayOfMonth) {
		 // Working in UTC from epoch zero means every field not set below stays at zero.
		 // monthOfYear goes straight into Calendar.MONTH, which counts from zero.
		 Calendar c = Calendar.getInstance();
	        c.setTimeZone(TimeZone.getTimeZone("UTC"));
	        c.setTimeInMillis(0L);

	        c.set(Calendar.YEAR, year);
	        c.set(Calendar.MONTH, monthOfYear);
	        c.set(Calendar.DATE, dayOfMonth);
	        // Noon UTC keeps the stored instant on the same calendar day in any zone less than 12
	        // hours from UTC.
	        c.set(Calendar.HOUR_OF_DAY, 12);
	        
	        listener.activity.selectedDueDate = c.getTimeInMillis(); 
	        new StarTasksActionMode(listener.activity).execute(mode);
		
	}

}
