/*
 * Keeps a CalendarSwitcher in step with the vertical pager. When a page is selected, it turns the
 * position back into a year and month and moves the switcher's today to the first of that month.
 * It then reloads the shared event cache for 70 days either side and retitles the action bar if
 * one is set. It writes the switcher's page fields directly, and CalendarPagerAdapter reads them.
 * Scroll callbacks do nothing.
 */
package com.talvaza.gurucalendarproject.customview;

import android.text.format.Time;

import com.talvaza.gurucalendarproject.app.CalendarRepositoryHolder;
import com.talvaza.gurucalendarproject.util.DateFormatter;
import com.talvaza.gurucalendarproject.verticalviewpager.PageChangeListener;

import java.util.Calendar;

class CalendarPageChangeListener implements PageChangeListener {
	final CalendarSwitcher view;

	CalendarPageChangeListener(CalendarSwitcher view) {
		this.view = view;
	}

	@Override
	public void onPageSelected(int position) {
		// Kept so that CalendarPagerAdapter can tell whether the user moved to an earlier month.
		view.previousPage = view.currentPage;
		view.currentPage = position;

		// This reverses initPager's formula. For example, 372 gives year 2021 and month 0, and
		// MONTH -1 then rolls back to December 2020 in the lenient Calendar, matching initPager's
		// 30*12+12.
		int year = position / 12 + 1990;
		int month = position - (year - 1990) * 12;
		// The day is forced to 1 so that a day such as the 31st cannot spill into the following
		// month once the shorter month is set.
		view.today.set(Calendar.DATE, 1);
		view.today.set(Calendar.YEAR, year);
		view.today.set(Calendar.MONTH, month - 1);

		view.rangeStart = (Calendar)view.today.clone();
		view.rangeEnd = (Calendar)view.today.clone();
		view.rangeStart.add(Calendar.DATE, -70);
		view.rangeEnd.add(Calendar.DATE, 70);
		view.rangeStart = (Calendar) view.rangeStart.clone();
		view.rangeEnd = (Calendar) view.rangeEnd.clone();

		Time startTime = new Time();
		startTime.set(view.rangeStart.getTimeInMillis());
		long millis = startTime.toMillis(false);
		int julianFrom = Time.getJulianDay(millis, startTime.gmtoff);

		Time endTime = new Time();
		endTime.set(view.rangeEnd.getTimeInMillis());
		millis = endTime.toMillis(false);
		int julianTo = Time.getJulianDay(millis, endTime.gmtoff);

		CalendarSwitcher.cachedEvents = CalendarRepositoryHolder.getDataSource().queryInstances(null,
				null, julianFrom, julianTo);
		String title = DateFormatter.formatNumericDate(view.today.getTimeInMillis());
		if(view.actionBar != null) {
			view.actionBar.setTitle(title);
		}
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
}
