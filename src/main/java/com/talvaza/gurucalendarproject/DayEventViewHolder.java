/*
 * Caches the child views of one event row so getView looks them up once per inflated row; the
 * holder is stored as the row's tag.
 */
package com.talvaza.gurucalendarproject;

import android.widget.LinearLayout;
import android.widget.TextView;

class DayEventViewHolder {
    final DayEventAdapter adapter;
    LinearLayout calendarColorView;
    TextView titleView;
    TextView timeView;
    TextView locationView;
    TextView calendarView;
    TextView descriptionView;

    DayEventViewHolder(DayEventAdapter adapter) {
        this.adapter = adapter;
    }
}
