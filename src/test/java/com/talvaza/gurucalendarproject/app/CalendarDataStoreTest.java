/*
 * Checks the calendar data store under Robolectric. Before each test, setUp registers
 * StandInProviders, takes the store from CalendarRepositoryHolder and creates a Work calendar. The
 * tests then insert single, weekly-repeating and all-day events and read them back as instances,
 * both for a month range and for single Julian days. They also check the instances after an edit,
 * a delete, hiding the calendar and deleting a whole calendar.
 */
package com.talvaza.gurucalendarproject.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.talvaza.gurucalendarproject.CalendarApplication;
import com.talvaza.gurucalendarproject.event.CalendarEvent;
import com.talvaza.gurucalendarproject.event.EventInstance;
import com.talvaza.gurucalendarproject.provider.FeatureRegistry;
import com.talvaza.gurucalendarproject.sync.ActivityRouter;
import com.talvaza.gurucalendarproject.util.TimeUtils;

import stubs.providers.StandInProviders;

@RunWith(RobolectricTestRunner.class)
public class CalendarDataStoreTest {
	/**
	 * Milliseconds in one hour (60 × 60 × 1000), the same length as the P3600S duration that
	 * addWeekly sets, so a weekly instance ends at its start plus HOUR.
	 */
	static final long HOUR = 3600000L;

	CalendarDataStore store;
	int calendarId;

	@Before
	public void setUp() {
		StandInProviders.register();
		store = CalendarRepositoryHolder.getDataSource();
		// Each test starts with this one calendar, which is why creating one more makes
		// listCalendars report 2 in the last test.
		calendarId = CalendarManager.getInstance().createCalendar("Work", "Work", 0xFF00AA00);
	}

