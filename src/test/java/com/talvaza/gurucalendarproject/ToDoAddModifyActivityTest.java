package com.talvaza.gurucalendarproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.talvaza.gurucalendarproject.app.CalendarManager;
import com.talvaza.gurucalendarproject.app.CalendarRepositoryHolder;
import com.talvaza.gurucalendarproject.event.CalendarEvent;
import com.talvaza.gurucalendarproject.sync2.ContextData;
import com.talvaza.gurucalendarproject.sync2.FolderData;
import com.talvaza.gurucalendarproject.sync2.TaskDao;
import com.talvaza.gurucalendarproject.sync2.ToodleDoData;

@RunWith(RobolectricTestRunner.class)
public class ToDoAddModifyActivityTest {
	@Before
	public void setUp() throws Exception {
		AppTestEnvironment.reset();
		// Runs after the reset, so each test starts with exactly this local calendar.
		CalendarManager.getInstance().createCalendar("GuruCalendar_Local", "My calendar", 0xFF3366CC);
	}

	private ToDoAddModifyActivity open(int mode, int id) {
		Intent in = new Intent().putExtra("MODE", mode).putExtra("TODOID", id);
		return Robolectric.buildActivity(ToDoAddModifyActivity.class, in).setup().get();
	}

	private static void pick(int index) {
		// Clicks an item of the most recent alert dialog; the caller must have opened that dialog.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
	}

	private static String text(ToDoAddModifyActivity screen, int button) {
		// Each form button shows its chosen value in its own tvButtonTitle.
		return ((TextView) screen.findViewById(button).findViewById(R.id.tvButtonTitle)).getText().toString();
	}

	@Test
	public void newTaskWithEveryFieldThenAnEdit() {
		FolderData folder = new FolderData();
		folder.id = 7;
		folder.name = "Work";
		TaskDao.insertFolder(folder);
		ContextData context = new ContextData();
		context.id = 9;
		context.name = "Home";
		TaskDao.insertContext(context);

		ToDoAddModifyActivity screen = open(1, -1);
		// an empty title is refused
		screen.findViewById(R.id.btnAddEvent).performClick();
		// Saving with an empty title shows this error and stores no task.
		assertEquals(screen.getString(R.string.error_empty_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(TaskDao.getAllTasks().isEmpty());

		((EditText) screen.findViewById(R.id.etAddTitle)).setText("Dentist");
		((EditText) screen.findViewById(R.id.etAddDescription)).setText("Bring the card");
		screen.findViewById(R.id.btnAddPriority).performClick();
		// Item 4 of the priority list shows as "Top" and is saved as priority 3, per the asserts
		// below.
		pick(4);
		screen.findViewById(R.id.btnAddFolder).performClick();
		// Item 1 of the folder and context dialogs selects the inserted folder 7 and context 9.
		pick(1);
		screen.findViewById(R.id.btnAddContext).performClick();
		pick(1);
		assertEquals("Top", text(screen, R.id.btnAddPriority));
		assertEquals("Work", text(screen, R.id.btnAddFolder));
		assertEquals("Home", text(screen, R.id.btnAddContext));
		screen.findViewById(R.id.btnAddEndDate).performClick();
		// Runs posted work so that the date picker fragment exists before it is looked up by tag.
		ShadowLooper.idleMainLooper();
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, 3);
		DatePickerDialog date = (DatePickerDialog) screen.getSupportFragmentManager().findFragmentByTag("datepicker");
		date.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		date.getView().findViewById(com.fourmob.datetimepicker.R.id.done).performClick();
		new DueTimeSetListener(screen).onTimeSet(null, 15, 30); // what the time picker hands back
		((CheckBox) screen.findViewById(R.id.cbStar)).setChecked(true);
		screen.findViewById(R.id.btnAddEvent).performClick();
		// A valid save finishes the activity.
		assertTrue(screen.isFinishing());

		ToodleDoData saved = TaskDao.getAllTasks().get(0);
		assertEquals("Dentist", saved.title);
		assertEquals("Bring the card", saved.note);
		assertEquals(3, saved.priority);
		assertEquals(7, saved.folder);
		assertEquals(9, saved.context);
		assertEquals(1, saved.star);
		assertEquals(0, saved.completed);
		assertEquals(1, saved.sync);
		// Only the day of year is compared for the date, and only the hour and minute for the
		// time, both read in the default time zone.
		Calendar due = Calendar.getInstance();
		due.setTimeInMillis(saved.dueDate);
		assertEquals(day.get(Calendar.DAY_OF_YEAR), due.get(Calendar.DAY_OF_YEAR));
		Calendar time = Calendar.getInstance();
		time.setTimeInMillis(saved.dueTime);
		assertEquals(15, time.get(Calendar.HOUR_OF_DAY));
		assertEquals(30, time.get(Calendar.MINUTE));
		// the task's event in the task calendar
		CalendarEvent event = CalendarRepositoryHolder.getDataSource().getEvent(saved.eventId);
		assertEquals("Dentist", event.title);
		assertEquals(CalendarManager.getInstance().getTaskCalendarId(), event.calendarId);

		// edit: the form shows the task; title and completed change; the event follows
		screen = open(3, saved.id);
		// Edit mode fills the form from the stored task.
		assertEquals("Dentist", ((EditText) screen.findViewById(R.id.etAddTitle)).getText().toString());
		assertEquals("Top", text(screen, R.id.btnAddPriority));
		assertEquals("Work", text(screen, R.id.btnAddFolder));
		((EditText) screen.findViewById(R.id.etAddTitle)).setText("Dentist at 4");
		((CheckBox) screen.findViewById(R.id.cbComplete)).setChecked(true);
		screen.findViewById(R.id.btnAddEvent).performClick();
		ToodleDoData edited = TaskDao.getTask(saved.id);
		assertEquals("Dentist at 4", edited.title);
		assertTrue(edited.completed > 0);
		// Editing keeps sync at 1, and the linked event takes the new title.
		assertEquals(1, edited.sync);
		assertEquals("Dentist at 4", CalendarRepositoryHolder.getDataSource().getEvent(saved.eventId).title);
	}
}
