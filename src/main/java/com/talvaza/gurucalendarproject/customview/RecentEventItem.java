package com.talvaza.gurucalendarproject.customview;

/**
 * One row of the recent events tab. id is the instance id the detail screen opens; time, date and
 * dayOfWeek are already formatted.
 */
class RecentEventItem {
	int id;
	String title;
	String time;
	String date;
	String dayOfWeek;
	int color;

	RecentEventItem(int id, String title, String time, String date, String dayOfWeek, int color) {
		this.id = id;
		this.title = title;
		this.time = time;
		this.date = date;
		this.dayOfWeek = dayOfWeek;
		this.color = color;
	}
}
