/*
 * Shows the calendar instances between the START and END millisecond extras as a spreadsheet: a
 * time column on the left, and for each day a header cell plus a column of hour lines, with an
 * absolute-position canvas laid over the columns. onCreate reads the visible hour window from
 * preferences, queries the instances by Julian day and sizes columns and hours from the screen. It
 * then builds the time column, header row and grid, and calls addDayColumn once per day. Each
 * addDayColumn call lays out the events that start on the date held in currentDay and then
 * advances currentDay, so the columns come out in date order. Timed events become blocks on the
 * canvas, shifted right by the number of already placed blocks they overlap, as tracked in
 * eventSpans. All-day and out-of-hours events go into strips at the top or bottom of the column.
 */
package com.talvaza.gurucalendarproject;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.format.Time;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.drawer.toggle.compat.DrawerToggle;
import com.talvaza.gurucalendarproject.app.CalendarRepositoryHolder;
import com.talvaza.gurucalendarproject.event.EventInstance;
import com.talvaza.gurucalendarproject.drawer.DrawerMenu;
import com.talvaza.gurucalendarproject.sync.EventActions;
import com.talvaza.gurucalendarproject.sync.Preferences;
import com.talvaza.gurucalendarproject.sync.ThemeColors;
import com.talvaza.gurucalendarproject.sync.ThemeLoader;
import com.talvaza.gurucalendarproject.util.DateFormatter;
import com.talvaza.gurucalendarproject.util.UiUtils;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Displays the event instances of a period as a grid of hours by days.
 */
public class PeriodViewActivity extends SherlockFragmentActivity {

	EventActions activityHelper;

	private DrawerMenu drawerController;
	private DrawerToggle drawerToggle;

	/**
	 * Pixel sizes replaced in onCreate from the screen size; the 100 defaults only hold until
	 * then.
	 */
	int hourHeight = 100; // for default
	int dayWidth = 100; // for default
	/**
	 * Number of hour rows, set to dayEndHour minus dayStartHour; it divides the screen height in
	 * onCreate, so the end hour must exceed the start hour.
	 */
	int hourCount = 13;

	/**
	 * Visible hour window, overwritten from the SETTING_DAYHOURSTART and SETTING_DAYHOUREND
	 * preferences; an event starting before dayStartHour goes to the top strip, and one starting
	 * at or after dayEndHour goes to the bottom strip.
	 */
	int dayStartHour = 8;
	int dayEndHour = 21;
	/**
	 * Both computed in onCreate as 35 times UiUtils.getScaleFactor().
	 */
	int headerHeight;
	int timeColumnWidth;

	/**
	 * headerDayRow receives one header cell per day; for each day, dayColumns2 receives a
	 * one-pixel vertical line followed by the hour column.
	 */
	LinearLayout headerDayRow;
	LinearLayout headerRow;
	LinearLayout dayColumns2;

	/**
	 * Number of day columns, from the rounded span between startDate and the end day; it divides
	 * the screen width, so at least one day is needed.
	 */
	int dayCount;

	LinearLayout spreadsheetLayout;

	Context context;

	/**
	 * hourScroll holds the time labels and gridScroll the day columns; at the end of onCreate each
	 * is registered with the other so they scroll vertically in step.
	 */
	SyncScrollView hourScroll;
	SyncScrollView gridScroll;

	/**
	 * Horizontal scroller holding headerLayout, so the header row and the grid beneath it move
	 * sideways together while the time column, outside it, does not.
	 */
	LockedHorizontalScrollView headerScroll;
	int scrollOffsetX;
	int scrollOffsetY;
	LinearLayout headerLayout;

	LinearLayout[][] cellGrid;
	private boolean isActive = true;

	/**
	 * Hour columns in the order addDayColumn created them, one per day.
	 */
	ArrayList<LinearLayout> dayColumnList = new ArrayList<LinearLayout>();

