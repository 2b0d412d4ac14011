/*
 * Holds the event table's column names and status codes as statics, mostly copied from
 * CalendarContract.Events constants. When the flag is false, the original-event, access-level,
 * availability, color and calendar-access-level names fall back to older literal strings. Where
 * clauses elsewhere, such as CalendarManager's check on start time and organizer, are built from
 * these fields. The constructor must therefore have run before those clauses are built.
 */
package com.talvaza.gurucalendarproject.app;

import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;

public class EventColumns {
    public static String idColumn;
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
    public static String originalEventColumn;
    public static String originalInstanceTimeColumn;
    public static String originalAllDayColumn;
    public static String accessLevelColumn;
    public static String availabilityColumn;   //visibility
    public static String guestsCanModifyColumn;
    public static String guestsCanInviteOthersColumn;
    public static String guestsCanSeeGuestsColumn;
    public static String colorColumn;
    public static String calendarAccessLevelColumn;
    public static String hasAlarmColumn;
    
    /**
     * These four come from provider constants that are the same for both flags.
     */
    public static String deletedColumn;
    public static String eventStatusColumn;
    public static String syncIdColumn;
    public static String visibleColumn;
    //values of event status column
    public static int STATUS_TENTATIVE;
    public static int STATUS_CONFIRMED;
    public static int STATUS_CANCELED;
    
    /**
     * Each construction resets every field. For example, false gives availabilityColumn
     * "visibility", accessLevelColumn "access_level" and originalEventColumn "originalEvent". True
     * gives "availability", "accessLevel" and the ORIGINAL_SYNC_ID name.
     */
    public EventColumns(boolean icsVer) {
        idColumn = Events._ID;
        calendarIdColumn = Events.CALENDAR_ID;
        organizerColumn = Events.ORGANIZER;
        titleColumn = Events.TITLE;
        eventLocationColumn = Events.EVENT_LOCATION;
        descriptionColumn = Events.DESCRIPTION;
        startTimeColumn = Events.DTSTART;
        endTimeColumn = Events.DTEND;
        eventTimezoneColumn = Events.EVENT_TIMEZONE;
        durationColumn = Events.DURATION;
        allDayColumn = Events.ALL_DAY;
        rruleColumn = Events.RRULE;
        rdateColumn = Events.RDATE;
        exruleColumn = Events.EXRULE;
        exdateColumn = Events.EXDATE;
        originalEventColumn = icsVer ? Events.ORIGINAL_SYNC_ID : "originalEvent";
        originalInstanceTimeColumn = Events.ORIGINAL_INSTANCE_TIME;
        originalAllDayColumn = Events.ORIGINAL_ALL_DAY;
        accessLevelColumn = icsVer ? "accessLevel" : "access_level";
        availabilityColumn = icsVer ? "availability" : "visibility";
        guestsCanModifyColumn = Events.GUESTS_CAN_MODIFY;
        guestsCanInviteOthersColumn = Events.GUESTS_CAN_INVITE_OTHERS;
        guestsCanSeeGuestsColumn = Events.GUESTS_CAN_SEE_GUESTS;
        // colorColumn and calendarAccessLevelColumn use calendar-level names, calendar_color and
        // calendar_access_level, under ICS.
        colorColumn = icsVer ? "calendar_color" : "color";
        calendarAccessLevelColumn = icsVer ? "calendar_access_level" : "access_level";
        hasAlarmColumn = Events.HAS_ALARM;
        
        deletedColumn = Events.DELETED;
        eventStatusColumn = Events.STATUS;
        syncIdColumn = Events._SYNC_ID;
        
        // Taken from Calendars rather than Events, so it names the calendar's visibility flag.
        visibleColumn = Calendars.VISIBLE;
        
        // Copied into statics so callers compare statuses against the provider's codes through
        // this class.
        STATUS_TENTATIVE = Events.STATUS_TENTATIVE;
        STATUS_CONFIRMED = Events.STATUS_CONFIRMED;
        STATUS_CANCELED = Events.STATUS_CANCELED;
    }
}
