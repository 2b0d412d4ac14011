/*
 * Row clicks call activityHelper.showViewMenu with the clicked view, 10 and the position fixed
 * when the listener was built.
 */
package com.talvaza.gurucalendarproject;

import android.view.View;

class PeriodRowListener implements View.OnClickListener {
	final PeriodViewActivity activity;

	final int position;

	PeriodRowListener(PeriodViewActivity activity, int position) {
		super();

		this.activity = activity;

		this.position = position;
	}

	@Override
	public void onClick(View v) {
		activity.activityHelper.showViewMenu(v, 10, position);

	}
}
