/*
 * Checks where the period view's week grid puts events. Timed, late-night, midnight-ending and
 * all-day events are inserted into a fresh calendar, and the activity is opened with START and END
 * six days apart. The test then locates each event's text view in the grid to assert its column,
 * row or canvas position and size, and finally taps a block to reach the detail screen through the
 * row menu.
 */
package com.talvaza.gurucalendarproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Calendar;
import java.util.TimeZone;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.talvaza.gurucalendarproject.app.CalendarDataStore;
import com.talvaza.gurucalendarproject.app.CalendarManager;
import com.talvaza.gurucalendarproject.app.CalendarRepositoryHolder;
import com.talvaza.gurucalendarproject.event.CalendarEvent;

@RunWith(RobolectricTestRunner.class)
public class PeriodViewActivityTest {

	/**
	 * Depth-first search that tests the view itself before its children in order; it returns the
	 * first TextView whose text equals the string, or null when none does.
	 */
	static TextView find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void weekGridPutsEventsInTheirCellsAndATapGivesTheMenu() {
		stubs.providers.StandInProviders.register();
		int calendarId = CalendarManager.getInstance().createCalendar("mine", "Mine", Color.BLUE);
		CalendarDataStore store = CalendarRepositoryHolder.getDataSource();
		EventDetailTest.addEvent(store, calendarId, "Budget meeting", 11, null);
		Calendar late = Calendar.getInstance();
		// Calendar months are zero-based, so 2 is March; this event runs one hour from 22:00 on 12
		// March.
		late.set(2027, 2, 12, 22, 0, 0);
		CalendarEvent event = new CalendarEvent();
		event.calendarId = calendarId;
		event.title = "Night train";
		event.startTime = late.getTimeInMillis();
		event.endTime = event.startTime + 3600000;
		event.timeZone = TimeZone.getDefault().getID();
		// The same CalendarEvent object is reused for the following inserts; fields not
		// reassigned, such as calendarId and timeZone, carry over.
		store.insertEvent(event);
		late.set(2027, 2, 13, 20, 0, 0);
		event.title = "Late shift";
		event.startTime = late.getTimeInMillis();
		// Four hours from 20:00 on 13 March ends exactly at midnight.
		event.endTime = event.startTime + 4 * 3600000;
		store.insertEvent(event);
		// The all-day start is taken at UTC midnight, and clear() drops the current time of day so
		// only the date set below remains.
		Calendar day = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		day.clear();
		day.set(2027, 2, 10);
		event.title = "Holiday";
		event.allDay = 1;
		event.timeZone = "UTC";
		event.startTime = day.getTimeInMillis();
		event.endTime = event.startTime + 86400000;
		store.insertEvent(event);

		// as DrawerNavigator.openPeriodView sends it: seven days from the start
		Calendar start = Calendar.getInstance();
		start.set(2027, 2, 8, 9, 0, 0);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PeriodViewActivity.class);
		intent.putExtra("START", start.getTimeInMillis());
		// Six days after 8 March gives an END of 14 March, so the grid spans 8 to 14 March, seven
		// days counting both ends.
		start.add(Calendar.DATE, 6);
		intent.putExtra("END", start.getTimeInMillis());
		PeriodViewActivity week = Robolectric.buildActivity(PeriodViewActivity.class, intent).setup().get();
		View grid = week.findViewById(ResourceIds.layout_spreadsheet);

		// all-day: the first row of its day's column (the third of seven); late: the last row
		TextView holiday = find(grid, "Holiday");
		// Each event's text sits in a cell whose parent is the day column.
		ViewGroup holidayColumn = (ViewGroup) holiday.getParent().getParent();
		assertEquals(holiday.getParent(), holidayColumn.getChildAt(0));
		// Columns count from 8 March, so 10 March is index 2 and 12 March index 4.
		assertEquals(2, week.dayColumnList.indexOf(holidayColumn));
		TextView night = find(grid, "Night train");
		ViewGroup nightColumn = (ViewGroup) night.getParent().getParent();
		assertEquals(night.getParent(), nightColumn.getChildAt(nightColumn.getChildCount() - 1));
		assertEquals(4, week.dayColumnList.indexOf(nightColumn));
		// timed: a block on the canvas, in the fourth column from 10:00
		View meeting = (View) find(grid, "Budget meeting").getParent();
		AbsoluteLayout.LayoutParams place = (AbsoluteLayout.LayoutParams) meeting.getLayoutParams();
		// Each column takes dayWidth plus one, so the fourth column (index 3) begins at 3 *
		// (dayWidth + 1).
		assertEquals(3 * (week.dayWidth + 1), place.x);
		// The block sits two hour rows, each hourHeight plus one, below the top padding.
		assertEquals(week.topPadding + 2 * (week.hourHeight + 1), place.y);
		// one that ends at midnight reaches down to it
		View shift = (View) find(grid, "Late shift").getParent();
		// 20:00 to midnight is four hours, and the height counts 4 * hourHeight with no added
		// ones.
		assertEquals(4 * week.hourHeight, ((AbsoluteLayout.LayoutParams) shift.getLayoutParams()).height);

		meeting.performClick();
		EventEditorTest.chooseItem(0);
		Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// The started intent names the instance by INSTANCEID; -1 is the default when the extra is
		// absent.
		assertEquals("Budget meeting", store.getInstanceById(detail.getIntExtra("INSTANCEID", -1)).title);
		assertTrue(detail.getComponent().getClassName().endsWith("EventDetailActivity"));
	}
}
