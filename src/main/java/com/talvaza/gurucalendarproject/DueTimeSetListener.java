/*
 * Turns a time chosen in the time dialog into a UTC timestamp for the activity's setDueTime.
 */
package com.talvaza.gurucalendarproject;

import android.text.format.Time;

import com.talvaza.gurucalendarproject.util.TimeUtils;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

import java.util.Calendar;

class DueTimeSetListener implements TimePickerDialog.OnTimeSetListener {
	final ToDoAddModifyActivity activity;

	DueTimeSetListener(ToDoAddModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
		// The date fields keep the current day and only the time is replaced, so picking 14:30
		// gives today at 14:30:00.000 local before the conversion to UTC.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
		calendar.set(Calendar.MINUTE, minute);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);

		long millis = TimeUtils.zoneToUtc(
				calendar.getTimeInMillis(), Time.getCurrentTimezone());
		activity.setDueTime(millis);
	}

}
