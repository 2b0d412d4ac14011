package com.talvaza.gurucalendarproject.event;

/**
 * One row of the provider's Calendars table, in the order of
 * CalendarDataStore.CALENDAR_PROJECTION. visible is 1 when shown.
 */
public class CalendarInfo {
	public int id;
	public String name;
	public String displayName;
	public int color;
	public int accessLevel;
	public String ownerAccount;
	public int visible;
	public String location;
	public String timeZone;
	public String accountName;
	public String accountType;
	public int syncEvents;
}