	/**
	 * Height of the strip above and below the hour lines in each day column and in the time
	 * column; also the y offset of the first hour for event blocks. Set to 50 dp in onCreate.
	 */
	int topPadding = 0;
	/**
	 * Spans of the blocks placed so far; countOverlaps reads it, so a block's indent depends on
	 * the events placed before it.
	 */
	ArrayList<TimeRange> eventSpans = new ArrayList<TimeRange>();
	/**
	 * The raw START and END extras.
	 */
	long startMillis = 0;
	long endMillis = 0;
	/**
	 * Instances for the whole period, queried once in onCreate; each addDayColumn call scans all
	 * of them for its day.
	 */
	ArrayList<EventInstance> events;

	/**
	 * Sets up the action bar.
	 */

	private void initActionBar() {
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		getSupportActionBar().setTitle(getString(StringResourceIds.tutorial_title));

	}

	/**
	 * Adds a one-line title label to the hour column's first child, the top padding strip, for
	 * all-day events and events starting before dayStartHour; tapping it hands the event id to
	 * PeriodButtonListener.
	 */
	private void addHeaderEvent(LinearLayout dayColumn, EventInstance event) {

		TextView eventView = createEventLabel(event);
		eventView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		eventView.setSingleLine();
		int eventId = event.eventId;
		eventView.setOnClickListener(new PeriodButtonListener(this, eventId));

		((LinearLayout) dayColumn.getChildAt(0)).addView(eventView);

	}

	/**
	 * Routes each instance whose start falls on the calendar date of day. Only the start date is
	 * compared, so an event spanning several days shows only in the column of its first day.
	 * dayColumn must be a column built by addDayColumn, since the strip helpers take its first and
	 * last children.
	 */
	private void layoutEventsForDay(Calendar day, LinearLayout dayColumn, int columnIndex) {

		long instanceStart;
		long instanceEnd;

		int eventId;
		int calendarColor;

		String title;
		int allDay;

		int eventYear;
		int eventMonth;
		int eventDay;
		int eventHour;
		int eventMinute;

		int eventYear2;
		int eventMonth2;
		int eventDay2;
		int eventHour2;
		int eventMinute2;

		Calendar eventStart = Calendar.getInstance();
		Calendar eventEnd = Calendar.getInstance();

		for (EventInstance event : events) {

			eventId = event.eventId;
			allDay = event.allDay;
			instanceStart = event.instanceBegin;
			instanceEnd = event.instanceEnd;
			calendarColor=event.calendarColor;
			title = event.title;
			
			eventStart.setTimeInMillis(instanceStart);
			eventYear = eventStart.get(Calendar.YEAR);
			eventMonth = eventStart.get(Calendar.MONTH) + 1;
			eventDay = eventStart.get(Calendar.DAY_OF_MONTH);
			eventHour = eventStart.get(Calendar.HOUR_OF_DAY);
			eventMinute = eventStart.get(Calendar.MINUTE);

			eventEnd.setTimeInMillis(instanceEnd);
			eventYear2 = eventEnd.get(Calendar.YEAR);
			eventMonth2 = eventEnd.get(Calendar.MONTH) + 1;
			eventDay2 = eventEnd.get(Calendar.DAY_OF_MONTH);
			eventHour2 = eventEnd.get(Calendar.HOUR_OF_DAY);
			eventMinute2 = eventEnd.get(Calendar.MINUTE);

			int year = day.get(Calendar.YEAR);
			int month = day.get(Calendar.MONTH) + 1;
			int dayOfMonth = day.get(Calendar.DAY_OF_MONTH);

			if (eventYear == year && eventMonth == month && eventDay == dayOfMonth) {

				Calendar base = (Calendar) startDate.clone();
				Calendar event0 = (Calendar) eventStart.clone();

				base.set(Calendar.HOUR_OF_DAY, 0);
				base.set(Calendar.MINUTE, 0);
				base.set(Calendar.SECOND, 0);
				base.set(Calendar.MILLISECOND, 0);

				event0.set(Calendar.HOUR_OF_DAY, 0);
				event0.set(Calendar.MINUTE, 0);
				event0.set(Calendar.SECOND, 0);
				event0.set(Calendar.MILLISECOND, 0);

				int x = eventHour - dayStartHour;
				long daySpan = event0.getTimeInMillis() - base.getTimeInMillis();
				int day0 = (int) ((event0.getTimeInMillis() - base.getTimeInMillis()) / 24 / 60 / 60 / 1000);

				int eventMonth0 = event0.get(Calendar.MONTH) + 1;
				int baseMonth0 = base.get(Calendar.MONTH) + 1;

				int eventDay0 = event0.get(Calendar.DAY_OF_MONTH);
				int baseDay0 = base.get(Calendar.DAY_OF_MONTH);

				int currentMonth0 = currentDay.get(Calendar.MONTH) + 1;
				int currentDay0 = currentDay.get(Calendar.DAY_OF_MONTH);

				// Routing uses only the start hour. With hours 8 to 21, a 07:30 start goes to the
				// top strip, 21:00 goes to the bottom strip, and 20:45 becomes a block even if it
				// runs past 21:00. An allDay value of 1 always goes to the top strip.
				if (allDay == 1 || eventHour < dayStartHour) {
					// all-day or before the visible hours: top row

					addHeaderEvent(dayColumn, event);

				} else if (eventHour >= dayEndHour) {
					// after the visible hours: bottom row

					addLastRowEvent(dayColumn, event);

				} else {
					// inside the visible hours: time slot block
					placeEventBlock(event);
				}
			}
		}

	}

