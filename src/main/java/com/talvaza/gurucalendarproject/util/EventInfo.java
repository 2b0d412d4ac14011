/*
 * Public, mutable holder for one anniversary's display values, filled by
 * EventHelper.buildEventInfo and read directly by callers.
 */
package com.talvaza.gurucalendarproject.util;

import java.util.Calendar;

public class EventInfo {
	/**
	 * The anniversary's id.
	 */
	public int id;
	public String title;
	public int type;
	public String dateText;
	public int daysUntil;
	public int dayOfMonth;
	public String location;
	public String description;
	public String recurrenceText;
	
	public Calendar startDate;
	public Calendar endDate;
	
	public boolean allDay;
}
