/*
 * Round-trips calendars through IcsHelper's iCalendar export and import, and imports hand-written
 * .ics text. The first test fills a calendar with a weekly, a Seoul-zoned and an all-day event,
 * exports it and imports the file into a new calendar. It then compares both calendars' instances
 * through instances. The second test checks UTC times, colons inside values, an event alarm, a
 * to-do's alarm and a time with no zone.
 */
package com.talvaza.gurucalendarproject.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import android.os.Environment;

import com.talvaza.gurucalendarproject.app.CalendarDataStore;
import com.talvaza.gurucalendarproject.app.CalendarManager;
import com.talvaza.gurucalendarproject.app.CalendarRepositoryHolder;
import com.talvaza.gurucalendarproject.event.CalendarEvent;
import com.talvaza.gurucalendarproject.event.EventInstance;

import stubs.providers.StandInProviders;

@RunWith(RobolectricTestRunner.class)
public class IcsHelperTest {
	/**
	 * Set in each test once the providers are registered.
	 */
	CalendarDataStore store;

	/**
	 * Uses a fixed year and month index 2 (the third month, since Calendar counts months from 0),
	 * at the given day and time in zone.
	 */
	static long at(String zone, int day, int hour, int minute) {
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone(zone));
		c.clear();
		c.set(2025, 2, day, hour, minute, 0);
		return c.getTimeInMillis();
	}

	CalendarEvent event(int calendarId, String title, String location, String zone, long start, long end) {
		CalendarEvent e = new CalendarEvent();
		e.calendarId = calendarId;
		e.title = title;
		e.eventLocation = location;
		e.timeZone = zone;
		e.startTime = start;
		e.endTime = end;
		return e;
	}

	/** Each instance of the calendar in March as title, location, begin, end, all-day and rule. */
	List<String> instances(int calendarId) {
		Calendar from = Calendar.getInstance();
		from.setTimeInMillis(at("UTC", 1, 0, 0));
		Calendar to = Calendar.getInstance();
		to.setTimeInMillis(at("UTC", 31, 0, 0));
		List<String> rows = new ArrayList<String>();
		for (EventInstance i : store.queryInstancesBetween("calendar_id=?", new String[] { "" + calendarId }, from, to)) {
			rows.add(i.title + "|" + i.eventLocation + "|" + i.instanceBegin + "|" + i.instanceEnd + "|" + i.allDay + "|" + i.recurrenceRule);
		}
		return rows;
	}

	@Test
	public void exportedCalendarImportsIntoAnotherWithTheSameInstances() throws Exception {
		StandInProviders.register();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		store = CalendarRepositoryHolder.getDataSource();
		String zone = TimeZone.getDefault().getID();
		int source = CalendarManager.getInstance().createCalendar("Home", "Home", 0xFF0000AA);

		CalendarEvent weekly = event(source, "Standup", "Room 1: east", zone, at(zone, 3, 9, 30), 0);
		// P5400S is 90 minutes, and with COUNT=4 the standup gives four of the six instances.
		weekly.duration = "P5400S";
		weekly.recurrenceRule = "FREQ=WEEKLY;COUNT=4";
		store.insertRecurringEvent(weekly);
		// Stored in Asia/Seoul, so the export must keep its zone and wall time, as the DTSTART
		// check shows.
		store.insertEvent(event(source, "Call: budget", "Online", "Asia/Seoul",
				at("Asia/Seoul", 11, 9, 0), at("Asia/Seoul", 11, 10, 0)));
		CalendarEvent holiday = event(source, "Holiday", null, "UTC", at("UTC", 12, 0, 0), at("UTC", 14, 0, 0));
		holiday.allDay = 1;
		store.insertEvent(holiday);

		IcsHelper ics = IcsHelper.getInstance();
		ics.exportCalendar(source);
		File file = new File(ics.getExportDir(), ics.getExportFileName());
		assertTrue(ics.getExportFileName().startsWith("GuruCalendarBackup_Home_"));
		String text = new String(Files.readAllBytes(file.toPath()));
		// Lines in the file end in a carriage return and line feed.
		assertTrue(text.contains("RRULE:FREQ=WEEKLY;COUNT=4\r\n"));
		assertTrue(text.contains("DTSTART;TZID=Asia/Seoul:20250311T090000\r\n"));

		int copy = CalendarManager.getInstance().createCalendar("Copy", "Copy", 0xFF00AA00);
		// importFile returns 3, one per exported event; the repeating event counts once even
		// though it has four instances.
		assertEquals(3, ics.importFile(copy, ics.getExportDir(), ics.getExportFileName()));
		List<String> expected = instances(source);
		assertEquals(6, expected.size());
		assertEquals(expected, instances(copy));
	}

	@Test
	public void importReadsUtcTimesColonsInValuesAndTheAlarm() throws Exception {
		StandInProviders.register();
		store = CalendarRepositoryHolder.getDataSource();
		int calendarId = CalendarManager.getInstance().createCalendar("Home", "Home", 0xFF0000AA);
		File dir = RuntimeEnvironment.getApplication().getCacheDir();
		// One event in UTC, with a colon inside SUMMARY and an alarm 15 minutes before.
		Files.write(new File(dir, "other.ics").toPath(), ("BEGIN:VCALENDAR\r\nBEGIN:VEVENT\r\n"
				+ "SUMMARY:Meeting: budget\r\nDTSTART:20250310T090000Z\r\nDTEND:20250310T100000Z\r\nUID:abc@other\r\n"
				+ "BEGIN:VALARM\r\nACTION:DISPLAY\r\nTRIGGER:-PT15M\r\nEND:VALARM\r\n"
				+ "END:VEVENT\r\nEND:VCALENDAR\r\n").getBytes());

		assertEquals(1, IcsHelper.getInstance().importFile(calendarId, dir.getPath(), "other.ics"));
		CalendarEvent e = store.getEventsForCalendar(calendarId).get(0);
		assertEquals("Meeting: budget", e.title);
		// Times ending in Z are read as UTC.
		assertEquals(at("UTC", 10, 9, 0), e.startTime);
		assertEquals(at("UTC", 10, 10, 0), e.endTime);
		// The reminder's minutes come back in the field named month: 15 for TRIGGER:-PT15M.
		assertEquals(15, store.getReminders(e.id).get(0).month);

		// a to-do's alarm is passed over, and a DATE-TIME value without Z is a local time
		Files.write(new File(dir, "todo.ics").toPath(), ("BEGIN:VCALENDAR\r\nBEGIN:VTODO\r\n"
				+ "BEGIN:VALARM\r\nTRIGGER:-PT5M\r\nEND:VALARM\r\nEND:VTODO\r\nBEGIN:VEVENT\r\nSUMMARY:Lunch\r\n"
				+ "DTSTART;VALUE=DATE-TIME:20250311T120000\r\nDTEND;VALUE=DATE-TIME:20250311T130000\r\nEND:VEVENT\r\nEND:VCALENDAR\r\n").getBytes());
		int other = CalendarManager.getInstance().createCalendar("Other", "Other", 0xFF00AA00);
		// Only the VEVENT is imported; the VTODO before it is not.
		assertEquals(1, IcsHelper.getInstance().importFile(other, dir.getPath(), "todo.ics"));
		e = store.getEventsForCalendar(other).get(0);
		assertEquals(0, e.allDay);
		// Without Z or TZID the times are taken in the default zone, and the event is not all-day.
		assertEquals(at(TimeZone.getDefault().getID(), 11, 12, 0), e.startTime);
	}
}
