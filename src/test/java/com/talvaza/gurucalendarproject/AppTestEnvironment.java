package com.talvaza.gurucalendarproject;

import java.lang.reflect.Field;

import com.talvaza.gurucalendarproject.app.CalendarManager;
import com.talvaza.gurucalendarproject.app.CalendarRepositoryHolder;
import com.talvaza.gurucalendarproject.database.DbManager;
import com.talvaza.gurucalendarproject.sync.Preferences;
import com.talvaza.gurucalendarproject.sync2.SyncManager;

import stubs.providers.StandInProviders;

/**
 * A fresh device for each test: the provider stand-ins, and none of the app's static caches
 * (preferences, database helper, sync and calendar managers) carried over from the previous test's application.
 */
public final class AppTestEnvironment {
	private AppTestEnvironment() {
	}

	public static void reset() throws Exception {
		StandInProviders.register();
		clear(Preferences.class, "prefs");
		clear(DbManager.class, "helper");
		clear(SyncManager.class, "instance");
		clear(CalendarManager.class, "instance");
		clear(CalendarRepositoryHolder.class, "dataSource");
		Field taskCalendar = CalendarManager.class.getDeclaredField("taskCalendarId");
		taskCalendar.setAccessible(true);
		taskCalendar.setInt(null, -1);
	}

	private static void clear(Class<?> owner, String name) throws Exception {
		Field f = owner.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, null);
	}
}
