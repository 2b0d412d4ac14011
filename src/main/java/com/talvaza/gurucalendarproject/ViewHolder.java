/*
 * Holds the views of one event row so the adapter can fill them; the adapter sets it as the row's
 * tag.
 */
package com.talvaza.gurucalendarproject;

import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder {
	final DayEventAdapter2 adapter;
    LinearLayout borderLayout;
    LinearLayout colorBar;
    TextView descriptionView;
    TextView locationView;
    TextView timeView;
    TextView titleView;
    TextView calendarView;

    ViewHolder(final DayEventAdapter2 adapter) {
        this.adapter = adapter;
    }
}
