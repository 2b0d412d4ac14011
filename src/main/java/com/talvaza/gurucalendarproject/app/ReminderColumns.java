/*
 * Holds the reminder table's event id, minutes and method column names and the alert method code,
 * all copied from CalendarContract.Reminders; the flag changes nothing.
 */
package com.talvaza.gurucalendarproject.app;

import android.provider.CalendarContract.Reminders;

public class ReminderColumns {
    public static String eventIdColumn;
    public static String minutesColumn;
    public static String methodColumn;
    //values of method column
    public static int METHOD_ALERT;
    
    public ReminderColumns(boolean icsVer) {
        eventIdColumn = Reminders.EVENT_ID;
        minutesColumn = Reminders.MINUTES;
        methodColumn = Reminders.METHOD;
        METHOD_ALERT = Reminders.METHOD_ALERT;
    }
}
