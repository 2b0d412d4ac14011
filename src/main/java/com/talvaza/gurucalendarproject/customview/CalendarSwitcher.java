/*
 * Hosts the scrolling month calendar: a vertical pager of month pages, each filled with a
 * DayGridView sized from the screen and from preferences. The two-argument constructor, used for
 * XML inflation, runs first-launch setup and the theme. After inflation, initPager and
 * setMainDisplayYYMM must be called, and from then on CalendarPageChangeListener and
 * CalendarPagerAdapter read and write its package fields directly. Events for a 70-day window
 * either side of today sit in a static list that pages and refreshes reuse. selectedIndex is reset
 * whenever a grid is rebuilt or window focus changes.
 */
package com.talvaza.gurucalendarproject.customview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.talvaza.gurucalendarproject.CalendarApplication;
import com.talvaza.gurucalendarproject.MainActivity;
import com.talvaza.gurucalendarproject.ResourceIds;
import com.talvaza.gurucalendarproject.app.CalendarRepositoryHolder;
import com.talvaza.gurucalendarproject.app.DayGridView;
import com.talvaza.gurucalendarproject.event.EventInstance;
import com.talvaza.gurucalendarproject.sync.Preferences;
import com.talvaza.gurucalendarproject.sync.ThemeLoader;
import com.talvaza.gurucalendarproject.util.AppInitializer;
import com.talvaza.gurucalendarproject.util.DateFormatter;
import com.talvaza.gurucalendarproject.util.UiUtils;
import com.talvaza.gurucalendarproject.verticalviewpager.VerticalPagerAdapter;
import com.talvaza.gurucalendarproject.verticalviewpager.VerticalViewPager;

import java.util.ArrayList;
import java.util.Calendar;

public class CalendarSwitcher extends LinearLayout {
	CalendarSwitcher self;
	public DayGridView calendarView = null;
	public Calendar today;
	public Calendar rangeStart;
	public Calendar rangeEnd;
	/**
	 * Static, so every instance shares it. Each range load, here or in the page listener, replaces
	 * the list rather than merging into it.
	 */
	public static ArrayList<EventInstance> cachedEvents;
	public static int selectedIndex = -1;
	final int defaultHeight = 40;
	private int calendarHeight;
	VerticalViewPager pager;
	VerticalPagerAdapter pagerAdapter;
	/**
	 * Pager positions. previousPage is only read by CalendarPagerAdapter, to decide where a new
	 * page is inserted.
	 */
	int currentPage;
	int previousPage;
	ActionBar actionBar;
	private final Context context;
	
	public CalendarSwitcher(Context context) {
		super(context);
		this.context = context;
	}
	
	public CalendarSwitcher(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}
	
	/**
	 * Unlike the other two constructors, this one also runs first-launch init, builds the theme
	 * and sets self and today.
	 */
	public CalendarSwitcher(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		self = this;

		if(CalendarApplication.isFirstLaunch()) {
			AppInitializer.initialize();
		}
		
		// A transparency setting p gives alpha 255 - (p+1)*28. For example, p 0 gives 227 and the
		// default 5 gives 87.
		int transparent = 255 - (Preferences.getInt2("BGIMAGE_TRANSPARENT", 5) + 1) * 28;
		// Opaque black in ARGB. It is replaced by black with the computed alpha only when the
		// background image setting is 1.
		int color = -16777216;
		if(Preferences.getInt2("BGIMAGE_VISIBILITY", 0) == 1) {
			color = transparent << 24;
		}
		new ThemeLoader(1, color, Color.WHITE);
		
		today = Calendar.getInstance();
	}
	
	/**
	 * When today is the first of a month, a window of 70 days either side covers the whole
	 * previous and next month, so neighbouring pages find their events too. Each end is turned
	 * into a Julian day using that end's own GMT offset.
	 */
	private void loadEventsInRange() {
		Calendar start = (Calendar)today.clone();
		Calendar end = (Calendar)today.clone();
		start.add(Calendar.DATE, -70);
		end.add(Calendar.DATE, 70);
		rangeStart = (Calendar) start.clone();
		rangeEnd = (Calendar) end.clone();

		Time startTime = new Time();
		startTime.set(rangeStart.getTimeInMillis());
		long millis = startTime.toMillis(false);
		int julianFrom = Time.getJulianDay(millis, startTime.gmtoff);

		Time endTime = new Time();
		endTime.set(rangeEnd.getTimeInMillis());
		millis = endTime.toMillis(false);
		int julianTo = Time.getJulianDay(millis, endTime.gmtoff);

		cachedEvents = CalendarRepositoryHolder.getDataSource().queryInstances(null, null, julianFrom, julianTo);
	}