	/**
	 * Builds the side drawer from the layout's drawer views and keeps its toggle, which
	 * onMenuItemSelected uses for the home button.
	 */
	private void initDrawer() {

		DrawerLayout layoutDrawer = (DrawerLayout) findViewById(ResourceIds.drawer_layout);

		LinearLayout linearDrawer = (LinearLayout) findViewById(ResourceIds.linearLeftDrawer);
		ListView listView = (ListView) findViewById(ResourceIds.drawerList);

		drawerController = new DrawerMenu(this, layoutDrawer, linearDrawer, listView, 1);

		drawerToggle = drawerController.getDrawerToggle();

	}

	/**
	 * Adds a one-line title label to the hour column's last child, the bottom padding strip, for
	 * events starting at or after dayEndHour; tapping it hands the event id to PeriodCellListener.
	 */
	private void addLastRowEvent(LinearLayout dayColumn, EventInstance event) {

		TextView eventView = createEventLabel(event);
		eventView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		eventView.setSingleLine();

		int eventId = event.eventId;
		eventView.setOnClickListener(new PeriodCellListener(this, eventId));

		((LinearLayout) dayColumn.getChildAt(dayColumn.getChildCount() - 1)).addView(eventView);

	}

	/**
	 * Draws a timed event as a block on eventCanvas: height from the duration, x from the day
	 * index, y from the start hour and minute, and a right shift that grows with the overlaps
	 * found in eventSpans. The block stacks a time label over a title label.
	 */
	private void placeEventBlock(EventInstance event) {

		int calendarColor=event.calendarColor;
		String title=event.title;
		
		Calendar eventStart = Calendar.getInstance();
		eventStart.setTimeInMillis(event.instanceBegin);
		
		int eventYear = eventStart.get(Calendar.YEAR);
		int eventMonth = eventStart.get(Calendar.MONTH) + 1;
		int eventDay = eventStart.get(Calendar.DAY_OF_MONTH);
		int eventHour = eventStart.get(Calendar.HOUR_OF_DAY);
		int eventMinute = eventStart.get(Calendar.MINUTE);

		eventStart.setTimeInMillis(event.instanceEnd);
		
		int eventYear2 = eventStart.get(Calendar.YEAR);
		int eventMonth2 = eventStart.get(Calendar.MONTH) + 1;
		int eventDay2 = eventStart.get(Calendar.DAY_OF_MONTH);
		int eventHour2 = eventStart.get(Calendar.HOUR_OF_DAY);
		int eventMinute2 = eventStart.get(Calendar.MINUTE);
		
		LinearLayout eventBlock = new LinearLayout(this);
		eventBlock.setOrientation(LinearLayout.VERTICAL);

		int columnWidth = dayWidth;

		// An end on a later date counts its hours past midnight. With hourHeight 141, 10:30 to
		// 11:15 gives -15 * 141 / 60 = -35 (truncated toward zero) plus 141, which is 106.
		if (eventYear2 != eventYear || eventMonth2 != eventMonth || eventDay2 != eventDay) {
			eventHour2 += 24;
		}
		int blockHeight = (eventMinute2 - eventMinute) * hourHeight / 60 + (eventHour2 - eventHour) * (hourHeight);

		Log.e("SIZE", "Height: " + blockHeight);

		// Whole days from baseDate midnight to the start, truncated: a start at 10:00 on the third
		// day is 2 days plus 10 hours, so 2.
		int dayOffset = (int) ((event.instanceBegin - baseDate.getTimeInMillis()) / 24 / 60 / 60 / 1000);
		// Each column takes dayWidth plus its one-pixel line, so day 2 with dayWidth 143 gives x =
		// 288.
		int x = dayOffset * (dayWidth + 1);

		int overlapCount = countOverlaps(event);
		// At most four overlaps count, so the block keeps at least a fifth of the width. With
		// dayWidth 143 and two overlaps, dismiss is 286 / 5 = 57, and the block is 86 wide and
		// shifted right by 57.
		if (overlapCount >= 5) {
			overlapCount = 4;
		}

		// Dismiss block by overlaps
		int dismiss = overlapCount * dayWidth / 5;

		int top = topPadding;
		// Each hour row is hourHeight plus one line pixel: with dayStartHour 8 and hourHeight 141,
		// a 10:30 start lands at topPadding + 2 * 142 + 30 * 141 / 60, which is topPadding + 284 +
		// 70.
		int y = top + (eventHour - dayStartHour) * (hourHeight + 1) + eventMinute * hourHeight / 60;

		// AbsoluteLayout.LayoutParams take width, height, x, y, so the overlap shift both narrows
		// the block and moves it right.
		eventBlock.setLayoutParams(new AbsoluteLayout.LayoutParams(columnWidth - dismiss, blockHeight, x + dismiss, y));

		eventBlock.addView(createTimeLabel(event));
		eventBlock.addView(createEventLabel(event));
		eventCanvas.addView(eventBlock);

		// Recorded only after countOverlaps has run, so the block never counts itself.
		eventSpans.add(new TimeRange(this, event.instanceBegin, event.instanceEnd, event.allDay));

		int eventId = event.eventId;
		// Tapping the block hands its event id to PeriodRowListener.
		eventBlock.setOnClickListener(new PeriodRowListener(this, eventId));

	}

