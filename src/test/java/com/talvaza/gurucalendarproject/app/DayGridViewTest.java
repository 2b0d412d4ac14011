package com.talvaza.gurucalendarproject.app;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.event.EventInstance;
import com.talvaza.gurucalendarproject.sync.Preferences;
import com.talvaza.gurucalendarproject.util.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

/** Where the month grid puts the days and the events. */
@RunWith(RobolectricTestRunner.class)
public class DayGridViewTest {

	private static DayGridView draw(int year, int month, ArrayList<EventInstance> events) {
		Context context = RuntimeEnvironment.getApplication();
		DayGridView grid = new DayGridView(context, null, new LinearLayout(context), 706, 626, year, month);
		grid.setEvents(events);
		grid.drawCalendar();
		return grid;
	}

	/** The texts of cells[i]: the date (or weekday) first, then the events. */
	private static String texts(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText() + "|";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
			sb.append(texts(((ViewGroup) view).getChildAt(i)));
		}
		return sb.toString();
	}

	@Test
	public void theFirstOfAMonthStartingOnEachWeekdaySitsUnderItsWeekdayForEveryStartOfWeek() {
		String[] names = DateFormatSymbols.getInstance().getShortWeekdays();
		// 2024: September starts on a Sunday, January on Monday, October on Tuesday, May on
		// Wednesday, February on Thursday, March on Friday and June on Saturday.
		int[] monthStartingOn = { 9, 1, 10, 5, 2, 3, 6 };
		for (int weekday = 0; weekday < 7; weekday++) {
			for (int startWeek = 0; startWeek < 7; startWeek++) {
				Preferences.putInt("SETTING_STARTWEEK", startWeek);
				DayGridView grid = draw(2024, monthStartingOn[weekday], new ArrayList<EventInstance>());
				int column = (weekday - startWeek + 7) % 7;
				String where = "weekday " + weekday + ", week from " + startWeek;
				assertEquals(where, names[startWeek + 1] + "|", texts(grid.cells[0]));
				assertEquals(where, names[weekday + 1] + "|", texts(grid.cells[column]));
				assertEquals(where, "1|", texts(grid.cells[7 + column]));
				assertEquals(where, "15|", texts(grid.cells[7 + column + 14]));
			}
		}
	}

	@Test
	public void aMultiDayEventFillsEachDayItSpansAndAnEndAtMidnightStaysOnItsLastDay() {
		Preferences.putInt("SETTING_STARTWEEK", 0);
		ArrayList<EventInstance> events = new ArrayList<EventInstance>();
		EventInstance trip = new EventInstance();
		trip.title = "Trip";
		trip.calendarId = 1;
		trip.calendarColor = 0xff3366cc;
		trip.instanceBegin = new GregorianCalendar(2024, Calendar.SEPTEMBER, 9, 18, 0).getTimeInMillis();
		trip.instanceEnd = new GregorianCalendar(2024, Calendar.SEPTEMBER, 12, 0, 0).getTimeInMillis();
		events.add(trip);
		// an all-day event on the 20th and 21st ends at the midnight after its last day
		EventInstance fair = new EventInstance();
		fair.title = "Fair";
		fair.calendarId = 1;
		fair.allDay = 1;
		fair.instanceBegin = new GregorianCalendar(2024, Calendar.SEPTEMBER, 20).getTimeInMillis();
		fair.instanceEnd = new GregorianCalendar(2024, Calendar.SEPTEMBER, 22).getTimeInMillis();
		fair.lastUpdated = TimeUtils.getJulianDay(fair.instanceBegin);
		fair.sortOrder = fair.lastUpdated + 1;
		events.add(fair);
		// September 2024 starts on a Sunday, so the 1st is cells[7] and the nth is cells[6 + n].
		DayGridView grid = draw(2024, 9, events);
		assertEquals("8|", texts(grid.cells[6 + 8]));
		assertEquals("9|Trip|", texts(grid.cells[6 + 9]));
		assertEquals("10|Trip|", texts(grid.cells[6 + 10]));
		assertEquals("11|Trip|", texts(grid.cells[6 + 11]));
		assertEquals("12|", texts(grid.cells[6 + 12]));
		assertEquals("20|Fair|", texts(grid.cells[6 + 20]));
		assertEquals("21|Fair|", texts(grid.cells[6 + 21]));
		assertEquals("22|", texts(grid.cells[6 + 22]));
	}
}
