/*
 * Supplies menu header rows from a growing list of strings. Each row is inflated from
 * custom_menuheader, or reused when a recycled view is given. The row gets its string and a fixed
 * opaque border colour. Items are only added, never removed.
 */
package com.talvaza.gurucalendarproject.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.LayoutResources;
import com.talvaza.gurucalendarproject.ResourceIds;

import java.util.ArrayList;

class MenuHeaderAdapter extends BaseAdapter {

    Context context;
    ArrayList<String> items;
    LayoutInflater inflater;

    public MenuHeaderAdapter(Context context) {
        super();

        this.context = context;

        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        items = new ArrayList<String>();

    }

    public void addItem(String item) {
        items.add(item);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so callers must read the text by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while items are appended.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Inflated only when no recycled view is passed in; otherwise the old row is refilled.
            convertView = inflater.inflate(LayoutResources.custom_menuheader, null);
        }

        TextView tvText = (TextView) convertView
                .findViewById(ResourceIds.tvMenuHeader);

        tvText.setText((String) items.get(position));

        convertView
                .findViewById(ResourceIds.linearBorder)
                .setBackgroundColor(0xff33b5e5);

        return convertView;
    }
}
