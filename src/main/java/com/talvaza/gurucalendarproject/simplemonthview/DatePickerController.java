package com.talvaza.gurucalendarproject.simplemonthview;

/**
 * The screen that hosts a DayPickerView: it makes the month adapter, bounds the years, names the
 * first weekday and is told the day the user taps.
 */
public interface DatePickerController {
	/** monthOfYear is 0-based, as in Calendar. */
	void onDateSet(int year, int monthOfYear, int dayOfMonth);

	MonthAdapter createMonthAdapter();

	/** A Calendar weekday constant (Calendar.SUNDAY = 1). */
	int getFirstDayOfWeek();

	int getMinYear();

	int getMaxYear();

	void onPickerReset();
}
