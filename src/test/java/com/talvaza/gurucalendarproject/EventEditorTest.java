/*
 * Tests the event editor opened in add mode through openEditor. One test saves an event with a
 * reminder, an attendee taken from contacts, a daily repeat and a to-do, then reads each back from
 * the data source and the task table. The others check four cases: an empty title only shows an
 * error; a start at or past the end pushes the end; reminders stop at five; a repeat end date
 * survives a zone west of UTC. dailyPicker drives the recurrence picker fragment, and chooseItem
 * and openEditor are reused by other tests.
 */
package com.talvaza.gurucalendarproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.talvaza.gurucalendarproject.app.CalendarDataStore;
import com.talvaza.gurucalendarproject.app.CalendarManager;
import com.talvaza.gurucalendarproject.app.CalendarRepositoryHolder;
import com.talvaza.gurucalendarproject.contactautocomplete.ContactEntry;
import com.talvaza.gurucalendarproject.event.CalendarEvent;
import com.talvaza.gurucalendarproject.event.EventInstance;
import com.talvaza.gurucalendarproject.recurrencepicker.RecurrencePickerDialog;
import com.talvaza.gurucalendarproject.sync2.TaskDao;
import com.talvaza.gurucalendarproject.sync2.ToodleDoData;

@RunWith(RobolectricTestRunner.class)
public class EventEditorTest {
	int calendarId;

	@Before
	public void setUp() {
		// Each test gets providers registered through StandInProviders and one calendar, whose id
		// a saved event must carry.
		stubs.providers.StandInProviders.register();
		calendarId = CalendarManager.getInstance().createCalendar("mine", "Mine", Color.BLUE);
	}

