/*
 * Tests the main screen as a user drives it from launch, with AppTestEnvironment.reset run before
 * each test. start builds a new MainActivity, addEvent puts one event in a new calendar,
 * cellOfThisMonth finds a day cell on the shown month page, and texts flattens a view's texts.
 * nextStarted, clearStarted and assertOpens read the queue of activities started on the
 * application, while touch and longPress send raw touch events with looper time advanced between
 * them. The tests cover the month grid and its paging, cell taps and long presses, the switcher
 * lists, drawer, menu, sync rows and read-only calendars.
 */
package com.talvaza.gurucalendarproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.talvaza.gurucalendarproject.app.CalendarManager;
import com.talvaza.gurucalendarproject.app.CalendarRepositoryHolder;
import com.talvaza.gurucalendarproject.event.CalendarEvent;
import com.talvaza.gurucalendarproject.sync.Preferences;
import com.talvaza.gurucalendarproject.sync2.SyncManager;
import com.talvaza.gurucalendarproject.sync2.TaskDao;
import com.talvaza.gurucalendarproject.sync2.ToodleDoData;
import com.talvaza.gurucalendarproject.util.TimeUtils;
import com.talvaza.gurucalendarproject.util.UiUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

/** The jobs of the main screen, driven as a user would from the launch. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity activity;

	@Before
	public void setUp() throws Exception {
		AppTestEnvironment.reset();
	}

	private void start() {
		// setup takes the activity through create, start and resume; calling start again builds a
		// second activity while Preferences keep what the first one wrote.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** A one-hour event at 10:00 on the given day, in a new local calendar. */
	private static void addEvent(String title, Calendar day) {
		CalendarEvent event = new CalendarEvent();
		// Each call creates its own calendar, so two calls give two calendars.
		event.calendarId = CalendarManager.getInstance().createCalendar("test", "Test", 0xff3366cc);
		event.title = title;
		// Cloned so the caller's day is untouched; only the hour is set, so minutes and seconds
		// stay those of day.
		Calendar begin = (Calendar) day.clone();
		begin.set(Calendar.HOUR_OF_DAY, 10);
		event.startTime = begin.getTimeInMillis();
		event.endTime = event.startTime + 3600000L;
		event.timeZone = begin.getTimeZone().getID();
		CalendarRepositoryHolder.getDataSource().insertEvent(event);
	}

	private static Calendar dayOfThisMonth(int date) {
		// Keeps the current time of day, and the lenient Calendar rolls a date past the month's
		// end into the next month, so 31 in a 30-day month gives the 1st of the next.
		Calendar c = Calendar.getInstance();
		c.set(Calendar.DATE, date);
		return c;
	}

	private void assertTitleShows(Calendar month) {
		String title = activity.getSupportActionBar().getTitle().toString();
		// Passes when the title holds the month's short name in the default locale and ends with a
		// comma, a space and the year.
		assertTrue(title, title.contains(new SimpleDateFormat("MMM", Locale.getDefault()).format(month.getTime()))
				&& title.endsWith(", " + month.get(Calendar.YEAR)));
	}

	/** Day cell of this month's page, laid out as the grid lays it: header row, then six weeks from Sunday. */
	private ViewGroup cellOfThisMonth(int date) {
		ViewPager pager = (ViewPager) activity.findViewById(ResourceIds.viewPager);
		ViewGroup page = null;
		for (int i = 0; i < pager.getChildCount(); i++) {
			// The shown page is the child whose left edge equals the pager's scroll offset.
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				page = (ViewGroup) pager.getChildAt(i);
			}
		}
		// Seven header cells, then the weekday offset of the 1st (DAY_OF_WEEK counts Sunday as 1),
		// then date - 1. For a month starting on Wednesday (4), date 10 gives 7 + 3 + 9 = 19: grid
		// row 2 after the header row 0, column 5, a Friday.
		int index = 7 + dayOfThisMonth(1).get(Calendar.DAY_OF_WEEK) - 1 + date - 1;
		ViewGroup grid = (ViewGroup) page.findViewById(ResourceIds.calendar);
		return (ViewGroup) ((ViewGroup) grid.getChildAt(index / 7)).getChildAt(index % 7);
	}

	/**
	 * Depth-first: each TextView adds its text and "|", and other leaf views add nothing, so a
	 * cell reads "10|Dentist|".
	 */
	private static String texts(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText() + "|";
		}
		StringBuilder sb = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				sb.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return sb.toString();
	}

	private static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static void clearStarted() {
		// Drains the queue so the next nextStarted sees only what later actions start.
		while (nextStarted() != null) {
		}
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void touch(View view, int action, float x, float y) {
		// Down time and event time are both now, with meta state 0; x and y are relative to the
		// view.
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	private static Intent assertOpens(Class<?> screen) {
		// Pops the next started intent and checks its target class; with nothing started, intent
		// is null and getComponent throws.
		Intent intent = nextStarted();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void startShowsThisMonthWithItsEventsAndRunsTheFirstLaunchSetupOnce() {
		addEvent("Dentist", dayOfThisMonth(10));
		start();

		assertTitleShows(Calendar.getInstance());
		// Day cell 10 shows its number then the event title; day 11 shows only its number.
		assertEquals("10|Dentist|", texts(cellOfThisMonth(10)));
		assertEquals("11|", texts(cellOfThisMonth(11)));
		assertTrue(!CalendarApplication.isFirstLaunch());
		// The first launch clears the flag and stores theme 0; the -1 default would show if
		// nothing were stored.
		assertEquals(0, Preferences.getInt2("THEME_SELECT", -1));

		Preferences.putInt("THEME_SELECT", 3);
		// A second launch after theme 3 is stored leaves it at 3, so the first-launch setup does
		// not run again.
		start();
		assertEquals(3, Preferences.getInt2("THEME_SELECT", -1));
	}

	@Test
	public void pagingMovesAMonthEachWayAndGoToDateJumpsToTheChosenMonth() {
		start();
		ViewPager pager = (ViewPager) activity.findViewById(ResourceIds.viewPager);
		int current = pager.getCurrentItem();
		Calendar month = dayOfThisMonth(1);

		pager.setCurrentItem(current + 1);
		month.add(Calendar.MONTH, 1);
		assertTitleShows(month);
		pager.setCurrentItem(current - 1);
		// One page back from the starting page is a month before the start, hence -2 from the
		// month already advanced by one.
		month.add(Calendar.MONTH, -2);
		assertTitleShows(month);

		// From the 31st of January both ways land on February, not on March.
		MainActivity.calendarSwitcher.today.set(2025, Calendar.JANUARY, 31);
		// The page number follows (year - 1990) * 12 + 2 for a February, the same form asserted
		// for the go-to-date result below.
		pager.setCurrentItem((2025 - 1990) * 12 + 2);
		assertTitleShows(new java.util.GregorianCalendar(2025, Calendar.FEBRUARY, 1));

		MainActivity.calendarSwitcher.today.set(2025, Calendar.JANUARY, 31);
		activity.onItemSelected(com.talvaza.gurucalendarproject.dialog.MenuAction.MAIN_GOTODATE);
		// Runs the fragment transaction so the date picker can be found by its tag; a day is then
		// chosen and done pressed as a user would.
		activity.getSupportFragmentManager().executePendingTransactions();
		DatePickerDialog picker = (DatePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("datepicker");
		picker.onDayOfMonthSelected(2026, Calendar.FEBRUARY, 10);
		picker.getView().findViewById(com.fourmob.datetimepicker.R.id.done).performClick();
		assertTitleShows(new java.util.GregorianCalendar(2026, Calendar.FEBRUARY, 1));
		assertEquals((2026 - 1990) * 12 + 2, pager.getCurrentItem());
	}

	@Test
	public void tappingADayTwiceShowsItsEventsWhoseListOpensTheDay() {
		addEvent("Dentist", dayOfThisMonth(10));
		start();
		View cell = cellOfThisMonth(10);
		// The first click selects the day and the second is expected to open the popup listing its
		// events.
		cell.performClick();
		cell.performClick();

		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		assertTrue(texts(popup.getContentView()), texts(popup.getContentView()).contains("Dentist"));
		// Cleared right before the click so the next intent is the one it starts; JULIANDAY must
		// be the Julian day of day 10.
		clearStarted();
		popup.getContentView().findViewById(ResourceIds.layoutEventList).performClick();
		Intent intent = nextStarted();
		assertEquals(DayListActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(TimeUtils.getJulianDay(dayOfThisMonth(10).getTimeInMillis()), intent.getIntExtra("JULIANDAY", 0));
	}

	@Test
	public void longPressAndReleaseOpensTheEditorOnTheDayAndADragOnTheRange() {
		start();
		clearStarted();
		View cell = cellOfThisMonth(10);
		touch(cell, MotionEvent.ACTION_DOWN, 5, 5);
		// One second of looper time passes the long-press timeout, so the release at the same spot
		// opens the editor in mode 0 on that day.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		touch(cell, MotionEvent.ACTION_UP, 5, 5);
		Intent intent = nextStarted();
		assertEquals(EventAddModifyActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(0, intent.getIntExtra("MODE", -1));
		assertEquals(dayOfThisMonth(10).get(Calendar.MONTH), intent.getIntExtra("MONTH", -1));
		assertEquals(10, intent.getIntExtra("DATE", 0));

		cell = cellOfThisMonth(10);
		touch(cell, MotionEvent.ACTION_DOWN, 5, 5);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Each cell width plus 1 pixel crosses one cell border, so the drag ends two cells to the
		// right; the editor still opens on day 10, where the range starts.
		touch(cell, MotionEvent.ACTION_MOVE, 5 + 2 * (cell.getWidth() + 1), 5);
		touch(cell, MotionEvent.ACTION_UP, 5 + 2 * (cell.getWidth() + 1), 5);
		intent = nextStarted();
		assertEquals(EventAddModifyActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(10, intent.getIntExtra("DATE", 0));
		// a drag from the grid's last cell down past the grid opens nothing
		cell = cellOfThisMonth(43 - dayOfThisMonth(1).get(Calendar.DAY_OF_WEEK));
		touch(cell, MotionEvent.ACTION_DOWN, 5, 5);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		touch(cell, MotionEvent.ACTION_MOVE, 5, 5 + cell.getHeight() + 1);
		touch(cell, MotionEvent.ACTION_UP, 5, 5 + cell.getHeight() + 1);
		assertEquals(null, nextStarted());
	}

	@Test
	public void theSwitcherListsRecentEventsAndTasksAndItsRowsAndIndicatorOpenTheirScreens() {
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DATE, 1);
		addEvent("Lunch", tomorrow);
		ToodleDoData task = new ToodleDoData();
		task.title = "Buy milk";
		TaskDao.insertTask(task);
		start();
		clearStarted();

		ListView events = (ListView) activity.findViewById(ResourceIds.listRecentEvent);
		// Each list shows the item and a second row whose add button opens an editor; tapping row
		// 0 opens the event's detail.
		assertEquals(2, events.getAdapter().getCount());
		assertTrue(texts(events.getChildAt(0)).contains("Lunch"));
		shadowOf(events).performItemClick(0);
		assertOpens(EventDetailActivity.class);
		events.getChildAt(1).findViewById(ResourceIds.btnAddEvent).performClick();
		assertOpens(EventAddModifyActivity.class);

		ListView tasks = (ListView) activity.findViewById(ResourceIds.listTodoList);
		assertEquals(2, tasks.getAdapter().getCount());
		assertTrue(texts(tasks.getChildAt(0)).contains("Buy milk"));
		tasks.getChildAt(1).findViewById(ResourceIds.btnAddEvent).performClick();
		assertOpens(ToDoAddModifyActivity.class);

		View indicator = activity.findViewById(ResourceIds.viewflowindic);
		// On the switcher's first page the indicator opens the event list; after selecting page 1
		// it opens the settings.
		indicator.performClick();
		assertOpens(EventListActivity.class);
		((org.taptwo.android.widget.ViewFlow) activity.findViewById(ResourceIds.viewflow)).setSelection(1);
		indicator.performClick();
		assertOpens(SettingActivity.class);
	}

	@Test
	public void drawerRowsOpenTheirScreensAndTheSyncRowsSync() {
		start();
		clearStarted();
		ListView rows = (ListView) activity.findViewById(ResourceIds.drawerList);
		Class<?>[] screens = { PeriodViewActivity.class, DayListActivity.class, EventListActivity.class,
				TaskForecastActivity.class, AnniversaryActivity.class };
		// Drawer rows 1 to 5 open the listed screens in order, with the row-3 event list starting
		// at the switcher's rangeStart; row 0 starts nothing.
		for (int row = 1; row <= 5; row++) {
			shadowOf(rows).performItemClick(row);
			Intent intent = assertOpens(screens[row - 1]);
			if (row == 3) {
				assertEquals(MainActivity.calendarSwitcher.rangeStart.getTimeInMillis(), intent.getLongExtra("STARTDATE", 0));
			}
		}
		shadowOf(rows).performItemClick(0);
		assertEquals(null, nextStarted());

		Account account = new Account("me@example.com", "com.google");
		shadowOf(android.accounts.AccountManager.get(activity)).addAccount(account);
		// An account marked syncable for the calendar authority lets the calendar row request
		// exactly one sync.
		ContentResolver.setIsSyncable(account, CalendarContract.AUTHORITY, 1);
		activity.findViewById(ResourceIds.calendarSync).performClick();
		assertEquals(1, ShadowContentResolver.getStatus(account, CalendarContract.AUTHORITY).syncRequests);
		// the shadow keeps a requested sync active; here it ends
		ShadowContentResolver.getStatus(account, CalendarContract.AUTHORITY).syncRequests = 0;
		assertSyncRowShowsAfterATurn(ResourceIds.calendarSync, StringResourceIds.sync_try_calendar);

		// With no active network the task sync still starts, and its row later shows
		// sync_try_task.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		activity.findViewById(ResourceIds.taskSync).performClick();
		assertTrue(SyncManager.getInstance().isSyncing());
		assertSyncRowShowsAfterATurn(ResourceIds.taskSync, StringResourceIds.sync_try_task);
	}

	/** A turn of the icon after the sync has ended, the icon stops and the row shows the sync's result. */
	private void assertSyncRowShowsAfterATurn(int row, int resultText) {
		// Two seconds of looper time let the icon's turn finish, after which the animation must be
		// cleared and the status text set.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		View rowView = activity.findViewById(row);
		assertEquals(null, rowView.findViewById(ResourceIds.ivSync).getAnimation());
		assertEquals(activity.getString(resultText), ((TextView) rowView.findViewById(ResourceIds.tvStatus)).getText().toString());
	}

	@Test
	public void everyMainMenuEntryReachesItsScreen() {
		start();
		clearStarted();
		// Entries 0 to 4 are the popup's five slots, and entries 5 to 11 sit in the submenu opened
		// by menu6, at list position entry - 5; a null entry opens no screen, and after each entry
		// nothing more may be queued.
		Class<?>[] screens = { EventAddModifyActivity.class, EventListActivity.class, null, EventListActivity.class,
				TodoListActivity.class, AnniversaryActivity.class, CalendarManageActivity.class,
				GUISettingActivity.class, null, null, null, SettingActivity.class };
		int[] slots = { ResourceIds.menu1, ResourceIds.menu2, ResourceIds.menu3, ResourceIds.menu4, ResourceIds.menu5 };
		for (int entry = 0; entry < screens.length; entry++) {
			activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
			View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
			if (entry < 5) {
				menu.findViewById(slots[entry]).performClick();
			} else {
				menu.findViewById(ResourceIds.menu6).performClick();
				View sub = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
				shadowOf((ListView) sub.findViewById(ResourceIds.listPopupMenu)).performItemClick(entry - 5);
			}
			if (screens[entry] != null) {
				assertOpens(screens[entry]);
			}
			assertEquals(null, nextStarted());
		}
		// After the loop the date picker fragment must exist and a sync must be running.
		activity.getSupportFragmentManager().executePendingTransactions();
		assertTrue(activity.getSupportFragmentManager().findFragmentByTag("datepicker") != null);
		assertTrue(SyncManager.getInstance().isSyncing());
		idle();

		// An action item with id 0 passed to onOptionsItemSelected must open the editor.
		activity.onOptionsItemSelected(new com.actionbarsherlock.internal.view.menu.ActionMenuItem(activity, 0, 0, 0, 0, "add"));
		assertOpens(EventAddModifyActivity.class);
	}

	private static void longPress(ListView list, int row) {
		View item = list.getChildAt(row);
		// Touches at the vertical middle of the row, holds one second of looper time for the long
		// click, releases, then idles so the dialog it opens is shown.
		float y = item.getTop() + item.getHeight() / 2f;
		touch(list, MotionEvent.ACTION_DOWN, 5, y);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		touch(list, MotionEvent.ACTION_UP, 5, y);
		idle();
	}

	@Test
	public void longPressOnARecentEventEditsOrCopiesItInTheEditorOrDeletesItAfterConfirm() {
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DATE, 1);
		addEvent("Lunch", tomorrow);
		start();
		clearStarted();
		ListView events = (ListView) activity.findViewById(ResourceIds.listRecentEvent);

		// edit (entry 0) opens the editor in mode 2, copy (entry 2) in mode 3
		for (int entry = 0; entry <= 2; entry += 2) {
			longPress(events, 0);
			EventEditorTest.chooseItem(entry);
			Intent intent = assertOpens(EventAddModifyActivity.class);
			// 2 + entry / 2 gives mode 2 for edit and mode 3 for copy; both intents carry the
			// event's day, and UiUtils keeps the pressed event.
			assertEquals(2 + entry / 2, intent.getIntExtra("MODE", -1));
			assertEquals(tomorrow.get(Calendar.DATE), intent.getIntExtra("DATE", 0));
			assertEquals("Lunch", UiUtils.getSelectedEvent().title);
		}

		longPress(events, 0);
		EventEditorTest.chooseItem(1);
		EventDetailTest.confirm();
		// After delete and confirm only the add row is left, and no instance remains from the 1st
		// through tomorrow.
		assertEquals(1, events.getAdapter().getCount());
		assertEquals(0, CalendarRepositoryHolder.getDataSource().queryInstancesInRange(dayOfThisMonth(1), tomorrow).size());
	}

	@Test
	public void aTaskTapShowsItsInfoAndALongPressEditsOrDeletesIt() {
		ToodleDoData task = new ToodleDoData();
		task.title = "Buy milk";
		TaskDao.insertTask(task);
		start();
		clearStarted();
		((org.taptwo.android.widget.ViewFlow) activity.findViewById(ResourceIds.viewflow)).setSelection(1);
		ListView tasks = (ListView) activity.findViewById(ResourceIds.listTodoList);

		shadowOf(tasks).performItemClick(0);
		// A tap on the task shows a dialog with its title.
		Dialog info = ShadowDialog.getLatestDialog();
		assertTrue(info.isShowing());
		assertEquals("Buy milk", ((TextView) info.findViewById(ResourceIds.tvDisplayName)).getText().toString());
		info.dismiss();

		longPress(tasks, 0);
		EventEditorTest.chooseItem(0);
		Intent intent = assertOpens(ToDoAddModifyActivity.class);
		assertEquals(3, intent.getIntExtra("MODE", -1));
		int id = intent.getIntExtra("TODOID", -1);
		assertEquals("Buy milk", TaskDao.getTask(id).title);

		longPress(tasks, 0);
		EventEditorTest.chooseItem(1);
		EventDetailTest.confirm();
		// The task is still readable by its id, with deleted set to 1, and the list drops to the
		// add row.
		assertEquals(1, TaskDao.getTask(id).deleted);
		assertEquals(1, tasks.getAdapter().getCount());
	}

	@Test
	public void anEventAddedOnASelectedDayShowsInItsCellBackOnTheMonth() {
		CalendarManager.getInstance().createCalendar("mine", "Mine", 0xff3366cc);
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		activity = main.get();
		clearStarted();
		// Day 12 is selected before menu entry 1 opens the editor, which is how the new event
		// lands in that cell.
		cellOfThisMonth(12).performClick();
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(ResourceIds.menu1).performClick();
		Intent intent = assertOpens(EventAddModifyActivity.class);

		// The main screen is paused and stopped as when the editor covers it, then restarted after
		// the save, and cell 12 must show the new event.
		main.pause().stop();
		EventAddModifyActivity editor = Robolectric.buildActivity(EventAddModifyActivity.class, intent).setup().get();
		editor.titleField.setText("Picnic");
		editor.addEventButton.performClick();
		assertTrue(editor.isFinishing());
		main.restart().resume();
		idle();

		assertEquals("12|Picnic|", texts(cellOfThisMonth(12)));
	}

	@Test
	public void aReadOnlyCalendarsEventIsNeitherEditedNorDeletedFromTheMenu() {
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DATE, 1);
		addEvent("Holiday", tomorrow);
		ContentValues values = new ContentValues();
		values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_READ);
		// An update with no selection, meant for every calendar row, makes the calendars
		// read-only.
		RuntimeEnvironment.getApplication().getContentResolver().update(CalendarContract.Calendars.CONTENT_URI, values, null, null);
		start();
		clearStarted();
		ListView events = (ListView) activity.findViewById(ResourceIds.listRecentEvent);

		// edit (entry 0) and delete (entry 1) each answer with their error, whose OK does nothing
		int[] errors = { StringResourceIds.error_could_not_modify_event, StringResourceIds.error_could_not_delete_event };
		for (int entry = 0; entry <= 1; entry++) {
			longPress(events, 0);
			EventEditorTest.chooseItem(entry);
			assertEquals(activity.getString(errors[entry]), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
			EventDetailTest.confirm();
		}
		assertEquals(null, nextStarted());
		// Nothing was started, and both rows of the recent list remain.
		assertEquals(2, events.getAdapter().getCount());
	}
}
