/*
 * Defines the SQLite schema of GuruCalendar.db. On first open it creates the task, task sync,
 * folder, context, holiday calendar, private holiday, calendar and anniversary tables. On a
 * version increase it drops two tables and reruns creation. DbManager passes in the version, and
 * SQLiteOpenHelper calls onCreate or onUpgrade the first time a readable or writable database is
 * requested. No table declares a primary key or constraint, so callers must keep IDs unique
 * themselves.
 */
package com.talvaza.gurucalendarproject.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context, int version) {
        // The null cursor factory selects the default cursors. A stored version lower than the
        // given one makes SQLiteOpenHelper run onUpgrade.
        super(context, "GuruCalendar.db", null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // All CREATE statements run in one transaction. endTransaction in the finally block
        // commits only if setTransactionSuccessful was reached, so a failing statement leaves none
        // of these tables created.
        db.beginTransaction();
        try {
            db.execSQL("Create table IF NOT EXISTS TB_TASK (" +
                    " id integer," +
                    " title text," +
                    " note text," +
                    " completed long," +
                    " modified long," +
                    " duedate long," +
                    " startdate long," +
                    " priority integer," +
                    " star integer," +
                    " remind integer," +
                    " tag text," +
                    " folder integer," +
                    " context integer," +
                    " goal integer," +
                    " location integer," +
                    " parent integer," +
                    " children integer," +
                    " ord integer," +
                    " repeat text," +
                    " repeatfrom integer," +
                    " duetime long," +
                    " EVENTID integer," +
                    " ALARMID integer," +
                    " DELETED integer," +
                    " SYNC long );");

            db.execSQL("Create table IF NOT EXISTS TB_TASKSYNC (" +
                    " account text," +
                    " lastedit_task long," +
                    " lastdelete_task long," +
                    " lastedit_folder long," +
                    " lastedit_context long," +
                    " lastedit_goal long," +
                    " lastedit_location long," +
                    " lastedit_notebook long," +
                    " lastdelete_notebook long," +
                    " LASTSYNCED long );");

            db.execSQL("Create table IF NOT EXISTS TB_TASKFOLDER (" +
                    " id integer," +
                    " name text," +
                    " private integer," +
                    " archived integer," +
                    " ord integer," +
                    " SYNC long );");

            db.execSQL("Create table IF NOT EXISTS TB_TASKCONTEXT (" +
                    " id integer," +
                    " name text," +
                    " SYNC long );");

            // One column with no key, so a calendar ID may be stored more than once.
            db.execSQL("Create table IF NOT EXISTS TB_HOLIDAYCALENDAR (" +
                    " CalendarID integer);");

            // Month holds the 1-based month, and DateInMillis holds the instant CalendarDao
            // derives from Year, Month and Date.
            db.execSQL("Create table IF NOT EXISTS TB_PRIVATEHOLIDAY (" +
                    " HolidayID integer," +
                    " EventID integer," +
                    " Year integer," +
                    " Month integer," +
                    " Date integer," +
                    " DateInMillis long," +
                    " Deleted integer);");

            // CalendarID is supplied by the caller, not generated.
            db.execSQL("Create table IF NOT EXISTS TB_CALENDARMANAGE (" +
                    " CalendarID integer," +
                    " Name text," +
                    " Color integer," +
                    " Holiday integer," +
                    " Special integer," +
                    " Account text," +
                    " Visible integer);");

            // The column order here matches the positional reads in
            // CalendarDao.queryAnniversaries.
            db.execSQL("Create table IF NOT EXISTS TB_ANNIVERSARY (" +
                    " AnniversaryID integer," +
                    " Name text," +
                    " Location text," +
                    " Memo text," +
                    " Year integer," +
                    " Month integer," +
                    " Date integer," +
                    " RRule text," +
                    " RRuleType integer," +
                    " EventID integer," +
                    " CalendarID integer," +
                    " Alarm integer);");
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only these two are dropped. Because onCreate uses IF NOT EXISTS, every other table keeps
        // its rows across the upgrade, and TB_TASKSYNC is recreated empty.
        db.execSQL("DROP TABLE IF EXISTS TB_TODO");
        db.execSQL("DROP TABLE IF EXISTS TB_TASKSYNC");

        onCreate(db);
    }
}
