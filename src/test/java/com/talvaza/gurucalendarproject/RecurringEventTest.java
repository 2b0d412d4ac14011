/*
 * Checks the day list's row menu on recurring events. setUp creates one calendar, and addSeries
 * inserts a daily 10:00 series running 10 to 14 March, optionally marked as synced. pick opens the
 * day list on a March date and chooses an action and then a series scope from the first row's
 * menu. Edits are checked through the MODE the editor is started with and the per-day titles that
 * follow; deletes are checked through the days that remain. titles and clear read or empty March
 * through EventDetailTest.march.
 */
package com.talvaza.gurucalendarproject;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Calendar;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import com.talvaza.gurucalendarproject.app.CalendarDataStore;
import com.talvaza.gurucalendarproject.app.CalendarManager;
import com.talvaza.gurucalendarproject.app.CalendarRepositoryHolder;
import com.talvaza.gurucalendarproject.event.CalendarEvent;
import com.talvaza.gurucalendarproject.event.EventInstance;
import com.talvaza.gurucalendarproject.util.TimeUtils;

import static org.robolectric.Shadows.shadowOf;

/** Editing and deleting one day of a daily series (10 to 14 March) from the day list's row menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class RecurringEventTest {
	CalendarDataStore store;
	int calendarId;

	@Before
	public void setUp() {
		stubs.providers.StandInProviders.register();
		calendarId = CalendarManager.getInstance().createCalendar("mine", "Mine", Color.BLUE);
		store = CalendarRepositoryHolder.getDataSource();
	}

	/** The series, synced (with a sync id) when "this" must be offered. */
	void addSeries(boolean synced) {
		// The UNTIL ends the daily series at the last second of 14 March UTC, giving five 10:00
		// occurrences.
		int id = EventDetailTest.addEvent(store, calendarId, "Standup", 10, "FREQ=DAILY;UNTIL=20270314T235959Z");
		if (synced) {
			ContentValues values = new ContentValues();
			values.put(CalendarContract.Events._SYNC_ID, "remote-1");
			// _SYNC_ID is written as the sync adapter, so the URI carries CALLER_IS_SYNCADAPTER
			// with the account name and type; appending the id limits the update to this event.
			Uri uri = CalendarContract.Events.CONTENT_URI.buildUpon().appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
					.appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, "GuruCalendar")
					.appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, "LOCAL").build();
			RuntimeEnvironment.getApplication().getContentResolver().update(ContentUris.withAppendedId(uri, id), values, null, null);
		}
	}

	/** Opens the day list on the given day of March and picks menu item, then the series choice. */
	DayListActivity pick(int date, int menuItem, int seriesChoice) {
		Calendar day = Calendar.getInstance();
		day.set(2027, 2, date, 0, 0, 0);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DayListActivity.class);
		// Month 2 is March; the chosen day goes in as a Julian day under JULIANDAY.
		intent.putExtra("JULIANDAY", TimeUtils.getJulianDay(day.getTimeInMillis()));
		DayListActivity dayList = Robolectric.buildActivity(DayListActivity.class, intent).setup().visible().get();
		// Idling lets the list load its rows before row 0's menu is opened.
		ShadowLooper.idleMainLooper();
		new DayListSwipeListener(dayList).onClickBackView(0);
		// The first choice is the action (0 edit, 1 delete in these tests) and the second the
		// series scope in the dialog that follows.
		EventEditorTest.chooseItem(menuItem);
		EventEditorTest.chooseItem(seriesChoice);
		return dayList;
	}

	String titles() {
		StringBuilder sb = new StringBuilder();
		ArrayList<EventInstance> instances = EventDetailTest.march(store);
		for (EventInstance instance : instances) {
			Calendar begin = Calendar.getInstance();
			begin.setTimeInMillis(instance.instanceBegin);
			// Each entry reads "date title; ", with a "?" after the title when the instance does
			// not begin at 10:00, so a shifted time shows up in the string.
			sb.append(begin.get(Calendar.DATE)).append(' ').append(instance.title).append(begin.get(Calendar.HOUR_OF_DAY) == 10 ? "" : "?").append("; ");
		}
		return sb.toString();
	}

	/**
	 * An event is deleted only if getEvent still finds it, since later instances of an already
	 * deleted series are skipped that way.
	 */
	void clear() {
		for (EventInstance instance : EventDetailTest.march(store)) {
			if (store.getEvent(instance.eventIdentifier) != null) {
				store.deleteEvent(instance.eventIdentifier);
			}
		}
	}

	void edit(DayListActivity dayList, int mode) {
		Intent intent = shadowOf(dayList).getNextStartedActivity();
		// MODE records which scope started the editor; -1 means the extra is missing.
		assertEquals(mode, intent.getIntExtra("MODE", -1));
		EventAddModifyActivity editor = Robolectric.buildActivity(EventAddModifyActivity.class, intent).setup().get();
		editor.titleField.setText("Retro");
		editor.addEventButton.performClick();
	}

	@Test
	public void editThisFromNowOrAll() {
		addSeries(true);
		// With a sync id, scope 0 is "this" and the editor opens in mode 4, so only 12 March is
		// renamed.
		edit(pick(12, 0, 0), 4);
		assertEquals("10 Standup; 11 Standup; 12 Retro; 13 Standup; 14 Standup; ", titles());
		clear();

		addSeries(false);
		// Without a sync id, scope 0 opens mode 5 and renames 12 to 14 March.
		edit(pick(12, 0, 0), 5);
		assertEquals("10 Standup; 11 Standup; 12 Retro; 13 Retro; 14 Retro; ", titles());
		clear();

		addSeries(false);
		// Scope 1 opens mode 6 and renames all five days.
		edit(pick(12, 0, 1), 6);
		assertEquals("10 Retro; 11 Retro; 12 Retro; 13 Retro; 14 Retro; ", titles());
		clear();

		// "from now on" with a new rule, the picker opened once more: the days before keep theirs
		addSeries(false);
		EventAddModifyActivity editor = Robolectric.buildActivity(EventAddModifyActivity.class, shadowOf(pick(12, 0, 0)).getNextStartedActivity()).setup().get();
		editor.repeatButton.performClick();
		ShadowLooper.idleMainLooper();
		// The recurrence picker is a fragment tagged recurrencepicker, found once the looper has
		// idled.
		View picker = editor.getSupportFragmentManager().findFragmentByTag("recurrencepicker").getView();
		((Spinner) picker.findViewById(ResourceIds.freqSpinner)).setSelection(1);
		((Spinner) picker.findViewById(ResourceIds.endSpinner)).setSelection(0);
		picker.findViewById(ResourceIds.done_button).performClick();
		editor.repeatButton.performClick();
		editor.addEventButton.performClick();
		assertEquals("10 Standup; 11 Standup; 17 Standup; 24 Standup; 31 Standup; ", titles());
	}

	@Test
	public void deleteThisFromNowOrAll() {
		addSeries(true);
		// For a synced series, scopes 0, 1 and 2 delete this day, from this day on, and all.
		pick(12, 1, 0);
		EventDetailTest.confirm();
		assertEquals("10 Standup; 11 Standup; 13 Standup; 14 Standup; ", titles());
		// From 13 March on removes the 13th and the 14th.
		pick(13, 1, 1);
		EventDetailTest.confirm();
		assertEquals("10 Standup; 11 Standup; ", titles());
		pick(10, 1, 2);
		EventDetailTest.confirm();
		assertEquals("", titles());

		// Without a sync id the menu offers no "this": its first entry ends the series there,
		// and from the first occurrence on that is the whole series.
		addSeries(false);
		pick(12, 1, 0);
		EventDetailTest.confirm();
		assertEquals("10 Standup; 11 Standup; ", titles());
		pick(10, 1, 0);
		EventDetailTest.confirm();
		assertEquals("", titles());
	}

	@Test
	public void fromNowOnEndsAnAllDaySeriesTheDayBefore() {
		CalendarEvent event = new CalendarEvent();
		event.calendarId = calendarId;
		event.title = "Holiday";
		// Starts at UTC midnight on 10 March: five daily one-day occurrences, 10 to 14 March.
		event.startTime = java.time.LocalDate.of(2027, 3, 10).atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli();
		event.timeZone = "UTC";
		event.allDay = 1;
		event.duration = "P1D";
		event.recurrenceRule = "FREQ=DAILY;COUNT=5";
		store.insertRecurringEvent(event);
		// Deleting from 12 March on must end the series before the 12th's all-day instance.
		pick(12, 1, 0);
		EventDetailTest.confirm();
		// the 10th and the 11th stay
		assertEquals(2, EventDetailTest.march(store).size());
	}
}
