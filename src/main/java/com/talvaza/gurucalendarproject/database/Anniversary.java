package com.talvaza.gurucalendarproject.database;

/**
 * One row of TB_ANNIVERSARY. month is 1-based; repeatRule is an RRULE or null for a one-off
 * anniversary; eventId links the provider event that shows it on the calendar.
 */
public class Anniversary {
	public int id;
	public String title;
	public String location;
	public String description;
	public int year;
	public int month;
	public int dayOfMonth;
	public String repeatRule;
	public int rruleType;
	public int eventId;
	public int calendarId;
	public int reminderMinutes;
}
