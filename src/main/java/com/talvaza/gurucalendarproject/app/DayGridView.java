package com.talvaza.gurucalendarproject.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.EventAddModifyActivity;
import com.talvaza.gurucalendarproject.StringResourceIds;
import com.talvaza.gurucalendarproject.dialog.EventPopupWindow;
import com.talvaza.gurucalendarproject.event.EventInstance;
import com.talvaza.gurucalendarproject.sync.Preferences;
import com.talvaza.gurucalendarproject.sync.ThemeColors;
import com.talvaza.gurucalendarproject.util.TimeUtils;
import com.talvaza.gurucalendarproject.util.UiUtils;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The month grid of one pager page, built into calendarLayout. cells holds 49 views: 0 to 6 the
 * weekday header, 7 to 48 the 42 days, so renderer cell c is cells[c + 7]. Cells sit cellWidth + 1
 * and cellHeight + 1 apart, the gap showing the line colour behind them.
 */
public class DayGridView extends MonthEventRenderer {
	/**
	 * The day last tapped in any grid; the add-event entries start on it.
	 */
	public static Calendar selectedDate;
	/**
	 * Index in cells of the last tapped cell, shared by every grid.
	 */
	public static int clickCount;

	final Context context;
	final View page;
	final LinearLayout calendarLayout;
	final int width;
	final int height;
	final int year;
	final int month;

	View[] cells = new View[49];
	private TextView[] dateViews = new TextView[49];
	private LinearLayout[] dateRows = new LinearLayout[49];
	private int[] eventCounts = new int[42];

	boolean dragging;
	PointF touchPoint = new PointF();
	int lastTouchCell;
	int selectionStartCell;
	int selectionEndCell;
	int touchDownX;
	int touchDownY;
	int cellWidth;
	int cellHeight;

	private int startDayOfWeek;
	private int firstDayOffset;
	private int daysInMonth;
	private int firstJulianDay;

	/**
	 * month is 1 to 12.
	 */
	public DayGridView(Context context, View page, LinearLayout calendarLayout, int width, int height, int year, int month) {
		super();
		this.context = context;
		this.page = page;
		this.calendarLayout = calendarLayout;
		this.width = width;
		this.height = height;
		this.year = year;
		this.month = month;
	}

	public void setEvents(ArrayList<EventInstance> events) {
		this.events = events;
	}

	/**
	 * A refresh redraws the grid at once with the events last set.
	 */
	public void setRefresh(boolean refresh) {
		if (refresh) {
			drawCalendar();
		}
	}

