package com.talvaza.gurucalendarproject.app;

import java.text.DateFormatSymbols;

/**
 * Short weekday names for a week header. weekdayRotations[start] lists the seven days beginning
 * with weekday start, 0 being Sunday: [1] is Mon, Tue, ..., Sun.
 */
public class MonthView {
	public static final String[][] weekdayRotations = new String[7][7];

	static {
		// getShortWeekdays is indexed by Calendar.DAY_OF_WEEK, Sunday = 1.
		String[] names = DateFormatSymbols.getInstance().getShortWeekdays();
		for (int start = 0; start < 7; start++) {
			for (int i = 0; i < 7; i++) {
				weekdayRotations[start][i] = names[(start + i) % 7 + 1];
			}
		}
	}
}
