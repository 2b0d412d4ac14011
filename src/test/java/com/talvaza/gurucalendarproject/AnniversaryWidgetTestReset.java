package com.talvaza.gurucalendarproject;

import java.lang.reflect.Field;

import com.talvaza.gurucalendarproject.app.CalendarManager;
import com.talvaza.gurucalendarproject.app.CalendarRepositoryHolder;
import com.talvaza.gurucalendarproject.database.DbManager;
import com.talvaza.gurucalendarproject.sync.Preferences;

/**
 * Registers the provider stand-ins and drops the app's static caches (preferences, database helper,
 * calendar manager and data store) left over from the previous test's application.
 */
public final class AnniversaryWidgetTestReset {
	private AnniversaryWidgetTestReset() {
	}

	public static void freshDevice() throws Exception {
		stubs.providers.StandInProviders.register();
		clear(Preferences.class, "prefs");
		clear(DbManager.class, "helper");
		clear(CalendarManager.class, "instance");
		clear(CalendarRepositoryHolder.class, "dataSource");
	}

	private static void clear(Class<?> owner, String name) throws Exception {
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, null);
	}
}
