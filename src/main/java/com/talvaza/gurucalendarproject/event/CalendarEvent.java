package com.talvaza.gurucalendarproject.event;

/**
 * One row of the provider's Events table. Fields follow the order of
 * CalendarDataStore.EVENT_PROJECTION; times are millis, flags are 0/1 ints.
 */
public class CalendarEvent {
	public int id;
	public int calendarId;
	public String organizer;
	public String title;
	public String eventLocation;
	public String description;
	public long startTime;
	public long endTime;
	public String timeZone;
	public String duration;
	public int allDay;
	public String recurrenceRule;
	public String recurrenceDates;
	public String exceptionRule;
	public String exceptionDates;
	public String originalEvent;
	public long originalInstanceTime;
	public int originalAllDay;
	public int availability;
	public int guestsCanModify;
	public int guestsCanInviteOthers;
	public int guestsCanSeeGuests;
	public int color;
	public int calendarAccessLevel;
	public int hasAlarm;
	public int eventStatus;
	public String syncId;
}
