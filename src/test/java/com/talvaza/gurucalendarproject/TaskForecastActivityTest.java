/*
 * Drives the task forecast screen end to end over seeded tasks and one calendar event. Tasks go
 * straight into TaskDao with due dates at noon UTC relative to today, and then the activity is
 * built. settle() lets the list's reload finish and lays the list out, so its rows can be found.
 * The single test walks through the day strip counts and filter, quick add, completion from a row
 * and from the info dialog, the event row, starring from a row's back view, and the multi-select
 * actions. After each step it checks TaskDao or the list.
 */
package com.talvaza.gurucalendarproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
public class TaskForecastActivityTest {
	/**
	 * Set inside the test; every helper reads it, so helpers work only after the activity is
	 * built.
	 */
	TaskForecastActivity screen;

	@Before
	public void setUp() throws Exception {
		AppTestEnvironment.reset();
	}

	/** Noon UTC, days from today, as the quick add stores it. */
	static long noon(int days) {
		// Today's UTC date at 12:00 shifted by days; for example, noon(-2) is two days ago at
		// 12:00 UTC.
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		c.set(Calendar.HOUR_OF_DAY, 12);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		c.add(Calendar.DAY_OF_MONTH, days);
		return c.getTimeInMillis();
	}

	static int addTask(String title, long dueDate) {
		ToodleDoData t = new ToodleDoData();
		t.title = title;
		t.dueDate = dueDate;
		t.priority = 1;
		t.sync = 1;
		return TaskDao.insertTask(t);
	}

	private String count(int day) {
		// Each day cell of the strip has its own tvItemCount, so the lookup is scoped to that
		// cell.
		return ((TextView) screen.findViewById(day).findViewById(R.id.tvItemCount)).getText().toString();
	}

