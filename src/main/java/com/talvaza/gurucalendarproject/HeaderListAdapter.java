/*
 * Shows a list of section header titles, appended through addItem, with the theme's header text,
 * divider and background colors. A recycled view is reused, but its child views are looked up
 * again and the colors reapplied on each bind, so headers follow the ThemeColors values current at
 * bind time. After adding titles, the caller must notify the list for new titles to show.
 */
package com.talvaza.gurucalendarproject;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.sync.ThemeColors;

import java.util.ArrayList;

class HeaderListAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    ArrayList<String> items;

    public HeaderListAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Starts empty, so the list shows nothing until addItem is called.
        this.items = new ArrayList<String>();
    }

    public void addItem(String title) {
        items.add(title);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position, so callers cannot use getItem to read the titles.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View convertView = view;
        if (view == null) {
            convertView = inflater.inflate(R.layout.custom_common_listheader, null);
        }
        
        TextView headerText = (TextView) convertView.findViewById(R.id.tvHeader);
        headerText.setText(items.get(i));
        headerText.setTextColor(ThemeColors.sectionTitleText);
        
        LinearLayout dividerLayout = (LinearLayout) convertView.findViewById(R.id.linearDivider);
        dividerLayout.setBackgroundColor(ThemeColors.lineColor);
        convertView.setBackgroundColor(ThemeColors.itemBackgroundColor);
        
        return convertView;
    }
}
