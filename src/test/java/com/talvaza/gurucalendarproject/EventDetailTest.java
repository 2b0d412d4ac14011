/*
 * Tests the event detail screen under Robolectric. Each test adds events with addEvent, finds them
 * again with march, and opens the detail screen on the first instance through openDetail; dialogs
 * are answered with confirm. The tests check three things: the screen shows the event's fields and
 * saves or drops a reminder at once; delete after confirmation finishes the screen and leaves no
 * instance; modify and copy start the editor, whose save changes the event or adds a second one.
 * The static helpers are reused by the other test classes in this package.
 */
package com.talvaza.gurucalendarproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Calendar;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.provider.CalendarContract;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import com.talvaza.gurucalendarproject.app.CalendarDataStore;
import com.talvaza.gurucalendarproject.app.CalendarManager;
import com.talvaza.gurucalendarproject.app.CalendarRepositoryHolder;
import com.talvaza.gurucalendarproject.event.CalendarEvent;
import com.talvaza.gurucalendarproject.event.EventInstance;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EventDetailTest {
	CalendarDataStore store;
	int calendarId;

	@Before
	public void setUp() {
		// Runs before each test: providers are registered through StandInProviders first, then a
		// calendar is created whose display name Mine the detail screen is expected to show.
		stubs.providers.StandInProviders.register();
		calendarId = CalendarManager.getInstance().createCalendar("mine", "Mine", Color.BLUE);
		store = CalendarRepositoryHolder.getDataSource();
	}

	/** A one-hour event at 10:00 on the given day of March 2027, with rrule if not null. */
	static int addEvent(CalendarDataStore store, int calendarId, String title, int day, String rrule) {
		// Month 2 is March because Calendar months count from 0; set leaves the milliseconds of
		// now in place, so the next line clears them to start on a whole second.
		Calendar start = Calendar.getInstance();
		start.set(2027, 2, day, 10, 0, 0);
		start.set(Calendar.MILLISECOND, 0);
		CalendarEvent event = new CalendarEvent();
		event.calendarId = calendarId;
		event.title = title;
		event.eventLocation = "Room 4";
		event.description = "Bring the figures";
		event.startTime = start.getTimeInMillis();
		event.endTime = event.startTime + 3600000;
		event.timeZone = start.getTimeZone().getID();
		event.guestsCanSeeGuests = 1;
		if (rrule == null) {
			return store.insertEvent(event);
		}
		// A repeating event is stored with its rule and an ISO 8601 duration of 3600 seconds, one
		// hour, instead of an end time, so endTime is reset to 0 before insertRecurringEvent.
		event.recurrenceRule = rrule;
		event.duration = "P3600S";
		event.endTime = 0;
		return store.insertRecurringEvent(event);
	}

	static ArrayList<EventInstance> march(CalendarDataStore store) {
		Calendar from = Calendar.getInstance();
		from.set(2027, 2, 1, 0, 0, 0);
		// Cloned so that moving the end a month ahead leaves the start of the range alone.
		Calendar to = (Calendar) from.clone();
		to.add(Calendar.MONTH, 1);
		return store.queryInstancesInRange(from, to);
	}

	/**
	 * Idles the main looper so the pending dialog is shown, presses its positive button, then
	 * idles again so work the click posts has run before the caller asserts.
	 */
	static void confirm() {
		ShadowLooper.idleMainLooper();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	EventDetailActivity openDetail() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventDetailActivity.class);
		// The first instance's eventId travels as the INSTANCEID extra; tests call this right
		// after adding their event, so index 0 is that event, and setup() takes the activity
		// through create, start and resume.
		intent.putExtra("INSTANCEID", march(store).get(0).eventId);
		return Robolectric.buildActivity(EventDetailActivity.class, intent).setup().get();
	}

	@Test
	public void detailShowsTheEventAndSavesRemindersAtOnce() {
		int eventId = addEvent(store, calendarId, "Budget meeting", 10, null);
		// It ends on the same day of the next month.
		CalendarEvent event = store.getEvent(eventId);
		// Adding 31 days of 24 hours moves the end from March 10 to April 10, which is why the
		// date line must contain "Apr 10".
		event.endTime += 31L * 24 * 3600000;
		store.updateEvent(event);
		// One attendee goes in through the store, while the organizer is written straight through
		// the content resolver with RELATIONSHIP_ORGANIZER, so the screen has to find it by that
		// relationship.
		store.insertAttendee(eventId, "Ann Lee", "ann@example.com");
		ContentValues organizer = new ContentValues();
		organizer.put(CalendarContract.Attendees.EVENT_ID, eventId);
		organizer.put(CalendarContract.Attendees.ATTENDEE_NAME, "Bob Kim");
		organizer.put(CalendarContract.Attendees.ATTENDEE_EMAIL, "bob@example.com");
		organizer.put(CalendarContract.Attendees.ATTENDEE_RELATIONSHIP, CalendarContract.Attendees.RELATIONSHIP_ORGANIZER);
		RuntimeEnvironment.getApplication().getContentResolver().insert(CalendarContract.Attendees.CONTENT_URI, organizer);

		EventDetailActivity detail = openDetail();
		assertEquals("Budget meeting", text(detail, ResourceIds.tvTitle));
		assertEquals("Mine", text(detail, ResourceIds.tvCalendarName));
		assertEquals("Room 4", text(detail, ResourceIds.tvLocation));
		assertEquals("Bob Kim", text(detail, ResourceIds.tvOrganizer));
		assertEquals("Bring the figures", text(detail, ResourceIds.tvDescription));
		// Two attendee rows exist, yet the count shown is expected to be 1, leaving the organizer
		// out.
		assertTrue(text(detail, ResourceIds.tvAttendeeName).endsWith("(1)"));
		assertTrue(text(detail, ResourceIds.tvDateTime), text(detail, ResourceIds.tvDateTime).contains("Apr 10"));

		// The add icon opens a choice list, and picking item 2 must store a reminder at once, with
		// no save step.
		detail.findViewById(ResourceIds.btnAddAlarmIcon).performClick();
		EventEditorTest.chooseItem(2);
		assertEquals(1, store.getReminders(eventId).size());
		((android.view.View) detail.alarmViews.get(0).getParent()).findViewById(ResourceIds.btnAddAlarmIcon).performClick();
		assertEquals(0, store.getReminders(eventId).size());
	}

	static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void deleteButtonDeletesTheEvent() {
		addEvent(store, calendarId, "Budget meeting", 10, null);
		EventDetailActivity detail = openDetail();
		detail.findViewById(ResourceIds.btnTopDelete).performClick();
		confirm();
		assertTrue(detail.isFinishing());
		assertEquals(0, march(store).size());
	}

	@Test
	public void modifyEditsAndCopyAddsAnEvent() {
		int eventId = addEvent(store, calendarId, "Budget meeting", 10, null);
		store.insertAttendee(eventId, "Ann Lee", "ann@example.com");
		EventDetailActivity detail = openDetail();
		detail.findViewById(ResourceIds.btnTopModify).performClick();
		// Robolectric records the started intent instead of launching it, so the test builds the
		// editor from it; MODE 2 is the edit mode.
		Intent edit = shadowOf(detail).getNextStartedActivity();
		assertEquals(2, edit.getIntExtra("MODE", -1));
		EventAddModifyActivity editor = Robolectric.buildActivity(EventAddModifyActivity.class, edit).setup().get();
		assertEquals("Budget meeting", editor.titleField.getText().toString());
		editor.titleField.setText("Budget review");
		editor.addEventButton.performClick();
		assertEquals("Budget review", store.getEvent(eventId).title);
		// the attendee the editor showed is kept once, not added again
		assertEquals(1, store.getAttendees(eventId).size());

		detail.findViewById(ResourceIds.btnTopCopy).performClick();
		// The copy intent opens another editor, and saving under a new title must add a second
		// event at the same start, so both instances in the month begin at the same moment.
		Intent copy = shadowOf(detail).getNextStartedActivity();
		editor = Robolectric.buildActivity(EventAddModifyActivity.class, copy).setup().get();
		editor.titleField.setText("Budget copy");
		editor.addEventButton.performClick();
		ArrayList<EventInstance> instances = march(store);
		assertEquals(2, instances.size());
		assertEquals(instances.get(0).instanceBegin, instances.get(1).instanceBegin);
	}
}
