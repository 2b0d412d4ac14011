/*
 * Holds the calendar-table column names as static strings, which the constructor picks between the
 * ICS-era names (flag true) and the older names (flag false). The fields are null until an
 * instance is constructed. Code that reads them, such as CalendarManager's projection, depends on
 * ProviderInitializer having built one first.
 */
package com.talvaza.gurucalendarproject.app;

public class CalendarColumns {
    public static String idColumn;
    public static String accountNameColumn;
    public static String accountTypeColumn;
    public static String nameColumn;
    public static String displayNameColumn;
    public static String colorColumn;
    public static String accessLevelColumn;
    public static String ownerAccountColumn;
    public static String visibleColumn;
    public static String syncEventsColumn;
    public static String locationColumn;
    public static String timezoneColumn;
    
    /**
     * Each construction overwrites all twelve statics, so building another instance switches every
     * reader at once. For example, false gives visibleColumn "selected" and accountNameColumn
     * "_sync_account".
     */
    public CalendarColumns(boolean icsVer) {
        idColumn = "_id";
        nameColumn = "name";
        displayNameColumn = icsVer ? "calendar_displayName" : "displayName";
        colorColumn = icsVer ? "calendar_color" : "color";
        accessLevelColumn = icsVer ? "calendar_access_level" : "access_level";
        ownerAccountColumn = "ownerAccount";
        visibleColumn = icsVer ? "visible" : "selected";
        syncEventsColumn = "sync_events";
        accountNameColumn = icsVer ? "account_name" : "_sync_account";
        accountTypeColumn = icsVer ? "account_type" : "_sync_account_type";
        locationColumn = icsVer ? "calendar_location" : "location";
        timezoneColumn = icsVer ? "calendar_timezone" : "timezone";;
    }
}
