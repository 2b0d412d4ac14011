/*
 * Click handler that closes its calendar info dialog through dismiss(), so no cancel listener is
 * notified.
 */
package com.talvaza.gurucalendarproject.dialog;

import android.view.View;

class CalendarDismissListener implements View.OnClickListener {
	final CalendarInfoDialog dialog;

	CalendarDismissListener(CalendarInfoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