	/**
	 * Create Time Label
	 * 
	 * @param event
	 * @return label showing the start and end time
	 */

	private TextView createTimeLabel(EventInstance event) {

		TextView timeLabel = new TextView(this);
		timeLabel.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Start and end as 12-hour times joined by a tilde, in white on the calendar colour.
		timeLabel.setText(DateFormatter.formatTime12h(event.instanceBegin) + "~" + DateFormatter.formatTime12h(event.instanceEnd));
		timeLabel.setTextColor(Color.WHITE);
		timeLabel.setBackgroundColor(event.calendarColor);
		timeLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
		timeLabel.setSingleLine(true);

		return timeLabel;
	}

	/**
	 * Builds a ThemeLoader before ThemeColors.windowBackground is read for the root background.
	 */
	private void setupBackground() {
		ThemeLoader themeLoader;

		themeLoader = new ThemeLoader(1, Color.BLACK, Color.WHITE);
		LinearLayout linearBG = (LinearLayout) findViewById(ResourceIds.linearBG);
		linearBG.setBackgroundColor(ThemeColors.windowBackground);

	}

	/**
	 * Create Event Title Label
	 * 
	 * @param event
	 * @return label showing the event title
	 */

	private TextView createEventLabel(EventInstance event) {

		TextView label = new TextView(this);
		label.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		label.setText(event.title);

		label.setTextColor(ThemeColors.eventTextColor);

		// Subtracting 0x22000000 lowers the alpha byte of the calendar colour: 0xFF3366CC becomes
		// 0xDD3366CC. An alpha below 0x22 wraps around to a high one; 0x10 becomes 0xEE.
		label.setBackgroundColor(event.calendarColor - 0x22000000);

		label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);