	/** The editor as DayGridView.openAddEvent opens it for 10 March 2027. */
	static EventAddModifyActivity openEditor() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventAddModifyActivity.class);
		intent.putExtra("MODE", 0);
		intent.putExtra("YEAR", 2027);
		intent.putExtra("MONTH", 2);
		intent.putExtra("DATE", 10);
		return Robolectric.buildActivity(EventAddModifyActivity.class, intent).setup().get();
	}

	/**
	 * Idles so the dialog opened by the last click is shown, clicks the list row at index on the
	 * latest dialog, passing index as both position and id, then idles so the choice has been
	 * applied.
	 */
	static void chooseItem(int index) {
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getListView().performItemClick(null, index, index);
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void addEventSavesItWithReminderAttendeeAndRepeat() {
		// One contact whose data1, the address column of email rows, holds the email, so the
		// attendee adapter offers exactly one suggestion.
		ContentValues contact = new ContentValues();
		contact.put("display_name", "Ann Lee");
		contact.put("data1", "ann@example.com");
		contact.put("contact_id", 1);
		RuntimeEnvironment.getApplication().getContentResolver().insert(ContactsContract.CommonDataKinds.Email.CONTENT_URI, contact);

		EventAddModifyActivity editor = openEditor();
		editor.titleField.setText("Budget meeting");
		editor.locationField.setText("Room 4");
		editor.findViewById(ResourceIds.btnAddAlarmIcon).performClick();
		chooseItem(2);
		assertEquals(1, editor.attendeeAdapter.getCount());
		editor.attendeeInput.addContact(editor.attendeeAdapter.getItem(0));

		// End choice 2 ends after a number of occurrences, as the COUNT=3 rule below shows;
		// pressing done applies the picker to the repeat button.
		View pickerView = dailyPicker(editor, 2).getView();
		((EditText) pickerView.findViewById(ResourceIds.endCount)).setText("3");
		pickerView.findViewById(ResourceIds.done_button).performClick();
		// The repeat button keeps the rule string as its tag and shows a readable form in its
		// title.
		assertEquals("FREQ=DAILY;COUNT=3", editor.repeatButton.getTag());
		assertEquals("Daily, for 3 times", ((TextView) editor.repeatButton.findViewById(ResourceIds.tvButtonTitle)).getText().toString());

		((CheckBox) editor.findViewById(ResourceIds.cbTodoAdd)).setChecked(true);
		editor.addEventButton.performClick();
		assertTrue(editor.isFinishing());

		CalendarDataStore store = CalendarRepositoryHolder.getDataSource();
		Calendar from = Calendar.getInstance();
		from.set(2027, 2, 10, 0, 0, 0);
		Calendar to = (Calendar) from.clone();
		// Five days from the start of day 10 take in the three daily occurrences on days 10, 11
		// and 12.
		to.add(Calendar.DATE, 5);
		ArrayList<EventInstance> instances = store.queryInstancesInRange(from, to);
		assertEquals(3, instances.size());
		EventInstance first = instances.get(0);
		assertEquals("Budget meeting", first.title);
		CalendarEvent saved = store.getEvent(first.eventIdentifier);
		assertEquals("Room 4", saved.eventLocation);
		assertEquals(calendarId, saved.calendarId);
		assertEquals(1, store.getReminders(saved.id).size());
		// The attendee's email comes back in the location field of the returned entry.
		assertEquals("ann@example.com", store.getAttendees(saved.id).get(0).location);
		// the to-do made with it: linked to the saved series, due on its first occurrence's end date
		ToodleDoData todo = null;
		for (ToodleDoData task : TaskDao.getAllTasks())
			if (task.title.equals("Budget meeting"))
				todo = task;
		assertEquals(saved.id, todo.eventId);
		// The due time is read in UTC, and its day of month must equal that of the editor's
		// end-date button, whose tag holds the chosen Calendar.
		Calendar due = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		due.setTimeInMillis(todo.dueDate);
		assertEquals(((Calendar) editor.endDateButton.getTag()).get(Calendar.DATE), due.get(Calendar.DATE));
	}

	@Test
	public void emptyTitleShowsTheErrorAndSavesNothing() {
		EventAddModifyActivity editor = openEditor();
		editor.addEventButton.performClick();
		assertTrue(!editor.isFinishing());
		assertNotNull(ShadowDialog.getLatestDialog());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		Calendar from = Calendar.getInstance();
		// A year from January 1 covers the year the editor opened on, so no instance there means
		// nothing was saved.
		from.set(2027, 0, 1);
		Calendar to = (Calendar) from.clone();
		to.add(Calendar.YEAR, 1);
		assertEquals(0, CalendarRepositoryHolder.getDataSource().queryInstancesInRange(from, to).size());
	}

	@Test
	public void startTimeAtOrPastTheEndPushesTheEndAnHourLater() {
		EventAddModifyActivity editor = openEditor();
		// the time picker's answers for the start (0) and the end (1) button
		new TimePickedListener(editor, 0).onTimeSet(null, 9, 0);
		new TimePickedListener(editor, 1).onTimeSet(null, 10, 0);
		new TimePickedListener(editor, 0).onTimeSet(null, 10, 30);
		Calendar end = (Calendar) editor.endTimeButton.getTag();
		assertEquals(11, end.get(Calendar.HOUR_OF_DAY));
		assertEquals(30, end.get(Calendar.MINUTE));
	}

	@Test
	public void noMoreThanFiveReminders() {
		EventAddModifyActivity editor = openEditor();
		View insertRow = editor.findViewById(ResourceIds.layoutAlarmInsert);
		// Before each of the five picks the insert row must still be visible, and each pick
		// chooses a different item, 1 to 5.
		for (int i = 0; i < 5; i++) {
			assertEquals(View.VISIBLE, insertRow.getVisibility());
			editor.alarmButton.performClick();
			chooseItem(i + 1);
		}
		// Six layouts are expected for five reminders, and the insert row is hidden once the fifth
		// is added.
		assertEquals(6, editor.alarmLayouts.size());
		assertEquals(View.GONE, insertRow.getVisibility());
	}

	@Test
	public void repeatEndDateKeepsThatDayWestOfUtc() {
		TimeZone zone = TimeZone.getDefault();
		// New York is behind UTC, so 22:00 there already falls on the next day in UTC; the old
		// default is restored in finally even when an assertion fails.
		TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
		try {
			// a timed event at 22:00 and an all-day one, both daily until 12 March
			for (int allDay = 0; allDay < 2; allDay++) {
				EventAddModifyActivity editor = openEditor();
				editor.titleField.setText("Night shift");
				new TimePickedListener(editor, 0).onTimeSet(null, 22, 0);
				editor.allDayCheckBox.setChecked(allDay == 1);
				RecurrencePickerDialog picker = dailyPicker(editor, 1);
				View pickerView = picker.getView();
				// End choice 1 ends on a date, set here straight through the picker's date
				// callback as day 12 of month index 2.
				picker.onDateSet(null, 2027, 2, 12);
				pickerView.findViewById(ResourceIds.done_button).performClick();
				assertEquals("Daily, until March 12, 2027", ((TextView) editor.repeatButton.findViewById(ResourceIds.tvButtonTitle)).getText().toString());
				editor.addEventButton.performClick();
			}
			Calendar from = Calendar.getInstance();
			from.set(2027, 2, 8, 0, 0, 0);
			Calendar to = (Calendar) from.clone();
			to.add(Calendar.DATE, 10);
			// Each event repeats on days 10, 11 and 12, so the two give six instances in the ten
			// days from day 8; an end date moved a day earlier would drop the day-12 ones.
			assertEquals(6, CalendarRepositoryHolder.getDataSource().queryInstancesInRange(from, to).size());
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	/** Opens the editor's repeat picker, switched on and daily, with the given end choice. */
	private static RecurrencePickerDialog dailyPicker(EventAddModifyActivity editor, int endChoice) {
		// Clicking repeat queues the picker fragment, and idling runs that transaction so the
		// fragment can be found by its tag; frequency item 0 is daily, as the DAILY rules asserted
		// above show.
		editor.repeatButton.performClick();
		ShadowLooper.idleMainLooper();
		RecurrencePickerDialog picker = (RecurrencePickerDialog) editor.getSupportFragmentManager().findFragmentByTag("recurrencepicker");
		View pickerView = picker.getView();
		((android.widget.CompoundButton) pickerView.findViewById(ResourceIds.repeat_switch)).setChecked(true);
		((android.widget.Spinner) pickerView.findViewById(ResourceIds.freqSpinner)).setSelection(0);
		((android.widget.Spinner) pickerView.findViewById(ResourceIds.endSpinner)).setSelection(endChoice);
		return picker;
	}
}
