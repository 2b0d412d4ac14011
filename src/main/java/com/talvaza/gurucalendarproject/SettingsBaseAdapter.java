package com.talvaza.gurucalendarproject;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Base of the theme settings row adapters: it keeps the caller's list of SettingItems by
 * reference and the inflater; subclasses build the rows in getView.
 */
abstract class SettingsBaseAdapter extends BaseAdapter {
    Context context;
    ArrayList<SettingItem> items;
    LayoutInflater inflater;

    public SettingsBaseAdapter(ThemeColorSettingActivity activity, Context context, ArrayList<SettingItem> items) {
        super();
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return (long)position;
    }
}