	/**
	 * Works out where the month falls in the 42 days (the week starts on SETTING_STARTWEEK, 0 being
	 * Sunday), then builds the grid.
	 */
	public void drawCalendar() {
		startDayOfWeek = Preferences.getInt2("SETTING_STARTWEEK", 0);

		calendar = Calendar.getInstance();
		calendar.set(year, month - 1, 1, 0, 0, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		firstDayOffset = calendar.get(Calendar.DAY_OF_WEEK) - (startDayOfWeek + 1);
		if (firstDayOffset < 0) {
			firstDayOffset += 7;
		}
		daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

		// The renderer starts the grid on this date of the previous month, or on the 1st when it
		// is 0.
		Calendar previous = (Calendar) calendar.clone();
		previous.add(Calendar.MONTH, -1);
		dayOfMonth = firstDayOffset > 0 ? previous.getActualMaximum(Calendar.DAY_OF_MONTH) - firstDayOffset + 1 : 0;
		firstJulianDay = TimeUtils.getJulianDay(calendar.getTimeInMillis()) - firstDayOffset;

		buildCalendarLayout();
	}

	/**
	 * Date of cells[cell], a day cell.
	 */
	private Calendar getCellDate(int cell) {
		Calendar date = (Calendar) calendar.clone();
		date.add(Calendar.DATE, cell - 7 - firstDayOffset);
		return date;
	}

	/**
	 * Called after a day cell was painted as selected: the day becomes selectedDate, and a second
	 * tap on the same day opens its events.
	 */
	public void toggleDaySelection(int cell) {
		Calendar date = getCellDate(cell);
		boolean again = cell == clickCount && selectedDate != null
				&& TimeUtils.getJulianDay(selectedDate.getTimeInMillis()) == firstJulianDay + cell - 7;
		selectedDate = date;
		if (again && eventCounts[cell - 7] > 0) {
			EventPopupWindow popup = new EventPopupWindow(context);
			popup.setDate(firstJulianDay + cell - 7);
			popup.showAt(cells[cell], cell);
		}
	}

	/**
	 * Opens the event editor in add mode ("MODE" 0) on the cell's day; MONTH is 0-based.
	 */
	public void openAddEvent(int cell) {
		Calendar date = getCellDate(cell);
		Intent intent = new Intent(context, EventAddModifyActivity.class);
		intent.putExtra("MODE", 0);
		intent.putExtra("YEAR", date.get(Calendar.YEAR));
		intent.putExtra("MONTH", date.get(Calendar.MONTH));
		intent.putExtra("DATE", date.get(Calendar.DAY_OF_MONTH));
		context.startActivity(intent);
	}

	/**
	 * Rebuilds the header and the six weeks, then lays the events on them; this also clears a drag
	 * selection.
	 */
	public void buildCalendarLayout() {
		calendarLayout.removeAllViews();
		calendarLayout.setOrientation(LinearLayout.VERTICAL);
		calendarLayout.setBackgroundColor(ThemeColors.calendarLineColor);

		int headerHeight = UiUtils.dpToPx(20);
		cellWidth = (width - 6) / 7;
		cellHeight = (height - headerHeight - 6) / 6;
		int dateSize = Preferences.getInt2("FONT_DATE_SIZE", 15);
		int dayOfWeekSize = Preferences.getInt2("FONT_DAYOFWEEK_SIZE", 15);

		for (int row = 0; row < 7; row++) {
			LinearLayout rowLayout = new LinearLayout(context);
			rowLayout.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
					row == 0 ? headerHeight : cellHeight);
			rowParams.topMargin = row == 0 ? 0 : 1;
			calendarLayout.addView(rowLayout, rowParams);

			for (int col = 0; col < 7; col++) {
				int i = row * 7 + col;
				LinearLayout cell = new LinearLayout(context);
				cell.setOrientation(LinearLayout.VERTICAL);
				LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(cellWidth,
						LinearLayout.LayoutParams.FILL_PARENT);
				cellParams.leftMargin = col == 0 ? 0 : 1;
				rowLayout.addView(cell, cellParams);

				LinearLayout dateRow = new LinearLayout(context);
				dateRow.setOrientation(LinearLayout.HORIZONTAL);
				TextView date = new TextView(context);
				date.setSingleLine(true);
				date.setPadding(UiUtils.dpToPx(2), 0, UiUtils.dpToPx(2), 0);
				if (row == 0) {
					date.setTextSize(dayOfWeekSize);
					date.setGravity(Gravity.CENTER);
					dateRow.setGravity(Gravity.CENTER);
					cell.setGravity(Gravity.CENTER);
				} else {
					date.setTextSize(dateSize);
					cell.setOnClickListener(new DayClickListener(this, i));
					cell.setOnLongClickListener(new DayLongClickListener(this));
					cell.setOnTouchListener(new MonthTouchListener(this, i));
				}
				dateRow.addView(date);
				cell.addView(dateRow);

				cells[i] = cell;
				dateViews[i] = date;
				dateRows[i] = dateRow;
			}
		}

		fillDays(true);
		if (events != null && events.size() > 0) {
			populateEvents();
		}
	}

