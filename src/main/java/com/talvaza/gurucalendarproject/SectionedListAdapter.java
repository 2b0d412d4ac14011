/*
 * Flattens date-keyed sections into one list for AnniversaryActivity: each non-empty section adds
 * a header row from headerAdapter, then its own rows. getItem, getItemViewType and getView walk
 * the sections in insertion order the same way, subtracting each section's size (count plus
 * header) from the position until it falls inside one.
 */
package com.talvaza.gurucalendarproject;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;

import com.talvaza.gurucalendarproject.util.DateFormatter;

import java.util.LinkedHashMap;
import java.util.Map;

class SectionedListAdapter extends BaseAdapter {
    final AnniversaryActivity activity;
    /**
     * Keys are formatted date strings; LinkedHashMap keeps addSection order, which must match the
     * order of headers in headerAdapter.
     */
    public final Map<String,Adapter> sections = new LinkedHashMap<String,Adapter>();
    public final AnniversaryMenuAdapter headerAdapter;

    public SectionedListAdapter(AnniversaryActivity activity, Context context) {
        this.activity = activity;
        headerAdapter = new AnniversaryMenuAdapter(activity, context);
    }

    /**
     * The header label and the map key are the same formatted date, added together so header index
     * equals section index.
     */
    public void addSection(long dateLong, Adapter adapter) {
        String section = DateFormatter.formatNumericDate(dateLong);
        headerAdapter.addItem(section);
        sections.put(section, adapter);
    }

    public int getCount() {
        int total = 0;
        // Empty sections add nothing, not even a header; counts 2, 0 and 3 give 3 + 0 + 4 = 7
        // rows.
        for (Adapter adapter : sections.values()) {
            if (adapter.getCount() != 0)
                total += adapter.getCount() + 1;
        }
        return total;
    }

    public Object getItem(int position) {
        for (Object section : this.sections.keySet()) {
            Adapter adapter = sections.get(section);
            int size = adapter.getCount() + 1;
            if (size == 1) continue;

            // check if position inside this section
            if (position == 0) return section;
            // With counts 2, 0, 3, position 4 passes the first section (size 3) leaving 1, skips
            // the empty one and returns item 0 of the third.
            if (position < size) return adapter.getItem(position - 1);

            // otherwise jump into next section
            position -= size;
        }
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    public int getViewTypeCount() {
        return 2;
    }

    public int getItemViewType(int position) {
        for (Object section : this.sections.keySet()) {
            Adapter adapter = sections.get(section);
            int size = adapter.getCount() + 1;
            if (size == 1) continue;

            if (position == 0) {
                return 0;
            }
            if (position < size) {
                return 1;
            }

            // otherwise jump into next section
            position -= size;
        }
        // -1 marks a position beyond all sections.
        return -1;
    }

    public boolean isEnabled(int position) {
        // Only headers (type 0) are disabled; a position past the end, type -1, counts as enabled.
        return (getItemViewType(position) != 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // sectionnum also counts empty sections, so it stays equal to the section's index in
        // headerAdapter.
        int sectionnum = 0;
        for (Object section : this.sections.keySet()) {
            Adapter adapter = sections.get(section);
            int size = adapter.getCount() + 1;
            if (size == 1) {
                sectionnum++;
                continue;
            }

            if (position == 0) return headerAdapter.getView(sectionnum, convertView, parent);
            if (position < size) return adapter.getView(position - 1, convertView, parent);

            // otherwise jump into next section
            position -= size;
            sectionnum++;
        }
        return null;
    }
}
