package com.talvaza.gurucalendarproject;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches a row's child views, stored as the row's tag, so reuse skips findViewById.
 */
class TodoViewHolder {
	final TodoListAdapter adapter;
	LinearLayout colorBar;
	CheckBox checkBox;
	TextView titleView;
	TextView dateView;
	TextView dDayView;
	LinearLayout borderView;
	TextView descriptionView;
	ImageView starView;

	TodoViewHolder(TodoListAdapter adapter) {
		this.adapter = adapter;
	}
}
