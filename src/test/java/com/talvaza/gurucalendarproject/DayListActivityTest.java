/*
 * Tests the day list screen for a fixed March day. Three events are created across two calendars,
 * and the screen opens on the 10th. The tests drive the calendar filter, the search, row clicks,
 * swipe actions, the month strip, multi-select delete and dragging, and check the list's adapter
 * count and row titles. The adapter count is the day's events plus one row, which holds the add
 * button, so the two events on the 10th give 3 and the one on the 11th gives 2. Tests that read
 * rows idle the main looper first so that posted updates are applied.
 */
package com.talvaza.gurucalendarproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Calendar;

import android.content.Intent;
import android.graphics.Color;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import com.talvaza.gurucalendarproject.app.CalendarDataStore;
import com.talvaza.gurucalendarproject.app.CalendarManager;
import com.talvaza.gurucalendarproject.app.CalendarUtils;
import com.talvaza.gurucalendarproject.app.CalendarRepositoryHolder;
import com.talvaza.gurucalendarproject.simplemonthview.MonthView;
import com.talvaza.gurucalendarproject.util.TimeUtils;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class DayListActivityTest {
	CalendarDataStore store;
	int work;
	int home;
	DayListActivity dayList;

	@Before
	public void setUp() {
		stubs.providers.StandInProviders.register();
		work = CalendarManager.getInstance().createCalendar("work", "Work", Color.BLUE);
		home = CalendarManager.getInstance().createCalendar("home", "Home", Color.RED);
		store = CalendarRepositoryHolder.getDataSource();
		// The numeric argument places Budget meeting and Dentist on the 10th and Team lunch on the
		// 11th, matching what the list shows for those days.
		EventDetailTest.addEvent(store, work, "Budget meeting", 10, null);
		EventDetailTest.addEvent(store, home, "Dentist", 10, null);
		EventDetailTest.addEvent(store, work, "Team lunch", 11, null);

		Calendar day = Calendar.getInstance();
		// Calendar months count from zero, so 2 is March. The Julian day of that date becomes the
		// screen's starting day.
		day.set(2027, 2, 10, 0, 0, 0);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DayListActivity.class);
		intent.putExtra("JULIANDAY", TimeUtils.getJulianDay(day.getTimeInMillis()));
		dayList = Robolectric.buildActivity(DayListActivity.class, intent).setup().visible().get();
	}

	String titleAt(int position) {
		ShadowLooper.idleMainLooper();
		return ((TextView) dayList.listView.getChildAt(position).findViewById(ResourceIds.tvDayListTitle)).getText().toString();
	}

	@Test
	public void dayListShowsTheDayFiltersSearchesAndOpensRows() {
		assertEquals(3, dayList.listView.getAdapter().getCount());
		assertEquals("Budget meeting", titleAt(0));
		assertEquals("Dentist", titleAt(1));

		// the action bar's calendar list: all, Work, Home
		CalendarNavigationListener filter = new CalendarNavigationListener(dayList, CalendarUtils.getCalendarItems(true));
		// Item 2 is Home, leaving Dentist plus the add row. Item 0 brings back all calendars.
		filter.onNavigationItemSelected(2, 2);
		assertEquals(2, dayList.listView.getAdapter().getCount());
		assertEquals("Dentist", titleAt(0));
		filter.onNavigationItemSelected(0, 0);

		// the search item's expand and collapse, and the search view's text
		SearchExpandListener search = new SearchExpandListener(dayList);
		search.onMenuItemActionExpand(null);
		dayList.onQueryTextChange("budget");
		// Searching "budget" leaves Budget meeting and the add row. Collapsing the search restores
		// the full day.
		assertEquals(2, dayList.listView.getAdapter().getCount());
		search.onMenuItemActionCollapse(null);
		assertEquals(3, dayList.listView.getAdapter().getCount());

		ShadowLooper.idleMainLooper();
		// A front-view click on row 1 opens the detail screen for Dentist's instance, passed as
		// the INSTANCEID extra.
		new DayListSwipeListener(dayList).onClickFrontView(1);
		Intent detail = shadowOf(dayList).getNextStartedActivity();
		assertEquals(EventDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(store.getInstanceById(detail.getIntExtra("INSTANCEID", -1)).title, "Dentist");

		// The back-view action on row 0 leads to choosing item 1 and confirming, and one event is
		// then gone from the list.
		new DayListSwipeListener(dayList).onClickBackView(0);
		EventEditorTest.chooseItem(1);
		EventDetailTest.confirm();
		assertEquals(2, dayList.listView.getAdapter().getCount());
	}

	@Test
	public void monthStripChangesTheDayAndTheAddRowOpensTheEditorOnIt() {
		ListView strip = (ListView) dayList.findViewById(ResourceIds.dayPickerView);
		MonthView month = (MonthView) strip.getChildAt(0);
		// March 2027 begins on a Monday, so with weeks from Sunday the 11th is in the second week's
		// fifth column; the month's rows are its title, the weekday names and six weeks.
		float cellWidth = month.getWidth() / 7f;
		// Eight equal rows make up the month view, so 3.5 row heights is the middle of the fourth
		// row, the second week. 4.5 cell widths is the middle of the fifth column.
		float y = month.getHeight() / 8f * 3.5f;
		month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, cellWidth * 4.5f, y, 0));
		ShadowLooper.idleMainLooper();
		assertEquals(3, dayList.calendar.get(Calendar.MONTH) + 1);
		assertEquals(2, dayList.listView.getAdapter().getCount());
		assertEquals("Team lunch", titleAt(0));

		View addRow = dayList.listView.getChildAt(1);
		addRow.findViewById(ResourceIds.btnAddEvent).performClick();
		Intent add = shadowOf(dayList).getNextStartedActivity();
		// The add row opens the editor in mode 1 on the chosen day, with the month passed
		// zero-based (2 for March).
		assertEquals(1, add.getIntExtra("MODE", -1));
		assertEquals(2027, add.getIntExtra("YEAR", 0));
		assertEquals(2, add.getIntExtra("MONTH", 0));
		assertEquals(11, add.getIntExtra("DATE", 0));
	}

	@Test
	public void multiSelectDeleteRemovesTheCheckedEvents() throws Exception {
		dayList.listView.setItemChecked(0, true);
		ShadowLooper.idleMainLooper();
		// Checking position 0 starts the list's multi-choice mode and records the position as
		// checked.
		assertEquals(Boolean.TRUE, dayList.checkedPositions.values().iterator().next());
		// the action mode's delete item, as the contextual bar hands it to the list's callback
		ActionMode mode = ReflectionHelpers.getField(dayList.listView, "mChoiceActionMode");
		ActionMode.Callback callback = ReflectionHelpers.getField(dayList.listView, "mMultiChoiceModeCallback");
		callback.onActionItemClicked(mode, mode.getMenu().findItem(ResourceIds.menu_delete));
		EventDetailTest.confirm();
		// The delete finishes off the main thread. The loop polls up to 250 × 20 ms, about five
		// seconds, while the count is still 3, idling the looper so the result lands.
		for (int i = 0; i < 250 && dayList.listView.getAdapter().getCount() == 3; i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		assertEquals(2, dayList.listView.getAdapter().getCount());
		assertEquals("Dentist", titleAt(0));
	}

	@Test
	@Config(qualifiers = "h470dp")
	public void dragStartedOnARowScrollsTheList() {
		ListView list = dayList.listView;
		float x = list.getWidth() / 2f;
		float y = list.getChildAt(0).getHeight() / 2f;
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		// Twenty moves of 10 px each drag 200 px up from the middle of row 0, and the first row's
		// top must then be above the list.
		for (int i = 1; i <= 20; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, x, y - i * 10, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(0, 300, MotionEvent.ACTION_UP, x, y - 200, 0));
		assertTrue(list.getChildAt(0).getTop() < 0);
	}
}