		int color = event.calendarColor - 0x22000000;

		// The rounded drawable, built with the same reduced colour, becomes the label's background
		// in place of the plain colour set above.
		Drawable bg = new RoundedBackgroundDrawable(this, label, color);
		label.setBackgroundDrawable(bg);

		return label;
	}

	/**
	 * Setup Hour Column
	 */
	private void initTimeColumn() {

		// The time column sits in its own vertical scroller, so it follows gridScroll vertically
		// without moving sideways.
		hourScroll = new SyncScrollView(this, this);
		hourScroll.setVerticalScrollBarEnabled(false);

		LinearLayout timeColumn = new LinearLayout(this);
		LinearLayout.LayoutParams columnParams2 = new LinearLayout.LayoutParams(timeColumnWidth, ViewGroup.LayoutParams.MATCH_PARENT);

		timeColumn.setLayoutParams(columnParams2);
		timeColumn.setOrientation(LinearLayout.VERTICAL);

		timeColumn.setBackgroundColor(ThemeColors.timeColumnBackground);

		LinearLayout padding = new LinearLayout(this);
		LinearLayout.LayoutParams paramsPadding = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topPadding);

		padding.setLayoutParams(paramsPadding);
		padding.setOrientation(LinearLayout.VERTICAL);
		timeColumn.addView(padding);

		// Starting at -1 puts a blank spacer of headerHeight - 1 pixels before the hour labels;
		// rows 0 to hourCount - 1 label dayStartHour through dayEndHour - 1, for example 8 to 20.
		for (int hour = -1; hour < hourCount; hour++) {

			LinearLayout timeSlot = new LinearLayout(this);

			timeColumn.setOrientation(LinearLayout.VERTICAL);

			TextView label = new TextView(this);

			if (hour < 0) {

				LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight - 1);
				label.setLayoutParams(labelParams);
			} else {

				// hourHeight + 1 matches the grid's pitch of a one-pixel line plus an hourHeight
				// margin.
				LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, hourHeight + 1);
				label.setLayoutParams(labelParams);
				label.setText(String.valueOf(dayStartHour + hour));
				label.setTextColor(ThemeColors.timeColumnTextColor);

				label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
				label.setGravity(Gravity.TOP);

			}
			timeSlot.addView(label);
			timeColumn.addView(timeSlot);
		}

		// Bottom strip, matching the bottom padding of each day column.
		LinearLayout padding2 = new LinearLayout(this);
		LinearLayout.LayoutParams paramsPadding2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topPadding);

		padding2.setLayoutParams(paramsPadding2);
		padding2.setOrientation(LinearLayout.VERTICAL);
		timeColumn.addView(padding2);

		hourScroll.addView(timeColumn);

	}

	/**
	 * Setup Header
	 */

	private void initHeaderRow() {

		headerScroll = new LockedHorizontalScrollView(this, this);
		headerScroll.setHorizontalScrollBarEnabled(false);

		// headerLayout holds the header row, and later gridScroll, which onCreate adds after the
		// columns are built.
		headerLayout = new LinearLayout(this);
		headerLayout.setOrientation(LinearLayout.VERTICAL);

		headerRow = new LinearLayout(this);
		// One pixel taller than a day header cell with its separator, which together come to
		// headerHeight - 1 plus 1.
		LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight + 1);
		headerRow.setLayoutParams(params5);

		headerRow.setBackgroundColor(ThemeColors.headerBackground);
		headerRow.setOrientation(LinearLayout.HORIZONTAL);

		headerDayRow = new LinearLayout(this);
		headerDayRow.setOrientation(LinearLayout.HORIZONTAL);

		headerRow.addView(headerDayRow);

		headerLayout.addView(headerRow);

	}

	/**
	 * Absolute-position layer over the day columns; event blocks are placed on it in pixels from
	 * the frame's left edge and the top of the top strip.
	 */
	AbsoluteLayout eventCanvas;

	/**
	 * Create Grid Layout Columns
	 */
	private void initGridLayout() {

		// Vertical scroller for the grid. Its content is a FrameLayout that stacks the canvas over
		// dayColumns2, so block coordinates share the columns' origin and the blocks draw above
		// the lines.
		gridScroll = new SyncScrollView(this, this);

		gridScroll.setVerticalScrollBarEnabled(false);

		eventCanvas = new AbsoluteLayout(this);
		eventCanvas.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		dayColumns2 = new LinearLayout(this);
		dayColumns2.setOrientation(LinearLayout.HORIZONTAL);

		FrameLayout frame = new FrameLayout(this);
		frame.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		frame.addView(dayColumns2);
		frame.addView(eventCanvas);
		
		gridScroll.addView(frame);
	}

	/**
	 * Add day column to grid
	 */
	private void addDayColumn() {

		// Builds the column for the date in currentDay: a header cell in headerDayRow, then a
		// one-pixel line and an hour column in dayColumns2. The hour column holds a top strip,
		// then hourCount one-pixel lines each followed by an hourHeight margin, then a bottom
		// strip; the strip helpers rely on this child order.
		LinearLayout dayColumn = new LinearLayout(this);
		dayColumn.setOrientation(LinearLayout.VERTICAL);

		// ---------HEADER-------
		TextView headerLabel = new TextView(this);
		// One pixel wider than dayWidth to match a column plus its line; one pixel shorter than
		// headerHeight to leave room for the separator below.
		LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(dayWidth + 1, headerHeight - 1);
		headerLabel.setLayoutParams(params3);

		headerLabel.setText(DateFormatter.formatWeekdayDay(currentDay));
		headerLabel.setTextColor(ThemeColors.headerTextColor);

		headerLabel.setGravity(Gravity.CENTER);
		headerLabel.setMinWidth(dayWidth);
		headerLabel.setMaxWidth(dayWidth);
		headerLabel.setTextSize(10f);
		headerLabel.setSingleLine(true);

		// narrow columns show only the day of month
		if (dayWidth < 50) {
			int dayOfMonth = currentDay.get(Calendar.DAY_OF_MONTH);
			headerLabel.setText(String.valueOf(dayOfMonth));
		}

		dayColumn.addView(headerLabel);
		LinearLayout seperator1 = new LinearLayout(this);

		LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);

		seperator1.setLayoutParams(params4);
		seperator1.setBackgroundColor(ThemeColors.lineColor);
		dayColumn.addView(seperator1);
		// --------HEADER------
		headerDayRow.addView(dayColumn);

		// vertical separator line before the column
		LinearLayout cellColumn = new LinearLayout(this);

		cellColumn.setLayoutParams(new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
		cellColumn.setBackgroundColor(ThemeColors.lineColor);
		dayColumns2.addView(cellColumn);
		
		cellColumn= new LinearLayout(this);
		LinearLayout.LayoutParams paramsColumn = new LinearLayout.LayoutParams(dayWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

		cellColumn.setOrientation(LinearLayout.VERTICAL);
		
		cellColumn.setLayoutParams(paramsColumn);
		
		LinearLayout padding = new LinearLayout(this);
		LinearLayout.LayoutParams paramsPadding = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topPadding);

		padding.setLayoutParams(paramsPadding);
		padding.setOrientation(LinearLayout.VERTICAL);
		padding.setBackgroundColor(0xFFDDDDDD);
		cellColumn.addView(padding);

		for (int hour = 0; hour < hourCount; hour++) {

			LinearLayout cell = new LinearLayout(this);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 1);
			params.bottomMargin = hourHeight;
			cell.setLayoutParams(params);

			cell.setBackgroundColor(ThemeColors.lineColor);
			cellColumn.addView(cell);
		}
		
		LinearLayout padding2 = new LinearLayout(this);
		
		LinearLayout.LayoutParams paramsPadding2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topPadding);

		padding2.setLayoutParams(paramsPadding2);
		padding2.setOrientation(LinearLayout.VERTICAL);
		padding2.setBackgroundColor(0xFFDDDDDD);
		cellColumn.addView(padding2);
		
		dayColumns2.addView(cellColumn);

		// Events are laid out before currentDay moves on, since layoutEventsForDay matches against
		// that date; the increment then sets up the next call.
		layoutEventsForDay(currentDay, cellColumn, 0);
		currentDay.add(Calendar.DAY_OF_MONTH, 1);

		// With position 0 the title shows the base date, so every column sets the same title.
		showDayTitle(0);

		dayColumnList.add(cellColumn);

	}

	/**
	 * Count overlaping count
	 * 
	 * @param evnetInstance
	 * @return number of placed timed spans overlapping the instance
	 */
	int countOverlaps(EventInstance evnetInstance) {
		long start = evnetInstance.instanceBegin;
		long end = evnetInstance.instanceEnd;
		
		int count = 0;
		// Two spans overlap when either start lies inside the other, ends exclusive. With 10:00 to
		// 11:00 placed, 10:30 to 11:30 matches the first test, 09:00 to 10:15 matches the second,
		// and 11:00 to 12:00 matches neither.
		for (TimeRange t : eventSpans) {

			if (t.kind == 1) {

				// All-day spans are not counted.
				continue;

			} else {
				if ((t.start <= start) && (start < t.end)) {
					count++;

				} else if (start <= t.start && t.start < end) {

					count++;
				}
			}

		}

		return count;
	}

	/**
	 * Change the Display Title ActionBar
	 * 
	 * @param position day offset from the base date
	 */
	public void showDayTitle(int position) {
		// Offsets a copy, so baseDate itself stays on the first day.
		Calendar day = (Calendar) baseDate.clone();
		day.add(Calendar.DATE, position);
		String title = DateFormatter.formatNumericDate(day.getTimeInMillis());
		getSupportActionBar().setTitle(title);
	}

	Calendar startDate;
	Calendar currentDay;
	Calendar baseDate;

	/**
	 * Order matters here: the hour window, day count and sizes must be set before the builders
	 * run, and currentDay must be back on the first day before addDayColumn is called once per
	 * day.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutResources.activity_periodview);
		context = this;

		initActionBar();
		initDrawer();

		setupBackground();
		lastTouch = new PointF();

		activityHelper = new EventActions(this);

		dayStartHour = Preferences.getInt2("SETTING_DAYHOURSTART", 8);
		dayEndHour = Preferences.getInt2("SETTING_DAYHOUREND", 21);

		hourCount = dayEndHour - dayStartHour;

		startDate = Calendar.getInstance();
		currentDay = Calendar.getInstance();

		Intent intent = this.getIntent();
		// The launching intent must carry an extras bundle; a missing START or END key reads as 0.
		long startTemp = intent.getExtras().getLong("START");
		long endTemp = intent.getExtras().getLong("END");

		startMillis = startTemp;
		endMillis = endTemp;

		
		startDate.setTimeInMillis(startTemp);
		// currentDay first holds the end day, which is pushed below to its last millisecond; it is
		// reset to the first day once the day count is known.
		currentDay.setTimeInMillis(endTemp);

		Log.e("TTTT", DateFormatter.formatLocalizedDateTime(startDate.getTimeInMillis()));
		Log.e("TTTT", DateFormatter.formatLocalizedDateTime(currentDay.getTimeInMillis()));

		startDate.set(Calendar.HOUR_OF_DAY, 0);
		startDate.set(Calendar.MINUTE, 0);
		startDate.set(Calendar.SECOND, 0);
		startDate.set(Calendar.MILLISECOND, 0);

		currentDay.set(Calendar.HOUR_OF_DAY, 23);
		currentDay.set(Calendar.MINUTE, 59);
		currentDay.set(Calendar.SECOND, 59);
		currentDay.set(Calendar.MILLISECOND, 999);

		Calendar startDay = (Calendar) startDate.clone();
		Calendar endDay = (Calendar) currentDay.clone();

		Time time = new Time();

		time.set(startDay.getTimeInMillis());
		// The period goes to the repository as the Julian day numbers of the first and last days,
		// using the offset Time computed for each date.
		int startJulian = Time.getJulianDay(time.toMillis(false), time.gmtoff);
		
		time.set(endDay.getTimeInMillis());
		int endJulian = Time.getJulianDay(time.toMillis(false), time.gmtoff);
		
		events = CalendarRepositoryHolder.getDataSource().queryInstances(null,null,startJulian,endJulian);
		
		
		DateFormatter.formatDateTime(startDay.getTimeInMillis());
		DateFormatter.formatDateTime(endDay.getTimeInMillis());

		// Height of the top and bottom strips.
		topPadding = UiUtils.dpToPx(50);

		headerHeight = (int) (35 * UiUtils.getScaleFactor());

		timeColumnWidth = (int) (35 * UiUtils.getScaleFactor());

		
		// The end day was pushed to 23:59:59.999 and the start day to midnight, so the span is one
		// millisecond short of whole days. Rounding to the nearest day absorbs that and any
		// daylight-saving hour. A single day gives 86399999 / 86400000, rounded to 1.
		dayCount = (int) Math.round((currentDay.getTimeInMillis() - startDate.getTimeInMillis()) / (24.0 * 60 * 60 * 1000));
		
		// One pixel per column goes to its vertical line: with a 1080-pixel screen, a 70-pixel
		// time column and 7 days, (1080 - 70 - 7) / 7 gives 143.
		dayWidth = (UiUtils.getScreenWidth() - timeColumnWidth - dayCount) / dayCount;

		// Same split for rows, one pixel per hour line: a 1920-pixel screen, a 70-pixel header and
		// 13 hours give (1920 - 70 - 13) / 13 = 141.
		hourHeight = (UiUtils.getScreenHeight() - headerHeight - hourCount) / hourCount;

		cellGrid = new LinearLayout[hourCount][dayCount * 3];

		// baseDate stays on the first day for x offsets and the title; currentDay restarts there
		// as the cursor that addDayColumn advances.
		baseDate = (Calendar) startDate.clone();
		currentDay = (Calendar) startDate.clone();

		spreadsheetLayout = (LinearLayout) findViewById(ResourceIds.layout_spreadsheet);

		initTimeColumn();
		initHeaderRow();
		initGridLayout();

		for (int day = 0; day < dayCount; day++) {
			addDayColumn();
		}

		// gridScroll joins the header row inside headerLayout, which goes into the horizontal
		// scroller; the spreadsheet row is then the time column, a one-pixel line and that
		// scroller.
		headerLayout.addView(gridScroll);
		headerScroll.addView(headerLayout);;
		spreadsheetLayout.addView(hourScroll);

		LinearLayout separatorLine = new LinearLayout(this);

		separatorLine.setLayoutParams(new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
		separatorLine.setBackgroundColor(ThemeColors.lineColor);
		spreadsheetLayout.addView(separatorLine);
		spreadsheetLayout.addView(headerScroll);

		// keep the hour column and the grid scrolling together
		gridScroll.syncedViews.add(hourScroll);
		hourScroll.syncedViews.add(gridScroll);

	}

	/**
	 * Only the home button is handled, by passing it to the drawer toggle; true is returned for
	 * every item.
	 */
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			if (drawerToggle.onOptionsItemSelected(item))
				;
			break;
		}

		return true;
	}

	/**
	 * Refreshes the drawer each time the activity returns to the foreground.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		drawerController.refreshSync();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

	}

	PointF lastTouch = null;

}