	/**
	 * Gives a local time in the default zone. clear() resets minutes, seconds and milliseconds, so
	 * equal arguments always give equal values. The month argument is 1-based, so 3 becomes
	 * Calendar's index 2.
	 */
	static long at(int year, int month, int day, int hour) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year, month - 1, day, hour, 0, 0);
		return c.getTimeInMillis();
	}

	/**
	 * Same as at, but at 00:00 UTC, which is the form the all-day holiday's start and end take.
	 */
	static long utcMidnight(int year, int month, int day) {
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		c.clear();
		c.set(year, month - 1, day);
		return c.getTimeInMillis();
	}

	CalendarEvent event(String title, long start, long end) {
		CalendarEvent e = new CalendarEvent();
		e.calendarId = calendarId;
		e.title = title;
		e.startTime = start;
		e.endTime = end;
		e.timeZone = TimeZone.getDefault().getID();
		return e;
	}

	/**
	 * A repeating event is stored with end 0 and gets its length from duration P3600S (3600 s, one
	 * hour). COUNT=4 yields four weekly instances, and the method returns the new event's id.
	 */
	int addWeekly(String title, long start) {
		CalendarEvent e = event(title, start, 0);
		e.duration = "P3600S";
		e.recurrenceRule = "FREQ=WEEKLY;COUNT=4";
		return store.insertRecurringEvent(e);
	}

	static int count(ArrayList<EventInstance> list, String title) {
		int n = 0;
		for (EventInstance i : list) {
			if (title.equals(i.title)) n++;
		}
		return n;
	}

	@Test
	public void applicationStartFillsTheColumnsAndInstallsTheFeatureChecks() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof CalendarApplication);
		assertEquals(RuntimeEnvironment.getApplication(), ActivityRouter.getInstance().getContext());
		assertEquals("calendar_displayName", CalendarColumns.displayNameColumn);
		assertEquals("begin", EventColumns2.instanceBeginColumn);
		// the package name holds "gurucalendarpro": the pro edition
		assertTrue(FeatureRegistry.isNotificationsEnabled());
		assertTrue(FeatureRegistry.isReminderEnabled());
		assertFalse(FeatureRegistry.isSyncEnabled());
	}

	@Test
	public void singleRepeatingAndAllDayEventsGiveTheirInstancesForARangeAndADay() {
		store.insertEvent(event("Dentist", at(2025, 3, 10, 10), at(2025, 3, 10, 11)));
		addWeekly("Standup", at(2025, 3, 3, 9));
		CalendarEvent holiday = event("Holiday", utcMidnight(2025, 3, 12), utcMidnight(2025, 3, 14));
		holiday.allDay = 1;
		holiday.timeZone = "UTC";
		store.insertEvent(holiday);

		Calendar begin = Calendar.getInstance();
		begin.setTimeInMillis(at(2025, 3, 1, 0));
		Calendar end = Calendar.getInstance();
		end.setTimeInMillis(at(2025, 3, 31, 0));
		ArrayList<EventInstance> month = store.queryInstancesInRange(begin, end);
		// The six are 1 Dentist, 4 Standup instances (on days 3, 10, 17 and 24) and 1 Holiday.
		assertEquals(6, month.size());
		assertEquals(4, count(month, "Standup"));
		// Sorted by begin, the list runs Standup, Standup, Dentist (10:00 comes after 9:00 on the
		// same day), Holiday, then the third Standup at index 4. Its end is its 9:00 start plus
		// the hour.
		assertEquals(at(2025, 3, 17, 9) + HOUR, month.get(4).instanceEnd);

		// Noon keeps the Julian day away from midnight. On that day the 9:00 Standup comes before
		// the 10:00 Dentist.
		ArrayList<EventInstance> day = store.getInstancesOnDayVisible(TimeUtils.getJulianDay(at(2025, 3, 10, 12)));
		assertEquals(2, day.size());
		assertEquals("Standup", day.get(0).title);
		assertEquals("Dentist", day.get(1).title);
		// The all-day holiday, stored as two UTC midnights, gives one instance on each of its two
		// days.
		assertEquals(1, store.getInstancesOnDayVisible(TimeUtils.getJulianDay(at(2025, 3, 12, 12))).size());
		assertEquals(1, store.getInstancesOnDayVisible(TimeUtils.getJulianDay(at(2025, 3, 13, 12))).size());
		// a hidden calendar's events are not shown
		store.setCalendarVisible(calendarId, false);
		// Both events still exist; only the calendar's visibility removed them from the day.
		assertEquals(0, store.getInstancesOnDayVisible(TimeUtils.getJulianDay(at(2025, 3, 10, 12))).size());
	}

	@Test
	public void editingAndDeletingAnEventChangeItsInstances() {
		int id = store.insertEvent(event("Dentist", at(2025, 3, 10, 10), at(2025, 3, 10, 11)));
		CalendarEvent e = store.getEvent(id);
		e.title = "Doctor";
		e.startTime = at(2025, 3, 11, 14);
		e.endTime = at(2025, 3, 11, 15);
		store.updateEvent(e);

		// The edit moved the event to the next day, so the old day must be left empty rather than
		// keep a second instance.
		assertEquals(0, store.getInstancesOnDayVisible(TimeUtils.getJulianDay(at(2025, 3, 10, 12))).size());
		ArrayList<EventInstance> day = store.getInstancesOnDayVisible(TimeUtils.getJulianDay(at(2025, 3, 11, 12)));
		assertEquals(1, day.size());
		assertEquals("Doctor", day.get(0).title);
		// The instance points back to the edited event through eventIdentifier.
		assertEquals(id, day.get(0).eventIdentifier);

		store.deleteEvent(id);
		assertNull(store.getEvent(id));
		assertEquals(0, store.getInstancesOnDayVisible(TimeUtils.getJulianDay(at(2025, 3, 11, 12))).size());
	}

	@Test
	public void aLocalCalendarIsCreatedListedAndDeletedWithItsEvents() {
		CalendarManager manager = CalendarManager.getInstance();
		int id = manager.createCalendar("Trips", "Trips", 0xFFFF7814);
		assertEquals("LOCAL", store.getCalendarById(id).accountType);
		assertEquals(2, manager.listCalendars().size());
		CalendarEvent e = event("Flight", at(2025, 3, 10, 10), at(2025, 3, 10, 11));
		e.calendarId = id;
		int eventId = store.insertEvent(e);

		// Deleting the calendar also removes its Flight event, as the getEvent check after it
		// shows.
		assertEquals(1, manager.deleteCalendar(id));
		assertNull(store.getCalendarById(id));
		assertNull(store.getEvent(eventId));
		assertEquals(1, manager.listCalendars().size());
	}
}
