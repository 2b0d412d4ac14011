/*
 * Handles taps on the tab title bar. On the events tab (position 0) it opens the event list; on
 * any other tab it opens the calendar settings. The context must be a MainActivity.
 */
package com.talvaza.gurucalendarproject.customview;

import android.view.View;

import com.talvaza.gurucalendarproject.MainActivity;

class TodoSwitcherClickListener implements View.OnClickListener {
	final EventTodoSwitcher view;

	TodoSwitcherClickListener(EventTodoSwitcher view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		int currentPosition = this.view.titleIndicator.getCurrentPosition();
		if(currentPosition == 0) {
			((MainActivity)view.context).openEventList(false);
		} else {
			((MainActivity)view.context).openCalendarSettings();
		}
	}
}