	public void refreshCalendar() {
		// context must be a MainActivity, because its background color feeds the theme.
		new ThemeLoader(1, ((MainActivity)context).backgroundColor, Color.WHITE);
		
		loadEventsInRange();
		// Before the first page is attached there is no grid, so only the cache is reloaded.
		if(calendarView != null) {
			calendarView.setEvents(cachedEvents);
			calendarView.setRefresh(true);
			this.pagerAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * month is 1-based, as in the pager position formula.
	 */
	public void goToMonth(int year, int month) {
		this.today.set(Calendar.DATE, 1);
		this.today.set(Calendar.YEAR, year);
		this.today.set(Calendar.MONTH, month - 1);

		// Dropping all pages before the jump makes the adapter build fresh pages for the target.
		// For example, goToMonth(2021, 3) moves to 31*12+3 = 375, which the page listener decodes
		// back to March 2021.
		this.pager.removeAllViews();
		pager.setCurrentItem((year - 1990) * 12 + month);
		this.pagerAdapter.notifyDataSetChanged();
	}

	/**
	 * Height is the screen height minus the touch size and a 40 dp title. In portrait with the
	 * switcher setting on, it is cut to the bottom-height percentage: 1700 px at the default 60
	 * gives 1020. The result is also kept for onMeasure.
	 */
	public void attachCalendarView(View layout, int year, int month) {
		LinearLayout calendarLayout = (LinearLayout) layout.findViewById(ResourceIds.calendar);
		int percentage = Preferences.getInt2("SETTING_BOTTOM_HEIGHT", 60);
		int titleHeight = UiUtils.dpToPx(1) * defaultHeight;
		int height = UiUtils.getScreenHeight() - UiUtils.getTouchSizePx() - titleHeight;
		int width = UiUtils.getScreenWidth();
		
		boolean singleMode = Preferences.getBoolean2("SETTING_ENABLE_EVENTTODOSWITCHER", true);
		int orientation = getResources().getConfiguration().orientation;
		if(orientation == Configuration.ORIENTATION_PORTRAIT && singleMode) {
			height = percentage * height / 100;
		}
		calendarHeight = height;
		
		// Events come from the window around today, not around the year and month passed in. After
		// a page change, today is that page's month.
		loadEventsInRange();
		LayoutParams layoutParams = (LayoutParams)getLayoutParams();
		// The width follows this view's own layout width only in single mode, and only when that
		// width is a real pixel value rather than MATCH_PARENT or WRAP_CONTENT.
		if(singleMode && layoutParams != null && layoutParams.width > 0) {
			width = layoutParams.width;
		}
		if(layoutParams != null) {
			// This view's own params object is given to the page layout, carrying the computed
			// height.
			layoutParams.height = height;
			layout.setLayoutParams(layoutParams);
		}
		calendarView = new DayGridView(context, layout, calendarLayout,
				width, height, year, month);
		calendarView.setEvents(cachedEvents);
		calendarView.drawCalendar();
		selectedIndex = -1;
	}

	/**
	 * Needs the inflated view tree and a non-null today. Both page fields start out equal, so the
	 * first pages are appended.
	 */
	public void initPager() {
		pager = (VerticalViewPager)findViewById(ResourceIds.viewPager);
		pagerAdapter = new CalendarPagerAdapter(this, context);
		pager.setAdapter(pagerAdapter);
		// pages count months starting from 1990
		int currentPosition = (today.get(Calendar.YEAR) - 1990) * 12
							+ (today.get(Calendar.MONTH) + 1);
		pager.setCurrentItem(currentPosition);
		currentPage = currentPosition;
		previousPage = currentPosition;
		
		// The listener is attached after the first setCurrentItem, so that jump updates neither
		// today nor the title. setMainDisplayYYMM sets the first title.
		pager.setOnPageChangeListener(new CalendarPageChangeListener(this));
	}
	
	@Override
	protected void onFinishInflate() {
		today = Calendar.getInstance();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
		int width;
		int height;
		switch(heightSpecMode) {
		case MeasureSpec.AT_MOST:
			// calendarHeight is 0 until attachCalendarView has run. Width under AT_MOST is a fixed
			// 100 px.
			height = calendarHeight;
			break;
		case MeasureSpec.EXACTLY:
			height = heightSpecSize;
			break;
		case MeasureSpec.UNSPECIFIED:
			height = heightSpecSize;
			break;
		default:
			height = 0;
		}
		switch(widthSpecMode) {
		case MeasureSpec.AT_MOST:
			width = 100;
			break;
		case MeasureSpec.EXACTLY:
			width = widthSpecSize;
			break;
		case MeasureSpec.UNSPECIFIED:
			width = widthSpecSize;
			break;
		default:
			width = 0;
		}
		setMeasuredDimension(width, height);
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		selectedIndex = -1;
	}

	/**
	 * actionBar must be non-null. It is kept so that later page changes can retitle it.
	 */
	public void setMainDisplayYYMM(ActionBar actionBar) {
		this.actionBar = actionBar;
		String title = DateFormatter.formatNumericDate(today.getTimeInMillis());
		this.actionBar.setTitle(title);
	}
}
