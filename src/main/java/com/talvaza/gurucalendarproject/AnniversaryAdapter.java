/*
 * Flattens month sections into one list for a ListView. addSection stores a formatted month label
 * in headerAdapter and the month's row adapter in the map, so label i and the i-th map entry
 * belong to the same month. Each position lookup walks the sections in insertion order and skips
 * empty ones. In each remaining section the first slot is its header and the rest are that
 * adapter's rows.
 */
package com.talvaza.gurucalendarproject;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The anniversary list: one section per month, each a header row (the month and year of its key)
 * followed by that month's rows. Sections keep the order of the addSection calls.
 */
class AnniversaryAdapter extends BaseAdapter {

	final AnniversaryActivity activity;
	final Context context;

	/**
	 * Insertion order matters: getView pairs each entry with the header label at the same index.
	 */
	public final Map<Long, Adapter> sections = new LinkedHashMap<Long, Adapter>();
	public final AnniversaryMenuAdapter headerAdapter;

	public AnniversaryAdapter(AnniversaryActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
		headerAdapter = new AnniversaryMenuAdapter(activity, context);
	}

	/**
	 * monthKey is a time within the month (AnniversaryActivity uses the month's last day).
	 */
	public void addSection(long monthKey, Adapter adapter) {
		headerAdapter.addItem(DateUtils.formatDateTime(context, monthKey,
				DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY));
		sections.put(monthKey, adapter);
	}

	@Override
	public int getCount() {
		int total = 0;
		for (Adapter adapter : sections.values()) {
			// Empty sections add nothing, not even a header: sections of 3, 0 and 2 rows give
			// (3+1) + (2+1) = 7.
			if (adapter.getCount() != 0) {
				total += adapter.getCount() + 1;
			}
		}
		return total;
	}

	@Override
	public Object getItem(int position) {
		for (Long section : sections.keySet()) {
			Adapter adapter = sections.get(section);
			int size = adapter.getCount() + 1;
			if (size == 1) continue;
			// The header slot returns the section's key, a Long time, not a row item; past the
			// last section the method returns null.
			if (position == 0) return section;
			if (position < size) return adapter.getItem(position - 1);
			position -= size;
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// 0 is a month header, 1 an anniversary row.
		for (Long section : sections.keySet()) {
			int size = sections.get(section).getCount() + 1;
			if (size == 1) continue;
			if (position == 0) return 0;
			if (position < size) return 1;
			position -= size;
		}
		return -1;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public boolean isEnabled(int position) {
		// Headers are not clickable; positions past the end (type -1) count as enabled.
		return getItemViewType(position) != 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int sectionnum = 0;
		for (Long section : sections.keySet()) {
			Adapter adapter = sections.get(section);
			int size = adapter.getCount() + 1;
			if (size == 1) {
				// Empty sections still count here because headerAdapter holds a label for every
				// addSection call, including calls for months with no rows.
				sectionnum++;
				continue;
			}
			if (position == 0) return headerAdapter.getView(sectionnum, convertView, parent);
			if (position < size) return adapter.getView(position - 1, convertView, parent);
			position -= size;
			sectionnum++;
		}
		return null;
	}
}
