/*
 * Static data-access layer over the app's SQLite tables for calendars, holiday calendars, private
 * holidays and anniversaries. Every method gets the shared helper from DbManager, opens a readable
 * or writable database, runs one statement or query, and closes the database before returning, so
 * no connection is held between calls. Each method is static synchronized, so all of them
 * serialize on the CalendarDao class lock; the lock is reentrant, which lets getCalendar and
 * updateCalendar call the other query methods. Query methods map cursor columns by position into
 * CalendarInfo or Anniversary objects and key them by ID in a SparseArray. The insert methods for
 * private holidays and anniversaries pick their own IDs as MAX(ID)+1.
 */
package com.talvaza.gurucalendarproject.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class CalendarDao extends DbManager {
    /**
     * Inserts one TB_CALENDARMANAGE row with the caller's CalendarID. Nothing checks for an
     * existing row with that ID, so calling this twice stores two rows, and queryCalendars then
     * keeps whichever row it reads last. The return value is 1 whatever insert reports.
     */
    public static synchronized int addCalendar(CalendarInfo calendarInfo) {
        ContentValues values = new ContentValues();
        values.put("CalendarID", calendarInfo.calendarId);
        values.put("Name", calendarInfo.name);
        values.put("Color", calendarInfo.color);
        values.put("Holiday", calendarInfo.holiday);
        values.put("Special", calendarInfo.special);
        values.put("Account", calendarInfo.account);
        values.put("Visible", calendarInfo.visible);

        SQLiteDatabase writedb = DbManager.getHelper().getWritableDatabase();
        writedb.insert("TB_CALENDARMANAGE", null, values);
        writedb.close();
        return 1;
    }

    /**
     * Runs caller-supplied SQL and reads columns 0 to 6 by position as CalendarID, Name, Color,
     * Holiday, Special, Account and Visible. The SELECT must list them in exactly that order, as
     * getAllCalendars does. Rows are keyed by CalendarID, so a repeated ID overwrites the earlier
     * entry. No rows gives an empty array, not null.
     */
    public static synchronized SparseArray<CalendarInfo> queryCalendars(String sql) {
        SparseArray<CalendarInfo> array = new SparseArray<CalendarInfo>();

        SQLiteDatabase readdb = DbManager.getHelper().getReadableDatabase();
        Cursor cursor = readdb.rawQuery(sql, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                CalendarInfo calInfo = new CalendarInfo();
                calInfo.calendarId = cursor.getInt(0);
                calInfo.name = cursor.getString(1);
                calInfo.color = cursor.getInt(2);
                calInfo.holiday = cursor.getInt(3);
                calInfo.special = cursor.getInt(4);
                calInfo.account = cursor.getString(5);
                calInfo.visible = cursor.getInt(6);
                array.put(calInfo.calendarId, calInfo);
            }
            cursor.close();
        }
        readdb.close();
        return array;
    }

    /**
     * The table has no key, so repeated calls add duplicate rows; getHolidayCalendarMap folds
     * these into one entry.
     */
    public static synchronized void addHolidayCalendar(int calendarId) {
        ContentValues values = new ContentValues();
        values.put("CalendarID", calendarId);
        SQLiteDatabase writedb = DbManager.getHelper().getWritableDatabase();
        writedb.insert("TB_HOLIDAYCALENDAR", null, values);
        writedb.close();
    }

    /**
     * Assigns the new HolidayID as one more than the current maximum and inserts a row for the
     * given day. The month is 1-based and is stored as given in the Month column. Returns the new
     * ID, or 0 without inserting when rawQuery gives no cursor.
     */
    public synchronized static int addPrivateHoliday(int eventId, int year, int month, int date) {
        int addedHolidayId = 0;

        ContentValues values = new ContentValues();
        SQLiteDatabase readdb = DbManager.getHelper().getReadableDatabase();
        Cursor cursor = readdb.rawQuery("SELECT MAX(HolidayID) FROM TB_PRIVATEHOLIDAY;", null);
        if (cursor != null) {
            // The loop below overwrites this value with the aggregate's single row, so a current
            // maximum of 4 gives ID 5. The -1 would only survive if no row came back, and then the
            // positive-ID check skips the insert.
            addedHolidayId = -1;
            while (cursor.moveToNext()) addedHolidayId = cursor.getInt(0) + 1;
            cursor.close();
        }
        readdb.close();

        if (addedHolidayId > 0) {
            Calendar calendar = Calendar.getInstance();
            // Starting from instant 0 means the time-of-day fields are those of instant 0 in the
            // default time zone. Two holidays on the same day therefore get the same DateInMillis.
            calendar.setTimeInMillis(0);
            calendar.set(Calendar.YEAR, year);
            // Calendar months are 0-based, so month 12 becomes 11 (December).
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, date);
            values.put("HolidayID", addedHolidayId);
            values.put("EventID", eventId);
            values.put("Year", year);
            values.put("Month", month);
            values.put("Date", date);
            values.put("DateInMillis", calendar.getTimeInMillis());
            values.put("Deleted", 0);

            SQLiteDatabase writedb = DbManager.getHelper().getWritableDatabase();
            writedb.insert("TB_PRIVATEHOLIDAY", null, values);
            writedb.close();
        }

        return addedHolidayId;
    }

    /**
     * Picks the AnniversaryID the same way addPrivateHoliday does, MAX+1, but inserts without
     * checking it, so a missing cursor stores ID 0. The id field of the passed object is not read
     * or set, and the method returns 1, not the ID.
     */
    public synchronized static int addAnniversary(Anniversary anniversary) {
        int addedAnniversaryId = 0;

        SQLiteDatabase readdb = DbManager.getHelper().getReadableDatabase();
        Cursor cursor = readdb.rawQuery("SELECT MAX(AnniversaryID) FROM TB_ANNIVERSARY;", null);
        if (cursor != null) {
            addedAnniversaryId = -1;
            while (cursor.moveToNext()) addedAnniversaryId = cursor.getInt(0) + 1;
            cursor.close();
        }
        readdb.close();

        ContentValues values = new ContentValues();
        values.put("AnniversaryID", addedAnniversaryId);
        values.put("Name", anniversary.title);
        values.put("Location", anniversary.location);
        values.put("Memo", anniversary.description);
        values.put("Year", anniversary.year);
        values.put("Month", anniversary.month);
        values.put("Date", anniversary.dayOfMonth);
        values.put("RRule", anniversary.repeatRule);
        values.put("RRuleType", anniversary.rruleType);
        values.put("EventID", anniversary.eventId);
        values.put("CalendarID", anniversary.calendarId);
        values.put("Alarm", anniversary.reminderMinutes);

        SQLiteDatabase writedb = DbManager.getHelper().getWritableDatabase();
        writedb.insert("TB_ANNIVERSARY", null, values);
        writedb.close();

        return 1;
    }

    /**
     * Uses the same positional mapping as queryCalendars for the twelve anniversary columns. The
     * SELECT must list AnniversaryID, Name, Location, Memo, Year, Month, Date, RRule, RRuleType,
     * EventID, CalendarID and Alarm in that order. Month and Date come back exactly as
     * addAnniversary stored them, with no conversion.
     */
    public static synchronized SparseArray<Anniversary> queryAnniversaries(String sql) {
        SparseArray<Anniversary> array = new SparseArray<Anniversary>();

        SQLiteDatabase readdb = DbManager.getHelper().getReadableDatabase();
        Cursor cursor = readdb.rawQuery(sql, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Anniversary anniversary = new Anniversary();
                anniversary.id = cursor.getInt(0);
                anniversary.title = cursor.getString(1);
                anniversary.location = cursor.getString(2);
                anniversary.description = cursor.getString(3);
                anniversary.year = cursor.getInt(4);
                anniversary.month = cursor.getInt(5);
                anniversary.dayOfMonth = cursor.getInt(6);
                anniversary.repeatRule = cursor.getString(7);
                anniversary.rruleType = cursor.getInt(8);
                anniversary.eventId = cursor.getInt(9);
                anniversary.calendarId = cursor.getInt(10);
                anniversary.reminderMinutes = cursor.getInt(11);
                array.put(anniversary.id, anniversary);
            }
            cursor.close();
        }
        readdb.close();
        return array;
    }

    /**
     * Removes every private holiday row for the event, including rows whose Deleted flag is set.
     */
    public static synchronized void deletePrivateHolidaysByEvent(int eventId) {
        String sql = "DELETE FROM TB_PRIVATEHOLIDAY WHERE EventID=" + eventId + ";";

        SQLiteDatabase writedb = DbManager.getHelper().getWritableDatabase();
        writedb.execSQL(sql);
        writedb.close();
    }

    /**
     * Overwrites every stored column of the row matching anniversary.id except AnniversaryID
     * itself. If no row has that ID, update changes nothing and no row is added.
     */
    public static synchronized void updateAnniversary(Anniversary anniversary) {
        ContentValues values = new ContentValues();
        values.put("Name", anniversary.title);
        values.put("Location", anniversary.location);
        values.put("Memo", anniversary.description);
        values.put("Year", anniversary.year);
        values.put("Month", anniversary.month);
        values.put("Date", anniversary.dayOfMonth);
        values.put("RRule", anniversary.repeatRule);
        values.put("RRuleType", anniversary.rruleType);
        values.put("EventID", anniversary.eventId);
        values.put("CalendarID", anniversary.calendarId);
        values.put("Alarm", anniversary.reminderMinutes);

        String where = "AnniversaryID = " + anniversary.id;
        SQLiteDatabase writedb = DbManager.getHelper().getWritableDatabase();
        writedb.update("TB_ANNIVERSARY", values, where, null);
        writedb.close();

    }

    /**
     * Updates only when getCalendar finds the ID, which loads the whole table first. An unknown ID
     * is ignored rather than inserted. CalendarID is not among the values, so the ID cannot be
     * changed here.
     */
    public static synchronized void updateCalendar(CalendarInfo calendarInfo) {
        if (CalendarDao.getCalendar(calendarInfo.calendarId) != null) {
            ContentValues values = new ContentValues();
            values.put("Name", calendarInfo.name);
            values.put("Color", calendarInfo.color);
            values.put("Holiday", calendarInfo.holiday);
            values.put("Special", calendarInfo.special);
            values.put("Account", calendarInfo.account);
            values.put("Visible", calendarInfo.visible);

            String where = "CalendarID = " + calendarInfo.calendarId;
            SQLiteDatabase writedb = DbManager.getHelper().getWritableDatabase();
            writedb.update("TB_CALENDARMANAGE", values, where, null);
            writedb.close();

        }
    }

    /**
     * Maps only the first row of the result. With no rows, the returned Anniversary keeps the
     * values its no-arg constructor gives, so this never returns null.
     */
    public static synchronized Anniversary queryAnniversary(String sql) {
        Anniversary anniversary = new Anniversary();
        SQLiteDatabase readdb = DbManager.getHelper().getReadableDatabase();
        Cursor cursor = readdb.rawQuery(sql, null);
        if (cursor != null) {
            if (cursor.moveToNext()) {
                anniversary.id = cursor.getInt(0);
                anniversary.title = cursor.getString(1);
                anniversary.location = cursor.getString(2);
                anniversary.description = cursor.getString(3);
                anniversary.year = cursor.getInt(4);
                anniversary.month = cursor.getInt(5);
                anniversary.dayOfMonth = cursor.getInt(6);
                anniversary.repeatRule = cursor.getString(7);
                anniversary.rruleType = cursor.getInt(8);
                anniversary.eventId = cursor.getInt(9);
                anniversary.calendarId = cursor.getInt(10);
                anniversary.reminderMinutes = cursor.getInt(11);
            }
            cursor.close();
        }
        readdb.close();
        return anniversary;
    }

    /**
     * Removes every holiday-calendar row; rows in TB_CALENDARMANAGE are untouched.
     */
    public static synchronized void clearHolidayCalendars() {
        String sql = "DELETE FROM TB_HOLIDAYCALENDAR;";

        SQLiteDatabase writedb = DbManager.getHelper().getWritableDatabase();
        writedb.execSQL(sql);
        writedb.close();
    }

    /**
     * COUNT returns exactly one row, so the loop reads it once. The result is true when at least
     * one row references the event, whatever its Deleted flag.
     */
    public static synchronized boolean hasPrivateHoliday(int eventId) {
        String sql = "SELECT COUNT(HolidayID) FROM TB_PRIVATEHOLIDAY WHERE EventID=" + eventId + ";";
        int holidayCount = 0;
        SQLiteDatabase readdb = DbManager.getHelper().getReadableDatabase();

        Cursor cursor = readdb.rawQuery(sql, null);
        if (cursor != null) {
            while (cursor.moveToNext()) holidayCount = cursor.getInt(0);
            cursor.close();
        }

        readdb.close();
        return holidayCount > 0;
    }

    /**
     * IDs come out in the table's row order and may repeat if a calendar was added more than once.
     */
    public static synchronized ArrayList<Integer> getHolidayCalendarIds() {
        SQLiteDatabase readdb = DbManager.getHelper().getReadableDatabase();
        Cursor cursor = readdb.rawQuery("SELECT CalendarID FROM TB_HOLIDAYCALENDAR;", null);
        ArrayList<Integer> ids = new ArrayList<Integer>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ids.add(Integer.valueOf(cursor.getInt(0)));
            }
            cursor.close();
        }
        readdb.close();
        return ids;
    }

    public static synchronized void deleteCalendar(int calendarID) {
        String sql = "DELETE FROM TB_CALENDARMANAGE WHERE CalendarID=" + calendarID + ";";

        SQLiteDatabase writedb = DbManager.getHelper().getWritableDatabase();
        writedb.execSQL(sql);
        writedb.close();
    }

    /**
     * Loads every calendar through getAllCalendars and returns the one with this ID, or null when
     * it is absent; updateCalendar relies on that null.
     */
    public static synchronized CalendarInfo getCalendar(int calendarID) {
        SparseArray<CalendarInfo> array = getAllCalendars();
        return array.get(calendarID);
    }

    /**
     * Runs the same query as getHolidayCalendarIds but returns a map whose keys are the IDs and
     * whose values are all true. This gives constant-time membership tests and collapses
     * duplicates.
     */
    public static synchronized HashMap<Integer, Boolean> getHolidayCalendarMap() {

        SQLiteDatabase readdb = DbManager.getHelper().getReadableDatabase();
        Cursor cursor = readdb.rawQuery("SELECT CalendarID FROM TB_HOLIDAYCALENDAR;", null);
        HashMap<Integer, Boolean> map = new HashMap<Integer, Boolean>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                map.put(Integer.valueOf(cursor.getInt(0)), true);
            }
            cursor.close();
        }
        readdb.close();
        return map;
    }

    /**
     * Keys are the EventIDs that have at least one private holiday row, so an event with several
     * holidays appears once.
     */
    public static synchronized HashMap<Integer, Boolean> getPrivateHolidayEventIds() {

        SQLiteDatabase readdb = DbManager.getHelper().getReadableDatabase();
        Cursor cursor = readdb.rawQuery("SELECT EventID FROM TB_PRIVATEHOLIDAY;", null);
        HashMap<Integer, Boolean> map = new HashMap<Integer, Boolean>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                map.put(Integer.valueOf(cursor.getInt(0)), true);
            }
            cursor.close();
        }
        readdb.close();
        return map;
    }

    /**
     * Only this anniversary row is removed; rows in other tables are not touched.
     */
    public static synchronized void deleteAnniversary(int anniversaryID) {
        String sql = "DELETE FROM TB_ANNIVERSARY WHERE AnniversaryID=" + anniversaryID + ";";

        SQLiteDatabase writedb = DbManager.getHelper().getWritableDatabase();
        writedb.execSQL(sql);
        writedb.close();
    }

    /**
     * The column list is fixed to the order in which queryCalendars reads them.
     */
    public static synchronized SparseArray<CalendarInfo> getAllCalendars() {
        String sql = "SELECT CalendarID, Name, Color, Holiday, Special, Account, Visible FROM TB_CALENDARMANAGE";
        return queryCalendars(sql);
    }

    /**
     * Reads the whole anniversary table and returns the entry for the ID, or null when it is
     * absent.
     */
    public static synchronized Anniversary getAnniversary(int anniversaryID) {
        SparseArray<Anniversary> array = getAllAnniversaries();
        return array.get(anniversaryID);
    }

    public static synchronized SparseArray<Anniversary> getAllAnniversaries() {
        String sql = "SELECT AnniversaryID, Name, Location, Memo, Year, Month, Date, RRule, RRuleType, EventID, CalendarID, Alarm FROM TB_ANNIVERSARY";
        SparseArray<Anniversary> anniversaries = queryAnniversaries(sql);
        return anniversaries;
    }

    /**
     * Filters by ID in SQL rather than loading all rows. For an unknown ID the result is the title
     * of a default Anniversary, not an exception.
     */
    public static synchronized String getAnniversaryName(int id) {
        String sql = "SELECT AnniversaryID, Name, Location, Memo, Year, Month, Date, RRule, RRuleType, EventID, CalendarID, Alarm FROM TB_ANNIVERSARY WHERE AnniversaryID=" + id + ";";
        return queryAnniversary(sql).title;
    }
}
