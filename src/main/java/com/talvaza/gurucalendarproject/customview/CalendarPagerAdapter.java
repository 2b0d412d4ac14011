/*
 * Supplies one inflated month page for each of 600 pager positions. CalendarSwitcher fills each
 * page with its grid. Positions map to year and month in the same way as in the page listener.
 */
package com.talvaza.gurucalendarproject.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.talvaza.gurucalendarproject.LayoutResources;
import com.talvaza.gurucalendarproject.verticalviewpager.VerticalPagerAdapter;
import com.talvaza.gurucalendarproject.verticalviewpager.VerticalViewPager;

class CalendarPagerAdapter extends VerticalPagerAdapter {
	final CalendarSwitcher view;
	private LayoutInflater inflater;

	public CalendarPagerAdapter(CalendarSwitcher view, Context context) {
		this.view = view;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// 50 years of months starting from 1990
		return 600;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as its key, so an identity check is enough.
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		return -2;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		LinearLayout viewToAdd = (LinearLayout) inflater.inflate(LayoutResources.calendar_view, null);
		int year = position / 12 + 1990;
		int month = position - (year - 1990) * 12;
		this.view.attachCalendarView(viewToAdd, year, month);
		// A new page goes to the front of the container when the last page change moved to an
		// earlier month, and to the end otherwise, so child order follows scroll direction.
		if(this.view.currentPage < this.view.previousPage) {
			((VerticalViewPager) container).addView(viewToAdd, 0);
		} else {
			((VerticalViewPager) container).addView(viewToAdd);
		}
		return viewToAdd;
	}

	@Override
	public void destroyItem(View container, int position, Object view) {
		((VerticalViewPager) container).removeView((View) view);
	}
}
