/*
 * Flattens several tagged sub-adapters into one list and places a header row before each non-empty
 * section, in the order the sections were added. Every position lookup walks the sections the same
 * way: it skips empty ones and subtracts each section's size (its items plus one header) until the
 * position falls inside a section. Header views come from a shared header adapter, which gets one
 * item per added section.
 */
package com.talvaza.gurucalendarproject.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

class SectionedListAdapter extends BaseAdapter {
    public final Map<String, Adapter> sections = new LinkedHashMap<>();
    public final MenuHeaderAdapter headerAdapter;

    public SectionedListAdapter(Context pContext) {
        headerAdapter = new MenuHeaderAdapter(pContext);
    }

    /**
     * The tag is added to the header adapter in the same order as the section enters the
     * insertion-ordered map, which lets getView turn a section number into its header index.
     */
    public void addSection(String pTag, Adapter pAdapter) {
        headerAdapter.addItem(pTag);
        sections.put(pTag, pAdapter);
    }

    @Override
    public int getCount() {
        int total = 0;
        // Each non-empty section contributes its items plus one header row
        for (Adapter adapter : sections.values())
            if (adapter.getCount() != 0)
                total += adapter.getCount() + 1;
        return total;
    }

    @Override
    public Object getItem(int position) {
        for (Object section : sections.keySet()) {
            Adapter adapter = sections.get(section);
            if (adapter.getCount() == 0)
                continue;
            // Example: with sections of 2 and 1 items, position 0 is a header, positions 1–2 are
            // items, 3 is a header and 4 is an item. Position 3 is reduced by 3 to 0 in the second
            // section, so that section's tag is returned. Positions past the end return null.
            int size = adapter.getCount() + 1;
            if (position == 0)
                return section;
            if (position < size)
                return (adapter.getItem(position - 1));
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
        int type = 1;
        for (Object section : sections.keySet()) {
            Adapter adapter = sections.get(section);
            if (adapter.getCount() == 0)
                continue;
            int size = adapter.getCount() + 1;
            // 0 is a section header, 1 is any section item
            if (position == 0)
                return 0;
            if (position < size)
                return 1;

            position -= size;
            type += adapter.getViewTypeCount();
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Empty sections still advance this counter because their tags are still in the header
        // adapter, so the index stays aligned with addSection order.
        int sectionnum = 0;
        for (Object section : sections.keySet()) {
            Adapter adapter = sections.get(section);
            if (adapter.getCount() == 0) {
                sectionnum++;
                continue;
            }
            int size = adapter.getCount() + 1;
            if (position == 0)
                return (headerAdapter.getView(sectionnum, convertView, parent));
            if (position < size)
                return (adapter.getView(position - 1, convertView, parent));

            position -= size;
            sectionnum++;
        }
        return null;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the two values getItemViewType returns for valid positions: 0 for headers and 1
        // for items.
        return 2;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows are not clickable, while item rows are.
        return getItemViewType(position) != 0;
    }
}
