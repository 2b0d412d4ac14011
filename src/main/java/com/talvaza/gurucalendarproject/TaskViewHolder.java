/*
 * Keeps the views of one inflated task row, filled in by ForecastListAdapter.getView and attached
 * to the row as its tag, with the adapter that built it.
 */
package com.talvaza.gurucalendarproject;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class TaskViewHolder {
    TextView bottomLineView;
    TextView rightBottomView;
    View borderView;
    View urgentColorView;
    TextView titleView;
    CheckBox checkBox;
    ImageView starView;
    TextView descriptionView;
    final ForecastListAdapter adapter;

    TaskViewHolder(ForecastListAdapter adapter) {
        this.adapter = adapter;
    }
}
