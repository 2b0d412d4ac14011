/*
 * Draws the home-screen calendar widgets through Robolectric's widget host and checks the views
 * they produce. The month grid has 42 cells whose view ids end in a two-digit cell number.
 * firstCell works out which cell holds the 1st for a given start of week. Events are added
 * straight into the data store, and the providers are updated again where needed. Other tests
 * cover the refresh and settings buttons, the daily alarm, the agenda list chosen by a per-widget
 * preference, the configure screen's pickers and reset, and the placement of the first and last
 * day for every start of week.
 */
package com.talvaza.gurucalendarproject.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.AppTestEnvironment;
import com.talvaza.gurucalendarproject.MainActivity;
import com.talvaza.gurucalendarproject.R;
import com.talvaza.gurucalendarproject.ResourceIds;
import com.talvaza.gurucalendarproject.app.CalendarDataStore;
import com.talvaza.gurucalendarproject.app.CalendarManager;
import com.talvaza.gurucalendarproject.app.CalendarRepositoryHolder;
import com.talvaza.gurucalendarproject.app.MonthView;
import com.talvaza.gurucalendarproject.database.CalendarDao;
import com.talvaza.gurucalendarproject.database.CalendarInfo;
import com.talvaza.gurucalendarproject.event.CalendarEvent;
import com.talvaza.gurucalendarproject.sync.MonthThemeColors;
import com.talvaza.gurucalendarproject.sync.Preferences;
import com.talvaza.gurucalendarproject.util.DateFormatter;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class CalendarWidgetTest {
	/**
	 * All five provider sizes are drawn with the same month layout.
	 */
	private static final List<Class<? extends AppWidgetProvider>> SIZES = Arrays.asList(GuruCalendarWidget3x3.class,
			GuruCalendarWidget4x3.class, GuruCalendarWidget4x4.class, GuruCalendarWidget5x4.class, GuruCalendarWidget5x5.class);
	private final LocalDate today = LocalDate.now();
	private Application app;
	private AppWidgetManager manager;
	private ShadowAppWidgetManager host;
	private CalendarDataStore store;
	private int calendarId;

	@Before
	public void setUp() throws Exception {
		AppTestEnvironment.reset();
		app = RuntimeEnvironment.getApplication();
		manager = AppWidgetManager.getInstance(app);
		host = shadowOf(manager);
		// createCalendar returns the id that events are inserted under.
		calendarId = CalendarManager.getInstance().createCalendar("widget", "Widget", 0xFF3366CC);
		store = CalendarRepositoryHolder.getDataSource();
	}

	@Test
	public void eachSizeDrawsTheMonthWithEventsHolidaysAndSpecialTitles() {
		addEvent(calendarId, "Lunch", today.atTime(12, 0));
		int holidays = CalendarManager.getInstance().createCalendar("holidays", "Holidays", 0xFFCC0000);
		// Marking this calendar as a holiday one changes the colour of the date number on days
		// with its events.
		CalendarDao.addHolidayCalendar(holidays);
		addEvent(holidays, "Festival", today.atTime(13, 0));
		int special = CalendarManager.getInstance().createCalendar("special", "Special", 0xFF00AA00);
		// Events of this calendar end up beside the date number, in dateLinear, and not in the
		// cell's event list.
		CalendarDao.addCalendar(new CalendarInfo(special, "Special", 0xFF00AA00, 0, 1, "GuruCalendar", 1));
		addEvent(special, "Moon", today.atTime(14, 0));
		// If the 1st is a Wednesday, firstCell(0) is 3, so the 15th sits in cell 3 + 14 = 17.
		int cell = firstCell(0) + today.getDayOfMonth() - 1;

		for (Class<? extends AppWidgetProvider> size : SIZES) {
			// Creating a widget runs its provider's update, and getViewFor inflates the views that
			// update set.
			View widget = host.getViewFor(host.createWidget(size, R.layout.widget_month_view));
			assertEquals(DateFormatter.formatNumericDate(System.currentTimeMillis()), text(widget, ResourceIds.tvMainDisplayYYMM));
			assertEquals(String.valueOf(today.getDayOfMonth()), text(widget, id("tvDate", cell)));
			ViewGroup events = (ViewGroup) widget.findViewById(id("eventLinear", cell));
			// Lunch and Festival are in the event list, and Moon is not.
			assertEquals(2, events.getChildCount());
			assertEquals("Lunch", text(events.getChildAt(0), ResourceIds.tvEvent));
			assertEquals("Festival", text(events.getChildAt(1), ResourceIds.tvEvent));
			// The holiday event turns today's date number to the holiday colour.
			assertEquals(MonthThemeColors.holidayCellColor, ((TextView) widget.findViewById(id("tvDate", cell))).getCurrentTextColor());
			ViewGroup date = (ViewGroup) widget.findViewById(id("dateLinear", cell));
			assertEquals("Moon", text(date.getChildAt(0), ResourceIds.tvDate));
		}

		// a second draw into the same views replaces the titles and events, not adds to them
		RemoteViews views = new RemoteViews(app.getPackageName(), R.layout.widget_month_view);
		CalendarWidget widget = new CalendarWidget(app, views);
		// Two updates into the same RemoteViews must leave one set of children, so the counts stay
		// at 2 events and 1 title.
		widget.updateWidget();
		widget.updateWidget();
		View drawn = views.apply(app, null);
		assertEquals(2, ((ViewGroup) drawn.findViewById(id("eventLinear", cell))).getChildCount());
		assertEquals(1, ((ViewGroup) drawn.findViewById(id("dateLinear", cell))).getChildCount());
	}

	@Test
	public void theRefreshButtonRedrawsAndTheBodyOpensTheCalendar() {
		int widgetId = host.createWidget(GuruCalendarWidget4x4.class, R.layout.widget_month_view);
		int cell = firstCell(0) + today.getDayOfMonth() - 1;
		assertEquals(0, ((ViewGroup) host.getViewFor(widgetId).findViewById(id("eventLinear", cell))).getChildCount());
		addEvent(calendarId, "Lunch", today.atTime(12, 0));

		// The click sends the refresh broadcast, which is handled only once the main looper is
		// idled. The views are then fetched again to read the redraw.
		host.getViewFor(widgetId).findViewById(ResourceIds.btnTopRefresh).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup events = (ViewGroup) host.getViewFor(widgetId).findViewById(id("eventLinear", cell));
		assertEquals("Lunch", text(events.getChildAt(0), ResourceIds.tvEvent));

		host.getViewFor(widgetId).findViewById(ResourceIds.linearMain).performClick();
		// A click anywhere on the body starts MainActivity.
		assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void enablingSetsTheDailyRefreshAlarm() {
		// The enable broadcast is delivered straight to onReceive, and that schedules the alarm.
		new GuruCalendarWidget5x5().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED));
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC, alarm.getType());
		// 24 × 60 × 60 × 1000 = 86,400,000 ms, so the alarm repeats daily.
		assertEquals(24L * 60 * 60 * 1000, alarm.getIntervalMs());
		// The first run is at 00:01 tomorrow in the default zone.
		assertEquals(millis(today.plusDays(1).atTime(0, 1)), alarm.getTriggerAtMs());
		assertEquals("com.talvaza.gurucalendarproject.widget.DAILY_REPEAT_REFRESH_WIDGET",
				shadowOf(alarm.operation).getSavedIntent().getAction());
	}

	@Test
	public void theAgendaWidgetListsTheComingWeekUnderDateRows() {
		int widgetId = host.createWidget(GuruCalendarWidget4x3.class, R.layout.widget_month_view);
		// The view type is stored per widget id, and 1 selects the agenda list.
		Preferences.putInt("WIDGET_VIEWTYPE_" + widgetId, 1);
		addEvent(calendarId, "Standup", today.atTime(9, 0));
		addEvent(calendarId, "Review", today.atTime(15, 0));
		addEvent(calendarId, "Dentist", today.plusDays(2).atTime(10, 0));
		// Ten days out is past the coming week and is not listed.
		addEvent(calendarId, "Far away", today.plusDays(10).atTime(10, 0));
		host.getAppWidgetProviderFor(widgetId).onUpdate(app, manager, new int[] { widgetId });

		ViewGroup rows = (ViewGroup) host.getViewFor(widgetId).findViewById(ResourceIds.layoutTarget);
		// The five rows are today's date row, Standup, Review, the date row two days on, and
		// Dentist, with events in time order.
		assertEquals(5, rows.getChildCount());
		assertEquals(DateFormatter.formatLocalizedDate(millis(today.atStartOfDay())), text(rows.getChildAt(0), ResourceIds.tvEventDate));
		assertEquals("Standup", text(rows.getChildAt(1), ResourceIds.tvEventTitle));
		assertEquals("Review", text(rows.getChildAt(2), ResourceIds.tvEventTitle));
		assertEquals(DateFormatter.formatLocalizedDate(millis(today.plusDays(2).atStartOfDay())), text(rows.getChildAt(3), ResourceIds.tvEventDate));
		assertEquals("Dentist", text(rows.getChildAt(4), ResourceIds.tvEventTitle));
	}

	@Test
	public void configureSavesTheOptionsAndConfirmRedrawsTheWidget() {
		int widgetId = host.createWidget(GuruCalendarWidget4x4.class, R.layout.widget_month_view);
		Preferences.putInt("WIDGET_VIEWTYPE_" + widgetId, 1);
		// A neighbouring widget's view type is set as well, to show that the picker changes only
		// this widget's key.
		Preferences.putInt("WIDGET_VIEWTYPE_" + (widgetId + 1), 1);
		// The settings button starts the configure screen with this widget's id.
		host.getViewFor(widgetId).findViewById(ResourceIds.btnTopSetting).performClick();
		Intent intent = shadowOf(app).getNextStartedActivity();
		WidgetConfigureActivity activity = Robolectric.buildActivity(WidgetConfigureActivity.class, intent).create().start().resume().get();

		// Picks from the option popups: the month view type, then 40% cell transparency.
		View row = resultRow(activity);
		// Choosing item 0 writes 0 under this widget's view-type key only.
		new ValueSelectionCallback(activity, 100, row).onItemSelected(0);
		assertEquals(0, Preferences.getInt2("WIDGET_VIEWTYPE_" + widgetId, -1));
		assertEquals(1, Preferences.getInt2("WIDGET_VIEWTYPE_" + (widgetId + 1), -1));
		// The transparency is stored once for all widgets, and item 4 is shown as 40%.
		new ValueSelectionCallback(activity, 1, row).onItemSelected(4);
		assertEquals(4, Preferences.getInt2("WIDGET_CELL_TRANSPARENT", -1));
		assertEquals("40%", text(row, ResourceIds.tvResult));

		activity.findViewById(ResourceIds.btnConfirm).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(widgetId, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
		View cell = host.getViewFor(widgetId).findViewById(id("cell", firstCell(0) + 14));
		// The alpha comes from the top byte of the ARGB colour: 255 − 4 × 25 = 155. The cell is
		// firstCell(0) + 14, the 15th of the month.
		assertEquals(255 - 4 * 25, ((ColorDrawable) cell.getBackground()).getColor() >>> 24);
	}

	@Test
	public void resetRestoresTheDefaults() {
		Preferences.putInt("WIDGET_CELL_TRANSPARENT", 6);
		Preferences.putInt("WIDGET_PADDING_TOPBOTTOM", 3);
		Preferences.putInt("WIDGET_EVENT_DATE_FONTSIZE", 20);
		Intent intent = new Intent(app, WidgetConfigureActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7);
		WidgetConfigureActivity activity = Robolectric.buildActivity(WidgetConfigureActivity.class, intent).create().start().resume().get();
		// Runs the reset as if its confirmation had been accepted.
		new ResetConfirmCallback(new ResetClickListener(activity)).onConfirm();
		assertEquals(0, Preferences.getInt2("WIDGET_CELL_TRANSPARENT", -1));
		assertEquals(0, Preferences.getInt2("WIDGET_PADDING_TOPBOTTOM", -1));
		// The defaults are 0, 0 and 14.
		assertEquals(14, Preferences.getInt2("WIDGET_EVENT_DATE_FONTSIZE", -1));
	}

	@Test
	public void monthsStartingOnEachWeekdayPutTheirDaysInTheRightCells() {
		LocalDate first = today.withDayOfMonth(1);
		LocalDate last = today.withDayOfMonth(today.lengthOfMonth());
		addEvent(calendarId, "First", first.atTime(10, 0));
		addEvent(calendarId, "Last", last.atTime(10, 0));
		int widgetId = host.createWidget(GuruCalendarWidget5x4.class, R.layout.widget_month_view);
		// Each start of the week moves the 1st to another column, so every offset 0..6 is drawn.
		for (int start = 0; start < 7; start++) {
			Preferences.putInt("SETTING_STARTWEEK", start);
			// Redraws with the new start of week.
			host.getAppWidgetProviderFor(widgetId).onUpdate(app, manager, new int[] { widgetId });
			View widget = host.getViewFor(widgetId);
			int offset = firstCell(start);
			int end = offset + today.lengthOfMonth() - 1;
			// The first header label follows the rotation for this start.
			assertEquals(MonthView.weekdayRotations[start][0], text(widget, ResourceIds.top00));
			assertEquals("1", text(widget, id("tvDate", offset)));
			assertEquals(String.valueOf(today.lengthOfMonth()), text(widget, id("tvDate", end)));
			if (offset > 0) {
				// Cells before the 1st hold the end of the previous month, so the cell just before
				// it shows that month's last day.
				assertEquals(String.valueOf(first.minusDays(1).getDayOfMonth()), text(widget, id("tvDate", offset - 1)));
			}
			// The cell after the last day starts the next month at 1.
			assertEquals("1", text(widget, id("tvDate", end + 1)));
			assertEquals("First", text(((ViewGroup) widget.findViewById(id("eventLinear", offset))).getChildAt(0), ResourceIds.tvEvent));
			assertEquals("Last", text(((ViewGroup) widget.findViewById(id("eventLinear", end))).getChildAt(0), ResourceIds.tvEvent));
			// 42 cells are 6 weeks of 7 days, and only the 1st and the last day hold an event.
			for (int cell = 0; cell < 42; cell++) {
				int count = ((ViewGroup) widget.findViewById(id("eventLinear", cell))).getChildCount();
				assertEquals("cell " + cell + " from " + start, cell == offset || cell == end ? 1 : 0, count);
			}
		}
	}

	/** The cell of the 1st when the week starts on day start (0 Sunday). */
	private int firstCell(int start) {
		// getValue gives Monday 1 through Sunday 7, and % 7 turns Sunday into 0. Adding 7 before
		// the final % 7 keeps the result in 0..6. For example, with the 1st on a Sunday and a
		// Monday start, (0 − 1 + 7) % 7 = 6, the last column.
		return (today.withDayOfMonth(1).getDayOfWeek().getValue() % 7 - start + 7) % 7;
	}

	private void addEvent(int calendar, String title, LocalDateTime start) {
		CalendarEvent event = new CalendarEvent();
		event.calendarId = calendar;
		event.title = title;
		event.startTime = millis(start);
		// Each event lasts one hour.
		event.endTime = event.startTime + 3600000L;
		// The zone matches the one millis uses to convert the start time.
		event.timeZone = ZoneId.systemDefault().getId();
		store.insertEvent(event);
	}

	/** A row of the option list, with the label the pickers fill. */
	private static View resultRow(Context context) {
		LinearLayout row = new LinearLayout(context);
		TextView result = new TextView(context);
		result.setId(ResourceIds.tvResult);
		row.addView(result);
		return row;
	}

	private int id(String prefix, int cell) {
		// "%02d" pads the cell number, so cell 5 gives "tvDate05". getIdentifier returns 0 when no
		// such id exists.
		return app.getResources().getIdentifier(prefix + String.format("%02d", cell), "id", app.getPackageName());
	}

	private static long millis(LocalDateTime time) {
		return time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
