/*
 * Builds tutorial pages on demand: instantiateItem inflates the layout at a position and returns
 * the view itself as the page key, destroyItem removes that same view, and isViewFromObject
 * matches by identity.
 */
package com.talvaza.gurucalendarproject.tutorial;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates one tutorial page layout per position.
 */
class TutorialPagerAdapter extends PagerAdapter {
	final LayoutInflater inflater;
	final int[] layouts;

	TutorialPagerAdapter(Context context, int[] layouts) {
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.layouts = layouts;
	}

	@Override
	public int getCount() {
		return layouts.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Inflating with attachToRoot false leaves adding to the next line, so the page is added
		// to the pager exactly once.
		View page = inflater.inflate(layouts[position], container, false);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
