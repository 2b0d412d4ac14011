/*
 * Finds or creates the app's own local calendars in the Android calendar provider and writes
 * birthday, Facebook and task events into them. Each insert or update method first looks its
 * calendar up by a fixed internal name through findCalendarId and creates it with createCalendar
 * when that finds none. It then stores the id in Preferences, and the getters read that id back
 * lazily into static caches. getInstance must run before any other method, because it sets the
 * shared ContentResolver and the localized display names. CalendarUris and CalendarColumns must
 * also already be filled.
 */
package com.talvaza.gurucalendarproject.app;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;
import android.text.format.Time;

import com.talvaza.gurucalendarproject.StringResourceIds;
import com.talvaza.gurucalendarproject.event.CalendarEvent;
import com.talvaza.gurucalendarproject.event.CalendarInfo;
import com.talvaza.gurucalendarproject.sync.ActivityRouter;
import com.talvaza.gurucalendarproject.sync.Preferences;
import com.talvaza.gurucalendarproject.sync2.ToodleDoData;
import com.talvaza.gurucalendarproject.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class CalendarManager {
    private static CalendarManager instance = null;
    private static ContentResolver resolver = null;
    /**
     * Built once when the class is loaded, from whatever CalendarColumns holds at that moment, so
     * the class must be touched only after those statics are set. Order matters: findCalendarId
     * and listCalendars read these columns by index 0 to 3.
     */
    static final String[] CALENDAR_PROJECTION = new String[] {
        CalendarColumns.idColumn,
        CalendarColumns.nameColumn,
        CalendarColumns.displayNameColumn,
        CalendarColumns.colorColumn,
    };
    
    /**
     * Returns the _id of the first calendar whose name column equals calname. It returns -1 when
     * no row matches or the cursor is null, and the cursor is closed in either case.
     */
    private int findCalendarId(String calname) {
        String where = CalendarColumns.nameColumn + " = '" + calname + "'";
        Cursor cursor = resolver.query(CalendarUris.calendarsUri, CALENDAR_PROJECTION, where, null, null);
        int calid = -1;
        if (cursor != null && cursor.moveToNext()) {
            calid = cursor.getInt(0);
        }
        if (cursor != null) cursor.close();
        
        return calid;
    }
    
    /**
     * Creates the singleton on the first call only. At that point it captures the ContentResolver
     * and the four calendar display names from resources through ActivityRouter's context. Later
     * calls return the same instance without refreshing them.
     */
    public static CalendarManager getInstance() {
        if (instance == null) {
            Context context = ActivityRouter.getInstance().getContext();
            instance = new CalendarManager();
            resolver = context.getContentResolver();
            birthdayCalendarName = context.getResources().getString(StringResourceIds.local_birthday_calendar);
            privateCalendarName = context.getResources().getString(StringResourceIds.local_facebook_privatecalendar);
            publicCalendarName = context.getResources().getString(StringResourceIds.local_facebook_publiccalendar);
            taskCalendarName = context.getResources().getString(StringResourceIds.local_task_calendar);
        }
        
        return instance;
    }
    
    /**
     * Localized display names used when a calendar has to be created; they are null until
     * getInstance has run once.
     */
    private static String birthdayCalendarName;
    private static String privateCalendarName;
    private static String publicCalendarName;
    private static String taskCalendarName;
    
    /**
     * Adds an account named GuruCalendar of this app's account type, with no password or extras,
     * when none exists. Only the pre-ICS branch of createCalendar calls it.
     */
    private void ensureLocalAccount() {
        AccountManager accountManager = (AccountManager) ActivityRouter.getInstance().getContext()
                .getSystemService(Context.ACCOUNT_SERVICE);
        Account[] accounts = accountManager.getAccountsByType("com.talvaza.gurucalendarproject");
        boolean found = false;
        for (Account a : accounts) {
            if ("GuruCalendar".equals(a.name)) {
                found = true;
                break;
            }
        }
        if (!found) {
            accountManager.addAccountExplicitly(new Account(
                    "GuruCalendar", "com.talvaza.gurucalendarproject"), null, null);
        }
    }
    
    /**
     * Inserts a calendar as a sync adapter and returns its new row id. Both branches share access
     * level 700 and the owner, sync and visible values. Below ICS the legacy column names, the
     * app's own account type and the device timezone are added; from ICS on the account type is
     * LOCAL. The account name and type go both into the values and into the URI query parameters.
     * If insert returns null, the final line throws.
     */
    public int createCalendar(String calendarId, String displayName, int displayColor) {
        final ContentValues values = new ContentValues();
        values.put(CalendarColumns.nameColumn, calendarId);
        values.put(CalendarColumns.displayNameColumn, displayName);
        values.put(CalendarColumns.colorColumn, displayColor);
        values.put(CalendarColumns.accessLevelColumn, 700);
        values.put(CalendarColumns.ownerAccountColumn, "GuruCalendar");
        values.put(CalendarColumns.syncEventsColumn, 1);
        values.put(CalendarColumns.visibleColumn, 1);
        Uri uri = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            ensureLocalAccount();
            values.put("_sync_account", "GuruCalendar");
            values.put("_sync_account_type", "com.talvaza.gurucalendarproject");
            values.put("timezone", TimeZone.getDefault().getID());
            Uri updateUri = CalendarUris.calendarsUri.buildUpon()
                    .appendQueryParameter("caller_is_syncadapter", "true")
                    .appendQueryParameter("_sync_account", "GuruCalendar")
                    .appendQueryParameter("_sync_account_type", "com.talvaza.gurucalendarproject")
                    .build();
            uri = resolver.insert(updateUri , values);
        } else {
            values.put("account_name", "GuruCalendar");
            values.put("account_type", "LOCAL");
            Uri updateUri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                    .appendQueryParameter("caller_is_syncadapter", "true")
                    .appendQueryParameter("account_name", "GuruCalendar")
                    .appendQueryParameter("account_type", "LOCAL")
                    .build();
            uri = resolver.insert(updateUri , values);
        }
        
        // The id is the URI's last path segment; for example, a URI ending in /calendars/12 yields
        // 12.
        return Integer.parseInt(uri.getLastPathSegment());
    }
    
    // insert new birthday events and return the inserted count
    public int insertBirthdayEvents(List<CalendarEvent> events) {
        // The lookup runs on every call; the calendar is created only when findCalendarId returns
        // -1. The id is then saved so getBirthdayCalendarId finds it later.
        birthdayCalendarId = findCalendarId("GuruCalendar_Birthday");
        if (birthdayCalendarId < 0) birthdayCalendarId = createCalendar("GuruCalendar_Birthday", birthdayCalendarName, 0xFF3B5998);
        setBirthdayCalendarId(birthdayCalendarId);
        
        CalendarDataStore dataSource = CalendarRepositoryHolder.getDataSource();
        int insertedCount = 0;
        for (CalendarEvent event : events) {
            // An event counts as already present when any event has the same start time and
            // organizer. Single quotes in the organizer are doubled for the SQL literal, so O'Neil
            // becomes O''Neil. A null organizer becomes the text null through String.valueOf.
            String where = EventColumns.startTimeColumn + "=" + event.startTime + " AND " 
                    + EventColumns.organizerColumn + "='" + String.valueOf(event.organizer).replace("'", "''") + "'";
            CalendarEvent old = dataSource.queryFirstEvent(where, null);
            if (old == null) {
                event.calendarId = birthdayCalendarId;
                // Birthdays go through insertRecurringEvent, while insertFacebookEvents uses
                // insertEvent.
                dataSource.insertRecurringEvent(event);
                ++insertedCount;
            }
        }
        return insertedCount;
    }
    
    /**
     * Writes only to Preferences; the static cache is assigned by the insert method itself.
     */
    public void setBirthdayCalendarId(int calid) {
        Preferences.putInt("Birthday_Calendar_Id", calid);
    }
    
    /**
     * -1 means not loaded yet. The getter then reads Preferences and falls back to 1 when nothing
     * was stored.
     */
    private static int birthdayCalendarId = -1;
    public int getBirthdayCalendarId() {
        if (birthdayCalendarId < 0) birthdayCalendarId = Preferences.getInt2("Birthday_Calendar_Id", 1);
        return birthdayCalendarId;
    }
    
    /**
     * Uses the same start-time-and-organizer duplicate check as insertBirthdayEvents, against the
     * private Facebook calendar. The returned count covers only events that were actually
     * inserted.
     */
    public int insertFacebookEvents(List<CalendarEvent> events) {
        privateCalendarId = findCalendarId("GuruCalendar_Facebook_PrivateCalendar");
        if (privateCalendarId < 0) privateCalendarId = createCalendar("GuruCalendar_Facebook_PrivateCalendar", privateCalendarName, 0xFF3B5998);
        setPrivateCalendarId(privateCalendarId);
        
        CalendarDataStore dataSource = CalendarRepositoryHolder.getDataSource();
        int insertedCount = 0;
        for (CalendarEvent event : events) {
            String where = EventColumns.startTimeColumn + "=" + event.startTime + " AND " 
                    + EventColumns.organizerColumn + "='" + String.valueOf(event.organizer).replace("'", "''") + "'";
            CalendarEvent old = dataSource.queryFirstEvent(where, null);
            if (old == null) {
                event.calendarId = privateCalendarId;
                dataSource.insertEvent(event);
                ++insertedCount;
            }
        }
        
        return insertedCount;
    }
    
    public void setPrivateCalendarId(int calid) {
        Preferences.putInt("Private_Calendar_Id", calid);
    }
    
    /**
     * -1 means not loaded yet; when the preference is missing the getter falls back to 1.
     */
    private static int privateCalendarId = -1;
    public int getPrivateCalendarId() {
        if (privateCalendarId < 0) privateCalendarId = Preferences.getInt2("Private_Calendar_Id", 1);
        return privateCalendarId;
    }
    
    /**
     * Turns a task into a zero-length event in the task calendar, creating that calendar first if
     * needed. The due date is converted from UTC into the current zone, and both start and end get
     * that instant. The result is whatever insertEvent returns.
     */
    public int insertTask(ToodleDoData task) {
        taskCalendarId = findCalendarId("GuruCalendar_TaskCalendar");
        if (taskCalendarId < 0) taskCalendarId = createCalendar("GuruCalendar_TaskCalendar", taskCalendarName, 0xFFFF7814);
        setTaskCalendarId(taskCalendarId);
        long millis = TimeUtils.utcToZone(task.dueDate, Time.getCurrentTimezone());
        CalendarEvent event = new CalendarEvent();
        event.calendarId = taskCalendarId;
        event.title = task.title;
        event.description = task.note;
        event.startTime = millis;
        event.endTime = millis;
        event.timeZone = TimeZone.getDefault().getID();
        event.allDay = 0;
        
        CalendarDataStore dataSource = CalendarRepositoryHolder.getDataSource();
        return dataSource.insertEvent(event);
    }
    
    /**
     * Builds the same event as insertTask but carries task.eventId as its id, so updateEvent
     * targets the earlier row. Keep the two methods in step when event fields change.
     */
    public int updateTask(ToodleDoData task) {
        taskCalendarId = findCalendarId("GuruCalendar_TaskCalendar");
        if (taskCalendarId < 0) taskCalendarId = createCalendar("GuruCalendar_TaskCalendar", taskCalendarName, 0xFFFF7814);
        setTaskCalendarId(taskCalendarId);
        long millis = TimeUtils.utcToZone(task.dueDate, Time.getCurrentTimezone());
        CalendarEvent event = new CalendarEvent();
        event.id = task.eventId;
        event.calendarId = taskCalendarId;
        event.title = task.title;
        event.description = task.note;
        event.startTime = millis;
        event.endTime = millis;
        event.timeZone = TimeZone.getDefault().getID();
        event.allDay = 0;
        
        CalendarDataStore dataSource = CalendarRepositoryHolder.getDataSource();
        return dataSource.updateEvent(event);
    }
    
    public void setTaskCalendarId(int calid) {
        Preferences.putInt("Task_Calendar_Id", calid);
    }
    
    private static int taskCalendarId = -1;
    /** -1 until a task calendar exists, so that no calendar's events are left out as tasks. */
    public int getTaskCalendarId() {
        if (taskCalendarId < 0) taskCalendarId = Preferences.getInt2("Task_Calendar_Id", -1);
        return taskCalendarId;
    }
    
    /**
     * Below ICS it lists calendars on the GuruCalendar sync account. From ICS on it lists any
     * calendar whose account name is GuruCalendar or whose account type is LOCAL, so LOCAL
     * calendars from other sources match too. A null cursor yields an empty list.
     */
    public ArrayList<CalendarInfo> listCalendars() {
        ArrayList<CalendarInfo> calendars = new ArrayList<CalendarInfo>();
        String where = Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH ?
                "_sync_account='GuruCalendar'" :
                "account_name='GuruCalendar' OR account_type='LOCAL'";
        Cursor cursor = resolver.query(CalendarUris.calendarsUri, CALENDAR_PROJECTION, where, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                CalendarInfo cal = new CalendarInfo();
                // Indexes follow CALENDAR_PROJECTION: id, name, display name, color.
                cal.id = cursor.getInt(0);
                cal.name = cursor.getString(1);
                cal.displayName = cursor.getString(2);
                cal.color = cursor.getInt(3);
                calendars.add(cal);
            }
            cursor.close();
        }
        
        return calendars;
    }
    
    /**
     * Deletes through the calendars URI with the id appended and returns the provider's row count,
     * which is 0 when no calendar had that id.
     */
    public int deleteCalendar(int calendarId) {
        Uri uri = ContentUris.withAppendedId(CalendarUris.calendarsUri, calendarId);
        int deletedCount = resolver.delete(uri, null, null);
        
        return deletedCount;
    }
}
