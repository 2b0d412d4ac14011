/*
 * Exercises anniversaries end to end under Robolectric: each test starts from a reset environment
 * with one new calendar, then drives the list screen, the add/edit form or EventHelper. Each test
 * checks both the Anniversary record in CalendarDao and the all-day event it points to in the data
 * store. addAnniversary writes fixtures straight to the store, and onDay looks a date up through
 * the instance query. utcMillis and millis keep apart the UTC midnight used for all-day event
 * times and the local midnight used for displayed dates and Julian days.
 */
package com.talvaza.gurucalendarproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.format.Time;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.app.CalendarDataStore;
import com.talvaza.gurucalendarproject.app.CalendarManager;
import com.talvaza.gurucalendarproject.app.CalendarRepositoryHolder;
import com.talvaza.gurucalendarproject.database.Anniversary;
import com.talvaza.gurucalendarproject.database.CalendarDao;
import com.talvaza.gurucalendarproject.drawer.DrawerNavigator;
import com.talvaza.gurucalendarproject.event.CalendarEvent;
import com.talvaza.gurucalendarproject.event.EventInstance;
import com.talvaza.gurucalendarproject.util.DateFormatter;
import com.talvaza.gurucalendarproject.util.EventHelper;
import com.talvaza.gurucalendarproject.util.EventInfo;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AnniversaryTest {
	private CalendarDataStore store;
	private int calendarId;
	/**
	 * Read once per test instance, so every expected date within one test derives from the same
	 * day.
	 */
	private final LocalDate today = LocalDate.now();

	@Before
	public void setUp() throws Exception {
		// Must run before the calendar is created; later checks such as valueAt(0) and the zero
		// counts rely on starting with no anniversaries.
		AppTestEnvironment.reset();
		// Every fixture and form-created event is expected to land in this calendar unless a test
		// moves it.
		calendarId = CalendarManager.getInstance().createCalendar("anniversaries", "Anniversaries", 0xFF3366CC);
		store = CalendarRepositoryHolder.getDataSource();
	}

	@Test
	public void theDrawerOpensTheListByMonthAndATapShowsTheInfo() {
		// Trip is a one-off ten days back, shown as +10 days since; Wedding repeats yearly on 1
		// January, so it counts down to the coming one.
		int trip = addAnniversary("Trip", today.minusDays(10), null);
		int wedding = addAnniversary("Wedding", LocalDate.of(today.getYear() - 5, 1, 1), "FREQ=YEARLY");
		DrawerNavigator.openAnniversaryView();
		// The drawer starts the screen through an Intent; building the activity from that intent
		// gives it the real extras.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		AnniversaryActivity activity = Robolectric.buildActivity(AnniversaryActivity.class, intent).create().start().resume().get();
		ListView list = (ListView) activity.findViewById(ResourceIds.listAnniversary);

		// Two months, each a header and its row, the earlier month first.
		assertEquals(4, list.getAdapter().getCount());
		// Positions run Trip header 0, Trip row 1, Wedding header 2, Wedding row 3.
		View tripRow = list.getAdapter().getView(1, null, list);
		assertEquals("Trip", text(tripRow, ResourceIds.tvName));
		assertEquals("+10", text(tripRow, ResourceIds.tvDDay));
		View weddingRow = list.getAdapter().getView(3, null, list);
		LocalDate coming = nextJanuaryFirst();
		// For example, today 2024-03-15 gives coming 2025-01-01, 292 days away, so the expected
		// text is "-292".
		assertEquals("-" + ChronoUnit.DAYS.between(today, coming), text(weddingRow, ResourceIds.tvDDay));

		list.performItemClick(weddingRow, 3, 3);
		Dialog info = ShadowDialog.getLatestDialog();
		assertEquals("Wedding", text(info, ResourceIds.tvTitle));
		assertEquals("Memo of Wedding", text(info, ResourceIds.tvMemo));
		assertEquals("Place of Wedding", text(info, ResourceIds.tvLocation));
		// The original date is expected from local midnight and the coming date from UTC midnight,
		// so each expectation matches a different time base.
		assertEquals(DateFormatter.formatMonthDay(millis(LocalDate.of(today.getYear() - 5, 1, 1))), text(info, ResourceIds.tvOriginalDate));
		assertEquals(DateFormatter.formatMonthDay(utcMillis(coming)), text(info, ResourceIds.tvCommingDate));
		// Only presence is checked for the repeat-type label, not its wording.
		assertTrue(text(info, ResourceIds.tvRRuleType).length() > 0);
		assertEquals("-" + ChronoUnit.DAYS.between(today, coming), text(info, ResourceIds.tvDDay));

		// Long-press, then edit: the form opens on this anniversary.
		longPress(list, weddingRow, 3);
		// Entry 0 of the long-press menu is edit; MODE 2 is the same edit mode that openForm(2,
		// id) uses below.
		EventEditorTest.chooseItem(0);
		Intent edit = shadowOf(activity).getNextStartedActivity();
		assertEquals(AnniversaryAddModifyActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals(2, edit.getIntExtra("MODE", 0));
		assertEquals(wedding, edit.getIntExtra("ANNIVERSARYID", 0));

		// Long-press, then delete (confirmed): the event and the record go, the list shrinks.
		int eventId = CalendarDao.getAnniversary(trip).eventId;
		longPress(list, tripRow, 1);
		EventEditorTest.chooseItem(1);
		EventDetailTest.confirm();
		assertNull(store.getEvent(eventId));
		assertNull(CalendarDao.getAnniversary(trip));
		// Both Trip's month header and its row disappear, so the count falls from 4 to 2.
		assertEquals(2, list.getAdapter().getCount());
	}

	@Test
	public void addWritesAYearlyAllDayEventAndTheRecord() {
		// Mode 1 opens an empty add form; -1 stands for no existing record.
		AnniversaryAddModifyActivity form = openForm(1, -1);
		((EditText) form.findViewById(ResourceIds.etAddTitle)).setText("Birthday");
		((EditText) form.findViewById(ResourceIds.etAddDescription)).setText("Cake");
		((EditText) form.findViewById(ResourceIds.etAddLocation)).setText("Home");
		// Calls the date listener directly rather than showing a picker; Calendar months are
		// zero-based, so FEBRUARY is 1 while the saved month is 2.
		new AnniversaryDateSetListener(form).onDateSet(null, 2020, Calendar.FEBRUARY, 10);
		// A new anniversary starts as one-time; the picker makes it yearly.
		TextView repeat = (TextView) form.findViewById(ResourceIds.btnAddRepeat).findViewById(ResourceIds.tvButtonTitle);
		String oneTime = form.getString(StringResourceIds.repeat_one_time);
		assertEquals(oneTime, repeat.getText().toString());
		form.findViewById(ResourceIds.btnAddRepeat).performClick();
		// Runs pending main-thread work so the recurrence picker fragment shown by the click
		// exists before findFragmentByTag.
		ShadowLooper.idleMainLooper();
		View picker = form.getSupportFragmentManager().findFragmentByTag("recurrencepicker").getView();
		((CompoundButton) picker.findViewById(ResourceIds.repeat_switch)).setChecked(true);
		((Spinner) picker.findViewById(ResourceIds.freqSpinner)).setSelection(3);
		// Index 3 of the frequency spinner is expected to give yearly, as the "FREQ=YEARLY" check
		// below confirms.
		picker.findViewById(ResourceIds.done_button).performClick();
		assertNotEquals(oneTime, repeat.getText().toString());
		form.findViewById(ResourceIds.btnAddEvent).performClick();

		assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
		Anniversary saved = CalendarDao.getAllAnniversaries().valueAt(0);
		assertEquals("Birthday", saved.title);
		assertEquals("Cake", saved.description);
		assertEquals("Home", saved.location);
		// Packs the date into one number, 2020*10000 + 2*100 + 10 = 20200210, so a single
		// assertion covers year, month and day.
		assertEquals(2020 * 10000 + 2 * 100 + 10, saved.year * 10000 + saved.month * 100 + saved.dayOfMonth);
		assertEquals("FREQ=YEARLY", saved.repeatRule);
		CalendarEvent event = store.getEvent(saved.eventId);
		assertEquals(calendarId, event.calendarId);
		assertEquals(1, event.allDay);
		// The month view's query finds it on its date, and on that date in later years.
		assertEquals("Birthday", onDay(LocalDate.of(2020, 2, 10)).title);
		// A later year finding it shows the yearly rule expands, and the next day finding nothing
		// shows the event stays on its one date.
		assertEquals("Birthday", onDay(LocalDate.of(2031, 2, 10)).title);
		assertNull(onDay(LocalDate.of(2031, 2, 11)));
	}

	@Test
	public void westOfUtcTheEventKeepsThePickedDate() {
		TimeZone zone = TimeZone.getDefault();
		// New York is behind UTC, so local midnight of 10 February is 05:00 UTC; the check below
		// expects the start at UTC midnight, not local midnight.
		TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
		try {
			AnniversaryAddModifyActivity form = openForm(1, -1);
			((EditText) form.findViewById(ResourceIds.etAddTitle)).setText("Birthday");
			new AnniversaryDateSetListener(form).onDateSet(null, 2020, Calendar.FEBRUARY, 10);
			form.findViewById(ResourceIds.btnAddEvent).performClick();
			int eventId = CalendarDao.getAllAnniversaries().valueAt(0).eventId;
			assertEquals(utcMillis(LocalDate.of(2020, 2, 10)), store.getEvent(eventId).startTime);
		} finally {
			// Restored in finally so a failed assertion cannot leave later tests in the wrong
			// zone.
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void anEmptyTitleIsRefused() {
		AnniversaryAddModifyActivity form = openForm(1, -1);
		// The refusal returns -1, and neither a record nor an event is written.
		assertEquals(-1, form.saveAnniversary(false));
		assertEquals(0, CalendarDao.getAllAnniversaries().size());
		assertEquals(0, store.getEventsForCalendar(calendarId).size());
	}

	@Test
	public void editChangesTheRecordAndItsEvent() {
		int id = addAnniversary("Wedding", LocalDate.of(2015, 6, 20), null);
		int eventId = CalendarDao.getAnniversary(id).eventId;
		AnniversaryAddModifyActivity form = openForm(2, id);
		EditText title = (EditText) form.findViewById(ResourceIds.etAddTitle);
		assertEquals("Wedding", title.getText().toString());
		title.setText("Wedding day");
		new AnniversaryDateSetListener(form).onDateSet(null, 2016, Calendar.JULY, 21);
		form.findViewById(ResourceIds.btnAddEvent).performClick();

		Anniversary saved = CalendarDao.getAnniversary(id);
		assertEquals("Wedding day", saved.title);
		assertEquals(2016 * 10000 + 7 * 100 + 21, saved.year * 10000 + saved.month * 100 + saved.dayOfMonth);
		// Editing keeps the same event id instead of inserting a new event.
		assertEquals(eventId, saved.eventId);
		assertEquals("Wedding day", store.getEvent(eventId).title);
		// The edited all-day event spans its day from UTC midnight, as a new one does.
		assertEquals(utcMillis(LocalDate.of(2016, 7, 21)), store.getEvent(eventId).startTime);
		// The end is the next day's UTC midnight, 86400000 ms after the start, as in
		// addAnniversary.
		assertEquals(utcMillis(LocalDate.of(2016, 7, 22)), store.getEvent(eventId).endTime);
		assertEquals("Wedding day", onDay(LocalDate.of(2016, 7, 21)).title);
		// The old date no longer finds the event.
		assertNull(onDay(LocalDate.of(2015, 6, 20)));

		// moved to another calendar: the event is there, and only there
		int other = CalendarManager.getInstance().createCalendar("family", "Family", 0xFF00AA00);
		form = openForm(2, id);
		// Selects the target calendar by its index in the form's list, as a spinner choice would.
		new CalendarPickListener(form).onItemSelected(form.calendars.indexOf(form.findCalendar(other)));
		form.findViewById(ResourceIds.btnAddEvent).performClick();
		assertEquals(other, store.getEvent(CalendarDao.getAnniversary(id).eventId).calendarId);
		// Moving calendars gives the event a new id: the old event is gone and the first calendar
		// holds no events.
		assertNull(store.getEvent(eventId));
		assertEquals(0, store.getEventsForCalendar(calendarId).size());
	}

	@Test
	public void dDayAndComingDateAcrossTheYearEnd() {
		// A yearly date on 1 January counts down to next year's, with a negative D-day.
		int newYear = addAnniversary("New year", LocalDate.of(today.getYear() - 3, 1, 1), "FREQ=YEARLY");
		EventInfo info = EventHelper.buildEventInfo(RuntimeEnvironment.getApplication(), CalendarDao.getAnniversary(newYear));
		LocalDate coming = nextJanuaryFirst();
		// Calendar.MONTH is zero-based, so +1 lines it up with LocalDate.
		assertEquals(coming, LocalDate.of(info.endDate.get(Calendar.YEAR), info.endDate.get(Calendar.MONTH) + 1, info.endDate.get(Calendar.DAY_OF_MONTH)));
		// An upcoming yearly date yields a negative count, e.g. 292 days ahead gives -292.
		assertEquals(-ChronoUnit.DAYS.between(today, coming), info.daysUntil);
		// A one-off date on last 31 December counts up from it.
		LocalDate eve = LocalDate.of(today.getYear() - 1, 12, 31);
		int once = addAnniversary("Eve", eve, null);
		info = EventHelper.buildEventInfo(RuntimeEnvironment.getApplication(), CalendarDao.getAnniversary(once));
		// A past one-off date yields the positive number of days since it.
		assertEquals(ChronoUnit.DAYS.between(eve, today), info.daysUntil);
	}

	private static void longPress(ListView list, View row, int position) {
		// Invokes the long-click listener directly, passing the position as both position and id.
		list.getOnItemLongClickListener().onItemLongClick(list, row, position, position);
	}

	private LocalDate nextJanuaryFirst() {
		LocalDate date = LocalDate.of(today.getYear(), 1, 1);
		// If 1 January has already passed this year the next year's is used; on 1 January itself
		// today is returned, giving a D-day of 0.
		return date.isBefore(today) ? date.plusYears(1) : date;
	}

	private AnniversaryAddModifyActivity openForm(int mode, int id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnniversaryAddModifyActivity.class);
		intent.putExtra("MODE", mode);
		intent.putExtra("ANNIVERSARYID", id);
		// setup() takes the activity through create, start and resume, so its views are ready to
		// use.
		return Robolectric.buildActivity(AnniversaryAddModifyActivity.class, intent).setup().get();
	}

	/** Stores an anniversary the way the form does: its all-day event first, then the record. */
	private int addAnniversary(String title, LocalDate date, String rrule) {
		CalendarEvent event = new CalendarEvent();
		event.calendarId = calendarId;
		event.title = title;
		event.startTime = utcMillis(date);
		// 86400000 ms is one day, so the event covers exactly its date in UTC.
		event.endTime = event.startTime + 86400000L;
		// A UTC zone together with a UTC-midnight start keeps the stored date from shifting with
		// the default zone.
		event.timeZone = "UTC";
		event.allDay = 1;
		event.recurrenceRule = rrule;
		Anniversary anniversary = new Anniversary();
		anniversary.title = title;
		anniversary.description = "Memo of " + title;
		anniversary.location = "Place of " + title;
		anniversary.year = date.getYear();
		anniversary.month = date.getMonthValue();
		anniversary.dayOfMonth = date.getDayOfMonth();
		anniversary.repeatRule = rrule;
		anniversary.calendarId = calendarId;
		// One-off events go through insertEvent; recurring ones also get duration P1D and go
		// through insertRecurringEvent.
		if (rrule == null) {
			anniversary.eventId = store.insertEvent(event);
		} else {
			event.duration = "P1D";
			anniversary.eventId = store.insertRecurringEvent(event);
		}
		CalendarDao.addAnniversary(anniversary);
		// The record's id is found by scanning for the event id just stored, since keys are what
		// getAnniversary takes; no match ends in the AssertionError.
		for (int i = 0; i < CalendarDao.getAllAnniversaries().size(); i++) {
			if (CalendarDao.getAllAnniversaries().valueAt(i).eventId == anniversary.eventId) {
				return CalendarDao.getAllAnniversaries().keyAt(i);
			}
		}
		throw new AssertionError("not stored");
	}

	private EventInstance onDay(LocalDate date) {
		Time time = new Time();
		time.set(millis(date));
		// The Julian day of the date in the default zone, used as both ends of the query.
		int day = Time.getJulianDay(millis(date), time.gmtoff);
		for (EventInstance instance : store.queryInstanceLite(null, null, day, day)) {
			// The query reaches a day either side; startDay and endDay place it, as in the month view.
			if (instance.calendarId == calendarId && instance.lastUpdated <= day && instance.sortOrder >= day) {
				return instance;
			}
		}
		return null;
	}

	private static long utcMillis(LocalDate date) {
		// UTC midnight, e.g. 2020-02-10 gives 1581292800000.
		return date.atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli();
	}

	private static long millis(LocalDate date) {
		// Local midnight; in New York 2020-02-10 gives 1581310800000, five hours after the UTC
		// value.
		return date.atStartOfDay(TimeZone.getDefault().toZoneId()).toInstant().toEpochMilli();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * A separate overload because Dialog is not a View and has its own findViewById.
	 */
	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}
}
