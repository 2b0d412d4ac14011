/*
 * Click handler that cancels its calendar info dialog, so any cancel listener on it fires.
 */
package com.talvaza.gurucalendarproject.dialog;

import android.view.View;

class CalendarCancelListener implements View.OnClickListener {
	final CalendarInfoDialog dialog;

	CalendarCancelListener(CalendarInfoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
