/*
 * Caches the views of one calendar management list row alongside the adapter that owns it. Every
 * view field starts null until the code building the row assigns it.
 */
package com.talvaza.gurucalendarproject;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

class CalendarManageViewHolder {
    final CalendarListAdapter owner;
    LinearLayout layout;
    ImageView iconView;
    ImageView arrowView;
    TextView titleView;
    TextView subTitleView;
    LinearLayout borderLayout;
    RadioButton radioButton;
    CheckBox checkBox;

    CalendarManageViewHolder(CalendarListAdapter owner) {
        this.owner = owner;
    }
}
