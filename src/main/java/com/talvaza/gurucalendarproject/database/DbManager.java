/*
 * Holds one lazily created DatabaseHelper, at schema version 11, shared by every CalendarDao call.
 */
package com.talvaza.gurucalendarproject.database;

import android.database.sqlite.SQLiteOpenHelper;

import com.talvaza.gurucalendarproject.sync.ActivityRouter;

public class DbManager {
    private static SQLiteOpenHelper helper = null;

    public static SQLiteOpenHelper getHelper() {
        // Created on first use with the context ActivityRouter provides; later calls reuse it.
        if (helper == null) helper = new DatabaseHelper(ActivityRouter.getInstance().getContext(), 11);
        return helper;
    }

    public static void closeHelper() {
        // Goes through getHelper, so it first creates the helper if none exists yet.
        getHelper().close();
    }
}
