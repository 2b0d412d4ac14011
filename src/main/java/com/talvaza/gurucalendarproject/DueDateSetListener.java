/*
 * Converts a date chosen in the date dialog into a UTC timestamp and hands it to the activity's
 * setDueDate.
 */
package com.talvaza.gurucalendarproject;

import android.text.format.Time;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.talvaza.gurucalendarproject.util.TimeUtils;

import java.util.Calendar;

class DueDateSetListener implements DatePickerDialog.OnDateSetListener {
	final ToDoAddModifyActivity activity;

	DueDateSetListener(ToDoAddModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePickerDialog dialog, int year, int month,
			int day) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, year);
		// Calendar months are zero-based, so month must be 0 for January.
		calendar.set(Calendar.MONTH, month);
		calendar.set(Calendar.DAY_OF_MONTH, day);
		// The time is fixed at 12:00:00.000 local, the same hour the list adapter uses for today
		// when it counts D-days.
		calendar.set(Calendar.HOUR_OF_DAY, 12);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);

		long millis = TimeUtils.zoneToUtc(
				calendar.getTimeInMillis(), Time.getCurrentTimezone());
		activity.setDueDate(millis);
	}

}
