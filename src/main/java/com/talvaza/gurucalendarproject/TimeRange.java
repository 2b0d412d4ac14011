/*
 * Holds a start, an end and a kind for a PeriodViewActivity; the constructor stores them without
 * any check that start does not exceed end.
 */
package com.talvaza.gurucalendarproject;

class TimeRange {
	final PeriodViewActivity activity;

	long start = 0;
	long end = 0;
	int kind = 0;

	public TimeRange(PeriodViewActivity activity, long start, long end,
			int kind) {
		this.activity = activity;

		this.start = start;
		this.end = end;
		this.kind = kind;
	}
}
