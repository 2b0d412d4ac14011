/*
 * Tests calendar management. Calendars are created through CalendarManager, and the list rows are
 * then driven the way a user would: visibility buttons, holiday checkbox, special radio button, a
 * long click into the colour picker, and a plain click into the info dialog. Each change is
 * checked in the stored calendar data and on screen. The first test also checks the main screen's
 * month page before and after a visit to the management screen: the main activity is stopped, the
 * list is edited, and the main activity is restarted so it reloads.
 */
package com.talvaza.gurucalendarproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.app.CalendarManager;
import com.talvaza.gurucalendarproject.app.CalendarRepositoryHolder;
import com.talvaza.gurucalendarproject.app.CalendarUtils;
import com.talvaza.gurucalendarproject.database.CalendarDao;
import com.talvaza.gurucalendarproject.event.CalendarEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Calendar management as MainActivity's menu opens it. */
@RunWith(RobolectricTestRunner.class)
public class CalendarManageActivityTest {
	/**
	 * Set by each test once the management activity is built; row() searches it.
	 */
	ListView list;

	/** The row of the calendar of that name and its position. */
	View row(String name, int[] position) {
		// row() builds a fresh view for each position and returns the first row whose
		// calendar-name text matches. Rows without that text view, such as section rows, are
		// skipped. The position goes out through the one-element array because the list callbacks
		// need it too.
		for (int pos = 0; pos < list.getAdapter().getCount(); pos++) {
			View row = list.getAdapter().getView(pos, null, list);
			TextView title = (TextView) row.findViewById(ResourceIds.tvCalendarName);
			if (title != null && name.equals(title.getText().toString())) {
				position[0] = pos;
				return row;
			}
		}
		throw new AssertionError("no row " + name);
	}

	/** The texts in today's cell of the main screen's month page, and the colour of its first event. */
	static String todayCell(MainActivity main, int[] colour) {
		ViewGroup page = SettingActivityTest.shownMonthPage(main);
		java.util.Calendar first = java.util.Calendar.getInstance();
		// Today's cell index skips the grid's first row of seven and adds the offset of the 1st's
		// weekday. For example, if the 10th falls in a month starting on Wednesday (DAY_OF_WEEK
		// 4), the index is 7 + 9 + 3 = 19, which is grid row 2, column 5.
		int index = 7 + first.get(java.util.Calendar.DATE) - 1;
		first.set(java.util.Calendar.DATE, 1);
		index += first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
		ViewGroup grid = (ViewGroup) page.findViewById(ResourceIds.calendar);
		ViewGroup cell = (ViewGroup) ((ViewGroup) grid.getChildAt(index / 7)).getChildAt(index % 7);
		String texts = "";
		// Child 0 of the cell is left out. Each later child is one event text, joined with "|",
		// and the first of them gives the colour.
		for (int i = 1; i < cell.getChildCount(); i++) {
			texts += ((TextView) cell.getChildAt(i)).getText() + "|";
		}
		colour[0] = ((TextView) cell.getChildAt(1)).getCurrentTextColor();
		return texts;
	}

	@Test
	public void theMonthViewDropsAHiddenCalendarAndShowsANewColour() throws Exception {
		// reset() clears the static managers and caches from earlier tests, so the month page sees
		// only the two calendars made here.
		AppTestEnvironment.reset();
		for (String name : new String[] { "Work", "Home" }) {
			CalendarEvent event = new CalendarEvent();
			// Both calendars start with the same colour, so a later colour difference can only
			// come from the picker.
			event.calendarId = CalendarManager.getInstance().createCalendar(name, name, 0xff0000ff);
			event.title = name + " event";
			java.util.Calendar noon = java.util.Calendar.getInstance();
			noon.set(java.util.Calendar.HOUR_OF_DAY, 12);
			event.startTime = noon.getTimeInMillis();
			event.endTime = event.startTime + 60000;
			event.timeZone = java.util.TimeZone.getDefault().getID();
			// Each event runs for one minute from noon today, so it lands in today's cell.
			CalendarRepositoryHolder.getDataSource().insertEvent(event);
		}
		org.robolectric.android.controller.ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		int[] colour = new int[1];
		assertEquals("Work event|Home event|", todayCell(main.get(), colour));

		// Stopping the main activity while the management screen works lets the later restart run
		// its reload path, as returning from that screen would.
		main.pause().stop();
		CalendarManageActivity activity = Robolectric.buildActivity(CalendarManageActivity.class).setup().get();
		list = (ListView) activity.findViewById(ResourceIds.listManage);
		int[] pos = new int[1];
		// Hiding Work should remove its event from the month view. Home then gets a long click
		// with its own position, which opens the option list.
		row("Work", pos).findViewById(ResourceIds.btnVisible).performClick();
		View home = row("Home", pos);
		list.getOnItemLongClickListener().onItemLongClick(list, home, pos[0], pos[0]);
		// Option 0 opens the colour picker. In the picker, the basic palette's first colour is
		// chosen, and then the screen is finished.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Dialog picker = ShadowDialog.getLatestDialog();
		picker.findViewById(ResourceIds.btnBasic).performClick();
		ListView colours = (ListView) picker.findViewById(ResourceIds.listColor);
		colours.performItemClick(colours.getAdapter().getView(0, null, colours), 0, 0);
		activity.finish();

		main.restart().start().resume();
		// After restart, only Home's event is left, and it is drawn in the colour just picked.
		assertEquals("Home event|", todayCell(main.get(), colour));
		assertEquals(0xFFFFAFB0, colour[0]);
	}