	/**
	 * Paints every cell: header, days outside the month, Sunday, Saturday, other days and today.
	 * Each cell keeps its colour in its key_cellcolor tag, so a selection can be painted over and
	 * taken back. withText also writes the weekday names and the date numbers.
	 */
	public void fillDays(boolean withText) {
		int sundayColumn = (7 - startDayOfWeek) % 7;
		int saturdayColumn = (6 - startDayOfWeek) % 7;
		int todayCell = TimeUtils.getJulianDay(System.currentTimeMillis()) - firstJulianDay;

		for (int i = 0; i < 7; i++) {
			int textColor = ThemeColors.titleWeekdayColor;
			int bgColor = ThemeColors.titleWeekdayBgColor;
			if (i == sundayColumn) {
				textColor = ThemeColors.titleSundayColor;
				bgColor = ThemeColors.titleSundayBgColor;
			} else if (i == saturdayColumn) {
				textColor = ThemeColors.titleSaturdayColor;
				bgColor = ThemeColors.titleSaturdayBgColor;
			}
			if (withText) {
				dateViews[i].setText(MonthView.weekdayRotations[startDayOfWeek][i]);
			}
			paintCell(i, textColor, bgColor);
		}

		for (int c = 0; c < 42; c++) {
			int textColor;
			int bgColor;
			if (c < firstDayOffset || c >= firstDayOffset + daysInMonth) {
				textColor = ThemeColors.emptyCellColor;
				bgColor = ThemeColors.emptyCellBgColor;
			} else if (c == todayCell) {
				textColor = ThemeColors.todayCellColor;
				bgColor = ThemeColors.todayCellBgColor;
			} else if (c % 7 == sundayColumn) {
				textColor = ThemeColors.sundayColor;
				bgColor = ThemeColors.sundayCellBgColor;
			} else if (c % 7 == saturdayColumn) {
				textColor = ThemeColors.saturdayColor;
				bgColor = ThemeColors.saturdayCellBgColor;
			} else {
				textColor = ThemeColors.weekdayCellColor;
				bgColor = ThemeColors.weekdayCellBgColor;
			}
			if (withText) {
				dateViews[c + 7].setText(String.valueOf(getCellDate(c + 7).get(Calendar.DAY_OF_MONTH)));
			}
			paintCell(c + 7, textColor, bgColor);
		}
	}

	private void paintCell(int i, int textColor, int bgColor) {
		dateViews[i].setTextColor(textColor);
		cells[i].setBackgroundColor(bgColor);
		cells[i].setTag(StringResourceIds.key_cellcolor, bgColor);
	}

	@Override
	protected void onPrepare() {
		// Drops the titles and events of an earlier pass, keeping each cell's date row.
		for (int c = 0; c < 42; c++) {
			LinearLayout cell = (LinearLayout) cells[c + 7];
			cell.removeViews(1, cell.getChildCount() - 1);
			dateRows[c + 7].removeViews(1, dateRows[c + 7].getChildCount() - 1);
			eventCounts[c] = 0;
		}
	}

	@Override
	protected void onDayCleared(int cell) {
		dateViews[cell + 7].setTextColor(ThemeColors.holidayCellColor);
	}

	@Override
	protected void onDayTitle(int cell, String title) {
		// Titles of the special calendar go beside the date number.
		TextView titleView = new TextView(context);
		titleView.setText(title);
		titleView.setSingleLine(true);
		titleView.setTextSize(Preferences.getInt2("FONT_TITLE_SIZE", 9));
		titleView.setTextColor(ThemeColors.weekdayCellColor);
		dateRows[cell + 7].addView(titleView);
		eventCounts[cell]++;
	}

	@Override
	protected void onDayEvent(int cell, String title, int color, boolean allDay, boolean oneDaySpan) {
		TextView eventView = new TextView(context);
		eventView.setText(title);
		eventView.setSingleLine(true);
		eventView.setTextSize(Preferences.getInt2("FONT_TITLE_SIZE", 9));
		eventView.setTextColor(color);
		if (allDay || oneDaySpan) {
			// All-day and multi-day events get a bar of their colour with the alpha lowered by 0xAA.
			eventView.setBackgroundColor(color - 0xAA000000);
		}
		((LinearLayout) cells[cell + 7]).addView(eventView);
		eventCounts[cell]++;
	}
}
