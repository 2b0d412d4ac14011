/*
 * Mutable holder of summary event fields; the boxed Long lastModified can be null.
 */
package com.talvaza.gurucalendarproject.event;

public class EventSummary {
	public int calendarId;
	public String title;
	public String location;
	public int status;
	public int visibility;
	public int color;
	public String timeZone;
	public Long lastModified;
	public String syncId;

}