	@Test
	public void visibilityHolidaySpecialColourAndInfoAreKept() {
		stubs.providers.StandInProviders.register();
		int work = CalendarManager.getInstance().createCalendar("Work", "Work", 0xff0000ff);
		int home = CalendarManager.getInstance().createCalendar("Home", "Home", 0xff00ff00);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalendarManageActivity.class);
		CalendarManageActivity activity = Robolectric.buildActivity(CalendarManageActivity.class, intent).setup().get();
		list = (ListView) activity.findViewById(ResourceIds.listManage);
		int[] pos = new int[1];

		row("Work", pos).findViewById(ResourceIds.btnVisible).performClick();
		// Hiding sets the stored visible flag to 0. A hidden row shows btnInVisible instead, and
		// that button is used to show Home and Work again.
		assertEquals(0, CalendarRepositoryHolder.getDataSource().getCalendarById(work).visible);
		// With every calendar hidden the empty visible section shows no row, and Home can be shown again.
		row("Home", pos).findViewById(ResourceIds.btnVisible).performClick();
		row("Home", pos).findViewById(ResourceIds.btnInVisible).performClick();
		row("Work", pos).findViewById(ResourceIds.btnInVisible).performClick();
		assertEquals(1, CalendarRepositoryHolder.getDataSource().getCalendarById(work).visible);

		((CheckBox) row("Home", pos).findViewById(ResourceIds.cbHoliday)).setChecked(true);
		// The holiday check is saved when the back key is pressed, so the holiday ID list then
		// holds only Home.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(java.util.Arrays.asList(home), CalendarDao.getHolidayCalendarIds());

		((RadioButton) row("Home", pos).findViewById(ResourceIds.rbSpecial)).setChecked(true);
		assertEquals(home, CalendarUtils.getSpecialCalendarId());

		// Long click, change colour, basic palette, first colour.
		View home0 = row("Home", pos);
		// The long click takes the same option 0, basic palette and first colour path as the first
		// test. The new colour must reach both the database and the row's swatch.
		list.getOnItemLongClickListener().onItemLongClick(list, home0, pos[0], pos[0]);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Dialog picker = ShadowDialog.getLatestDialog();
		picker.findViewById(ResourceIds.btnBasic).performClick();
		ListView colours = (ListView) picker.findViewById(ResourceIds.listColor);
		colours.performItemClick(colours.getAdapter().getView(0, null, colours), 0, 0);
		assertEquals(0xFFFFAFB0, CalendarDao.getCalendar(home).color);
		View homeRow = row("Home", pos);
		assertEquals(0xFFFFAFB0, ((ColorDrawable) homeRow.findViewById(ResourceIds.layoutCalendarColor).getBackground()).getColor());

		// A plain click opens the info dialog. It must show Home's display name and the colour
		// just saved.
		list.performItemClick(homeRow, pos[0], pos[0]);
		Dialog info = ShadowDialog.getLatestDialog();
		assertTrue(info.isShowing());
		assertEquals("Home", ((TextView) info.findViewById(ResourceIds.tvDisplayName)).getText().toString());
		assertEquals(0xFFFFAFB0, ((ColorDrawable) info.findViewById(ResourceIds.btnColor).getBackground()).getColor());

		// Reset drops every holiday check, shown or not; the up button saves like back.
		activity.onOptionsItemSelected(new com.actionbarsherlock.internal.view.menu.ActionMenuItem(activity, 0, 0, 0, 0, "reset"));
		// The reset item, with ID 0, drops the holiday flags. The up item, with android.R.id.home,
		// saves them, so afterwards no holiday calendar is left.
		activity.onOptionsItemSelected(new com.actionbarsherlock.internal.view.menu.ActionMenuItem(activity, 0, android.R.id.home, 0, 0, "up"));
		assertEquals(0, CalendarDao.getHolidayCalendarIds().size());
	}
}
