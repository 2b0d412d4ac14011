/*
 * Adapts a list of CalendarItems to the action bar's spinner, using the Sherlock spinner layouts
 * for the closed row and the dropped-down rows. Both views share bindView, which only fills the
 * standard text1 view.
 */
package com.talvaza.gurucalendarproject.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The calendar filter of the action bar's list navigation: one row per CalendarItem, entry 0
 * being "all calendars" (CalendarUtils.getCalendarItems(true)).
 */
public class CalendarNavigationAdapter extends BaseAdapter {
	final Context context;
	final List<CalendarItem> items;

	public CalendarNavigationAdapter(Context context, List<CalendarItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The calendar's own id is the row id, so the all-calendars entry reports -1.
		return items.get(position).id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return bindView(com.actionbarsherlock.R.layout.sherlock_spinner_item, position, convertView, parent);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return bindView(com.actionbarsherlock.R.layout.sherlock_spinner_dropdown_item, position, convertView, parent);
	}

	private View bindView(int layout, int position, View convertView, ViewGroup parent) {
		// A recycled row is refilled rather than inflated again.
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(layout, parent, false);
		}
		CalendarItem item = items.get(position);
		((TextView) view.findViewById(android.R.id.text1)).setText(item.displayName != null ? item.displayName : item.name);
		return view;
	}
}
