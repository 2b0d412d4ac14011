/*
 * Receives the id of the calendar row tapped in CalendarSelectPopup.
 */
package com.talvaza.gurucalendarproject.dialog;

public interface OnCalendarSelectedListener {
	void onCalendarSelected( int calId );
}
