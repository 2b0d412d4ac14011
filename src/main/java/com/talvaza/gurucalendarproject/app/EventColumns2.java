/*
 * Holds the Instances column names in static strings that the constructor fills, so every reader
 * sees the set chosen by the most recent construction. The icsVer flag chooses the original-event,
 * availability, calendar colour, access level and visibility names; every other name comes
 * straight from an Instances constant. No field is set until an instance is built, so a projection
 * or selection built before that holds null names.
 */
package com.talvaza.gurucalendarproject.app;

import android.provider.CalendarContract.Instances;

/**
 * Static column names of the Instances table, null until the constructor runs. Like
 * EventColumns, only the original-event, availability, colour and access level names switch on
 * icsVer.
 */
public class EventColumns2 {
	/**
	 * The instance row's own _ID, not the id of the event it repeats; that is
	 * eventIdentifierColumn.
	 */
	public static String eventIdColumn;
	public static String calendarIdColumn;
	public static String organizerColumn;
	public static String titleColumn;
	public static String eventLocationColumn;
	public static String descriptionColumn;
	public static String startTimeColumn;
	public static String endTimeColumn;
	public static String eventTimezoneColumn;
	public static String durationColumn;
	public static String allDayColumn;
	public static String rruleColumn;
	public static String rdateColumn;
	public static String exruleColumn;
	public static String exdateColumn;
	public static String originalSyncIdColumn;
	public static String originalInstanceTimeColumn;
	public static String originalAllDayColumn;
	public static String availabilityColumn;
	public static String guestsCanModifyColumn;
	public static String guestsCanInviteOthersColumn;
	public static String guestsCanSeeGuestsColumn;
	public static String calendarColorColumn;
	public static String instanceBeginColumn;
	public static String instanceEndColumn;
	public static String lastUpdatedColumn;
	public static String sortOrderColumn;
	public static String eventIdentifierColumn;
	public static String calendarAccessLevelColumn;
	public static String hasAlarmColumn;
	public static String visibleColumn;

	/**
	 * Each call overwrites every field. Building it again with the other flag replaces the whole
	 * set, including names that do not depend on the flag.
	 */
	public EventColumns2(boolean icsVer) {
		eventIdColumn = Instances._ID;
		calendarIdColumn = Instances.CALENDAR_ID;
		organizerColumn = Instances.ORGANIZER;
		titleColumn = Instances.TITLE;
		eventLocationColumn = Instances.EVENT_LOCATION;
		descriptionColumn = Instances.DESCRIPTION;
		startTimeColumn = Instances.DTSTART;
		endTimeColumn = Instances.DTEND;
		eventTimezoneColumn = Instances.EVENT_TIMEZONE;
		durationColumn = Instances.DURATION;
		allDayColumn = Instances.ALL_DAY;
		rruleColumn = Instances.RRULE;
		rdateColumn = Instances.RDATE;
		exruleColumn = Instances.EXRULE;
		exdateColumn = Instances.EXDATE;
		// When icsVer is true this is the ORIGINAL_SYNC_ID constant; otherwise it is the literal
		// "originalEvent".
		originalSyncIdColumn = icsVer ? Instances.ORIGINAL_SYNC_ID : "originalEvent";
		originalInstanceTimeColumn = Instances.ORIGINAL_INSTANCE_TIME;
		originalAllDayColumn = Instances.ORIGINAL_ALL_DAY;
		availabilityColumn = icsVer ? "availability" : "visibility";
		guestsCanModifyColumn = Instances.GUESTS_CAN_MODIFY;
		guestsCanInviteOthersColumn = Instances.GUESTS_CAN_INVITE_OTHERS;
		guestsCanSeeGuestsColumn = Instances.GUESTS_CAN_SEE_GUESTS;
		calendarColorColumn = icsVer ? "calendar_color" : "color";
		instanceBeginColumn = Instances.BEGIN;
		instanceEndColumn = Instances.END;
		// Julian days of the instance, read as the first and last day of all-day instances.
		lastUpdatedColumn = Instances.START_DAY;
		sortOrderColumn = Instances.END_DAY;
		// The id of the event this instance belongs to, so several instances of one recurring
		// event share it.
		eventIdentifierColumn = Instances.EVENT_ID;
		calendarAccessLevelColumn = icsVer ? "calendar_access_level" : "access_level";
		hasAlarmColumn = Instances.HAS_ALARM;
		// The visibility name also depends on icsVer: "visible" when true, "selected" when false.
		visibleColumn = icsVer ? "visible" : "selected";
	}
}
