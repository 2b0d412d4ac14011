/*
 * Mutable record of one calendar event instance, kept in public fields. Its toString builds a
 * multi-line debug dump that labels each printed field. The four time fields are shown both as raw
 * numbers and as a localized date and time.
 */
package com.talvaza.gurucalendarproject.event;

import com.talvaza.gurucalendarproject.util.DateFormatter;

public class EventInstance {
	public int eventId;
	public int calendarId;
	public String organizer;
	public String title;
	public String eventLocation;
	public String description;
	/**
	 * Shown by toString both raw and through DateFormatter as a localized date and time, as are
	 * endTime, instanceBegin and instanceEnd.
	 */
	public long startTime;
	public long endTime;
	public String timeZone;
	public String duration;
	/**
	 * This and the other int flag fields are printed as plain numbers, not as names.
	 */
	public int allDay;
	public String recurrenceRule;
	public String recurrenceDates;
	public String exceptionRule;
	public String exceptionDates;
	public String originalSyncId;
	/**
	 * Unlike the four formatted times, this is printed raw only.
	 */
	public long originalInstanceTime;
	public int originalAllDay;
	public int accessLevel;
	public int availability;
	public int guestsCanModify;
	public int guestsCanInviteOthers;
	public int guestsCanSeeGuests;
	public int calendarColor;
	public long instanceBegin;
	public long instanceEnd;
	public int eventIdentifier;
	public int calendarAccessLevel;
	public int hasAlarm;
	/**
	 * Neither lastUpdated nor sortOrder appears in the toString output.
	 */
	public int lastUpdated;
	public int sortOrder;
	
	
	/** Return a String useful for debug logging.
	 * NOTE: Uses multiple lines.
	 */
	@Override
	public String toString() {
		// The fields are joined with "\n", and the last line, HAS_ALARM, has no trailing newline,
		// so the output ends without a line break.
		return "==Instance Data==" + "\n" +
				"_ID: " + eventId + "\n" +
				"CALENDAR_ID: " + calendarId + "\n" +
				"ORGANIZER: " + organizer + "\n" +
				"TITLE: " + title + "\n" +
				"EVENT_LOCATION: " + eventLocation + "\n" +
				"DESCRIPTION: " + description + "\n" +
				"DTSTART: " + startTime + " UTC[" + DateFormatter.formatLocalizedDate2(startTime) + " " + DateFormatter.formatLocalizedTime(startTime) + "]" + "\n" + 
				"DTEND: " + endTime + " UTC[" + DateFormatter.formatLocalizedDate2(endTime) + " " + DateFormatter.formatLocalizedTime(endTime) + "]" + "\n" + 
				"EVENT_TIMEZONE: " + timeZone + "\n" +
				"DURATION: " + duration + "\n" +
				"ALL_DAY: " + allDay + "\n" +
				"RRULE: " + recurrenceRule + "\n" +
				"RDATE: " + recurrenceDates + "\n" +
				"EXRULE: " + exceptionRule + "\n" +
				"EXDATE: " + exceptionDates + "\n" +
				"ORIGINAL_SYNC_ID: " + originalSyncId + "\n" +
				"ORIGINAL_INSTANCE_TIME: " + originalInstanceTime + "\n" +
				"ORIGINAL_ALL_DAY: " + originalAllDay + "\n" +
				"ACCESS_LEVEL: " + accessLevel + "\n" +
				"AVAILABILITY: " + availability + "\n" +
				"GUESTS_CAN_MODIFY: " + guestsCanModify + "\n" +
				"GUESTS_CAN_INVITE_OTHERS: " + guestsCanInviteOthers + "\n" +
				"GUESTS_CAN_SEE_GUESTS: " + guestsCanSeeGuests + "\n" +
				"CALENDAR_COLOR: " + calendarColor + "\n" +
				"BEGIN: " + instanceBegin + " UTC[" + DateFormatter.formatLocalizedDate2(instanceBegin) + " " + DateFormatter.formatLocalizedTime(instanceBegin) + "]" + "\n" + 
				"END: " + instanceEnd + " UTC[" + DateFormatter.formatLocalizedDate2(instanceEnd) + " " + DateFormatter.formatLocalizedTime(instanceEnd) + "]" + "\n" + 
				"EVENT_ID: " + eventIdentifier + "\n" +
				"CALENDAR_ACCESS_LEVEL: " + calendarAccessLevel + "\n" +
				"HAS_ALARM: " + hasAlarm;
		}
}
