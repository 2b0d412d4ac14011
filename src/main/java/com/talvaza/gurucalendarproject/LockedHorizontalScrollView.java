/*
 * A horizontal scroll view that ignores touch input and does nothing on scroll changes. Its
 * constructor resets the activity's scroll offsets to zero.
 */
package com.talvaza.gurucalendarproject;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

class LockedHorizontalScrollView extends HorizontalScrollView {
	final PeriodViewActivity activity;

	int scrollX = 0;
	int scrollY = 0;
	boolean scrollStarted = false;
	boolean scrollEnded = false;

	PeriodViewActivity host;

	public LockedHorizontalScrollView(PeriodViewActivity activity,
			Context context) {
		super(context);

		this.activity = activity;

		// The context must be a PeriodViewActivity, or this cast throws ClassCastException.
		host = (PeriodViewActivity) context;

		scrollStarted = false;
		activity.scrollOffsetX = 0;
		activity.scrollOffsetY = 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		// All touches are consumed without calling super, so dragging never scrolls this view.
		return true;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {

	}
}
