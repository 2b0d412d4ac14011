package com.talvaza.gurucalendarproject.app;

import android.net.Uri;
import android.provider.CalendarContract;

public class CalendarUris {
    public static Uri calendarsUri;
    public static Uri attendeesUri;
    public static Uri eventsUri;
    public static Uri remindersUri;
    public static Uri calendarAlertsUri;
    public static Uri calendarAlertsByInstanceUri;
    public static Uri instancesUri;
    public static Uri instancesByDayUri;
    public static Uri calendarContentUri;
    
    /**
     * ProviderInitializer passes the ICS check here. When it is false, literal content URIs on the
     * com.android.calendar authority are used in place of CalendarContract.
     */
    public CalendarUris(boolean aboveGB) {
        calendarsUri = aboveGB ? CalendarContract.Calendars.CONTENT_URI : Uri.parse("content://com.android.calendar/calendars");
        eventsUri = aboveGB ? CalendarContract.Events.CONTENT_URI : Uri.parse("content://com.android.calendar/events");
        instancesUri = aboveGB ? CalendarContract.Instances.CONTENT_URI : Uri.parse("content://com.android.calendar/instances/when");
        instancesByDayUri = aboveGB ? CalendarContract.Instances.CONTENT_BY_DAY_URI : Uri.parse("content://com.android.calendar/instances/whenbyday");
        attendeesUri = aboveGB ? CalendarContract.Attendees.CONTENT_URI : Uri.parse("content://com.android.calendar/attendees");
        remindersUri = aboveGB ? CalendarContract.Reminders.CONTENT_URI : Uri.parse("content://com.android.calendar/reminders");
        calendarAlertsUri = aboveGB ? CalendarContract.CalendarAlerts.CONTENT_URI : Uri.parse("content://com.android.calendar/calendar_alerts");
        calendarAlertsByInstanceUri = aboveGB ? CalendarContract.CalendarAlerts.CONTENT_URI_BY_INSTANCE : Uri.parse("content://com.android.calendar/calendar_alerts/by_instance");
        calendarContentUri = aboveGB ? CalendarContract.CONTENT_URI : Uri.parse("content://com.android.calendar");
    }
}
