package com.talvaza.gurucalendarproject.app;

import android.provider.CalendarContract.Attendees;

/**
 * Static column names and values of the Attendees table. The flag is not read.
 */
public class AttendeeColumns {
	public static String eventIdColumn;
	public static String attendeeNameColumn;
	public static String attendeeEmailColumn;
	public static String relationshipColumn;
	public static String typeColumn;
	public static String statusColumn;
	//values of the relationship, type and status columns
	public static int RELATIONSHIP_ATTENDEE;
	public static int TYPE_REQUIRED;
	public static int STATUS_INVITED;
	//intent extra carrying the user's response, and its value when absent
	public static String EXTRA_ATTENDEE_STATUS;
	public static int DEFAULT_ATTENDEE_STATUS;

	public AttendeeColumns(boolean icsVer) {
		eventIdColumn = Attendees.EVENT_ID;
		attendeeNameColumn = Attendees.ATTENDEE_NAME;
		attendeeEmailColumn = Attendees.ATTENDEE_EMAIL;
		relationshipColumn = Attendees.ATTENDEE_RELATIONSHIP;
		typeColumn = Attendees.ATTENDEE_TYPE;
		statusColumn = Attendees.ATTENDEE_STATUS;
		RELATIONSHIP_ATTENDEE = Attendees.RELATIONSHIP_ATTENDEE;
		TYPE_REQUIRED = Attendees.TYPE_REQUIRED;
		STATUS_INVITED = Attendees.ATTENDEE_STATUS_INVITED;
		EXTRA_ATTENDEE_STATUS = Attendees.ATTENDEE_STATUS;
		DEFAULT_ATTENDEE_STATUS = Attendees.ATTENDEE_STATUS_NONE;
	}
}
