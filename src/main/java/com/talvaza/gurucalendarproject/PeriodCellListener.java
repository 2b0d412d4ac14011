/*
 * A click on a cell asks activityHelper to show its view menu at the clicked view, with 10 and the
 * stored position.
 */
package com.talvaza.gurucalendarproject;

import android.view.View;

class PeriodCellListener implements View.OnClickListener {
	final PeriodViewActivity activity;

	final int position;

	PeriodCellListener(PeriodViewActivity activity, int position) {
		super();

		this.activity = activity;

		this.position = position;
	}

	@Override
	public void onClick(View v) {
		activity.activityHelper.showViewMenu(v, 10, position);

	}
}
