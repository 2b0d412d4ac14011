/*
 * A vertical scroll view that copies each of its scroll positions to the views in syncedViews. A
 * per-view syncing flag stops views that list each other from echoing scrolls back and forth.
 */
package com.talvaza.gurucalendarproject;

import android.content.Context;
import android.widget.ScrollView;

import java.util.ArrayList;

class SyncScrollView extends ScrollView {
	final PeriodViewActivity activity;

	public boolean syncing = true;

	public ArrayList<SyncScrollView> syncedViews = new ArrayList<SyncScrollView>();

	public SyncScrollView(PeriodViewActivity activity, Context context) {
		super(context);

		this.activity = activity;
	}

	@Override
	protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
		super.onScrollChanged(left, top, oldLeft, oldTop);

		// The flag on each target is cleared before scrollTo and restored after it. Without this,
		// if view A lists B and B lists A, A's scroll would move B, B would move A again, and so
		// on.
		if (syncing) {
			for (int ii = 0; ii < syncedViews.size(); ii++) {
				syncedViews.get(ii).syncing = false;
				syncedViews.get(ii).scrollTo(left, top);
				syncedViews.get(ii).syncing = true;
			}
		}
	}
}
