package com.talvaza.gurucalendarproject.sync;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;

import com.talvaza.gurucalendarproject.app.CalendarDataStore;
import com.talvaza.gurucalendarproject.app.CalendarManager;
import com.talvaza.gurucalendarproject.app.CalendarRepositoryHolder;
import com.talvaza.gurucalendarproject.app.CalendarUris;
import com.talvaza.gurucalendarproject.event.CalendarEvent;
import com.talvaza.gurucalendarproject.event.EventInstance;

import stubs.providers.StandInProviders;

/** The series menu's deletes, as the confirm dialog runs them (RecurringDeleteCallback). */
@RunWith(RobolectricTestRunner.class)
public class EventActionsTest {
	CalendarDataStore store;
	EventActions actions;
	int seriesId;

	static long march(int day) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(2025, 2, day, 9, 0, 0);
		return c.getTimeInMillis();
	}

	@Before
	public void setUp() {
		StandInProviders.register();
		store = CalendarRepositoryHolder.getDataSource();
		CalendarEvent e = new CalendarEvent();
		e.calendarId = CalendarManager.getInstance().createCalendar("Work", "Work", 0xFF00AA00);
		e.title = "Standup";
		e.startTime = march(3);
		e.timeZone = TimeZone.getDefault().getID();
		e.duration = "P3600S";
		e.recurrenceRule = "FREQ=WEEKLY;COUNT=4";
		seriesId = store.insertRecurringEvent(e);
		actions = new EventActions(Robolectric.buildActivity(Activity.class).setup().get());
	}

	void markSynced() {
		ContentValues values = new ContentValues();
		values.put("_sync_id", "series-1");
		store.updateValues(ContentUris.withAppendedId(CalendarUris.eventsUri, seriesId), values);
	}

	ArrayList<EventInstance> inMarch() {
		Calendar from = Calendar.getInstance();
		from.setTimeInMillis(march(1));
		Calendar to = Calendar.getInstance();
		to.setTimeInMillis(march(31));
		return store.queryInstancesInRange(from, to);
	}

	List<Long> begins() {
		List<Long> begins = new ArrayList<Long>();
		for (EventInstance i : inMarch()) {
			begins.add(i.instanceBegin);
		}
		return begins;
	}

	/** Opens the series delete menu on the occurrence of the given day and confirms the entry choice. */
	void delete(int day, int choice) {
		int instanceId = -1;
		for (EventInstance i : inMarch()) {
			if (i.instanceBegin == march(day)) instanceId = i.eventId;
		}
		actions.showDeleteMenu(null, 10, instanceId, 1);
		new RecurringDeleteCallback(actions, choice, store.getInstanceById(instanceId), store).onConfirm();
	}

	@Test
	public void deletingThisOccurrenceOfASyncedSeriesLeavesTheOthers() {
		markSynced();
		delete(10, 0);
		assertEquals(List.of(march(3), march(17), march(24)), begins());
	}

	@Test
	public void deletingFromNowOnEndsTheSeriesBeforeThatOccurrence() {
		markSynced();
		delete(17, 1);
		assertEquals(List.of(march(3), march(10)), begins());
		// from the first occurrence on is the whole series
		delete(3, 1);
		assertEquals(List.of(), begins());
	}

	@Test
	public void deletingAllRemovesEveryOccurrence() {
		markSynced();
		delete(10, 2);
		assertEquals(List.of(), begins());
	}

	@Test
	public void withoutASyncIdTheMenuOffersNoSingleDeleteSoTheFirstEntryEndsTheSeries() {
		delete(10, 0);
		assertEquals(List.of(march(3)), begins());
	}
}