	/** Runs the list's reload (an AsyncTask) to its end and lays the list out again. */
	private void settle() throws Exception {
		// Fifty rounds of a 10 ms sleep plus draining the main looper, about half a second in all,
		// give the background reload time to post its result.
		for (int i = 0; i < 50; i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		// A fixed 480 by 2000 layout creates the child views that row() and touch() search.
		screen.swipeListView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		screen.swipeListView.layout(0, 0, 480, 2000);
	}

	/** Task titles of the list, after its "tasks" header. */
	private List<String> tasks() {
		List<String> out = new ArrayList<String>();
		// Only TaskItem2 entries are kept, which is why the Standup event row never appears in the
		// result.
		for (ListItem2 item : screen.adapter.tasks)
			if (item instanceof TaskItem2)
				out.add(((TaskItem2) item).title);
		return out;
	}

	private View row(String title) {
		// Only laid-out children are searched; null means no visible row has the title, and
		// callers then fail on it.
		for (int i = 0; i < screen.swipeListView.getChildCount(); i++) {
			TextView t = (TextView) screen.swipeListView.getChildAt(i).findViewById(R.id.tvTitle);
			if (t != null && title.equals(t.getText().toString()))
				return screen.swipeListView.getChildAt(i);
		}
		return null;
	}

	/** A finger put down on the row, which is how the swipe list learns of it. */
	private View touch(String title) {
		View row = row(title);
		// The touch lands 5 pixels below the row's top edge, so the list maps it to that row.
		screen.swipeListView.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, row.getTop() + 5, 0));
		return row;
	}

	/** Long-press selection of one row, then one of the action mode's items. */
	private void act(String title, int action) {
		// Checking the row starts the list's choice action mode, which is then read from the
		// platform field by reflection.
		screen.swipeListView.setItemChecked(screen.swipeListView.getPositionForView(row(title)), true);
		ActionMode mode = ReflectionHelpers.getField(screen.swipeListView, "mChoiceActionMode");
		mode.getMenu().performIdentifierAction(action, 0);
		ShadowLooper.idleMainLooper();
	}

	private void confirm() throws Exception {
		// Confirms the latest dialog's positive button, then waits for the reload.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
	}

	@Test
	public void dayStripFilterQuickAddRowActionsAndMultiSelect() throws Exception {
		// Seeds one task two days overdue, three due today, one in two days and one 30 days out.
		int old = addTask("Overdue", noon(-2));
		int a = addTask("Today A", noon(0));
		addTask("Today B", noon(0));
		int c = addTask("Today C", noon(0));
		addTask("In two days", noon(2));
		addTask("Next month", noon(30));
		ToodleDoData dated = new ToodleDoData();
		dated.title = "Next month";
		dated.dueDate = noon(30);
		CalendarManager.getInstance().insertTask(dated); // makes the task calendar, whose events the list leaves out
		CalendarEvent standup = new CalendarEvent();
		standup.calendarId = CalendarManager.getInstance().createCalendar("GuruCalendar_Local", "My calendar", 0xFF3366CC);
		standup.title = "Standup";
		// Standup runs from 10:00 local time today for one hour (3,600,000 ms) in a calendar that
		// is not the task calendar, so it is listed as an event row.
		Calendar ten = Calendar.getInstance();
		ten.set(Calendar.HOUR_OF_DAY, 10);
		standup.startTime = ten.getTimeInMillis();
		standup.endTime = standup.startTime + 3600000;
		standup.timeZone = TimeZone.getDefault().getID();
		CalendarRepositoryHolder.getDataSource().insertEvent(standup);
		screen = Robolectric.buildActivity(TaskForecastActivity.class).create().start().resume().get();
		settle();

		// the day strip counts each day's open tasks; the list shows today's
		assertEquals(Arrays.asList("1", "3", "0", "1", "0", "0", "1"), Arrays.asList(count(R.id.dayPast), count(R.id.dayToday),
				count(R.id.dayTodayPlus1), count(R.id.dayTodayPlus2), count(R.id.dayTodayPlus3), count(R.id.dayTodayPlus4), count(R.id.dayFuture)));
		assertEquals(Arrays.asList("Today A", "Today B", "Today C"), tasks());

		// a day filters the list
		screen.findViewById(R.id.dayPast).performClick();
		settle();
		assertEquals(Arrays.asList("Overdue"), tasks());
		screen.findViewById(R.id.dayToday).performClick();
		settle();

		// quick add
		EditText quick = (EditText) screen.findViewById(R.id.etQuickAddTodo);
		quick.setText("Call Bob");
		quick.onEditorAction(EditorInfo.IME_ACTION_DONE);
		settle();
		// Quick add appends to today's list, which raises today's count from 3 to 4.
		assertEquals(Arrays.asList("Today A", "Today B", "Today C", "Call Bob"), tasks());
		assertEquals("4", count(R.id.dayToday));

		// row check completes; row front shows the info; row back's menu stars
		((CheckBox) row("Today B").findViewById(R.id.cbComplete)).setChecked(true);
		// A completed task drops out of the list once the reload runs.
		settle();
		assertEquals(Arrays.asList("Today A", "Today C", "Call Bob"), tasks());
		touch("Today C").findViewById(R.id.front).performClick();
		Dialog info = ShadowDialog.getLatestDialog();
		assertEquals("Today C", ((TextView) info.findViewById(R.id.tvDisplayName)).getText().toString());
		((CheckBox) info.findViewById(R.id.cbComplete)).setChecked(true);
		info.findViewById(R.id.btnConfirm).performClick();
		// Confirming the info dialog with its box checked stores a non-zero completed time.
		assertTrue(TaskDao.getTask(c).completed > 0);
		touch("Standup").findViewById(R.id.front).performClick(); // an event row opens the event
		assertEquals(EventDetailActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		touch("Today A").findViewById(R.id.back).performClick();
		// Item 2 of the back view's menu stars the task.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		settle();
		assertEquals(1, TaskDao.getTask(a).star);

		// multi-select: folder, context, due date, star, complete, delete
		FolderData folder = new FolderData();
		// Folder 7 and context 9 are later chosen as item 1 of their dialogs, and the asserts
		// expect these ids on the task.
		folder.id = 7;
		folder.name = "Work";
		TaskDao.insertFolder(folder);
		ContextData context = new ContextData();
		context.id = 9;
		context.name = "Home";
		TaskDao.insertContext(context);
		// Quick add returns no id, so the task is looked up by title; the id stays 0 if none
		// matches.
		int bob = 0;
		for (ToodleDoData t : TaskDao.getAllTasks())
			if (t.title.equals("Call Bob"))
				bob = t.id;
		act("Call Bob", R.id.menu_folder);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		settle();
		act("Call Bob", R.id.menu_context);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		settle();
		// Folder and context take effect when an item is picked, but starring asks for
		// confirmation first.
		act("Call Bob", R.id.menu_starred);
		confirm();
		ToodleDoData called = TaskDao.getTask(bob);
		assertEquals(Arrays.asList(7, 9, 1), Arrays.asList(called.folder, called.context, called.star));
		act("Call Bob", R.id.menu_duedate);
		// The date picker is found by its fragment tag; choosing tomorrow and pressing done moves
		// the task off today.
		DatePickerDialog picker = (DatePickerDialog) screen.getSupportFragmentManager().findFragmentByTag("datepicker");
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		picker.onDayOfMonthSelected(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
		picker.getView().findViewById(com.fourmob.datetimepicker.R.id.done).performClick();
		settle();
		// Only Today A is left today, because B and C are completed and the quick-added task moved
		// to tomorrow, whose count rises to 1.
		assertEquals(Arrays.asList("Today A"), tasks());
		assertEquals("1", count(R.id.dayTodayPlus1));
		act("Today A", R.id.menu_complete);
		confirm();
		assertTrue(TaskDao.getTask(a).completed > 0);
		assertEquals(Arrays.asList(), tasks());
		screen.findViewById(R.id.dayPast).performClick();
		settle();
		// The past filter shows the overdue task; after deletion its deleted flag is 1 and the
		// past count falls to 0.
		act("Overdue", R.id.menu_delete);
		confirm();
		assertEquals(1, TaskDao.getTask(old).deleted);
		assertEquals("0", count(R.id.dayPast));
	}
}
