/*
 * Supplies section header rows for the settings screens from strings added through addItem. Each
 * row inflates custom_settingheader when no recycled view is given, sets the header text and
 * paints the border with a fixed color. getItem returns null, so rows are driven only by position.
 */
package com.talvaza.gurucalendarproject;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

class SettingHeaderAdapter extends BaseAdapter {
    Context context;
    ArrayList<String> items;
    LayoutInflater inflater;

    public SettingHeaderAdapter(Context context) {
        // The context must be able to provide LAYOUT_INFLATER_SERVICE, as the inflater is fetched
        // once here and reused for every row.
        this.context = context;
        this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = new ArrayList();
    }

    public void addItem(String item) {
        this.items.add(item);
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return (long)position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            // The null parent means the inflated root gets no layout params from the list.
            convertView = this.inflater.inflate(LayoutResources.custom_settingheader, (ViewGroup)null);
        }

        ((TextView)convertView.findViewById(ResourceIds.tvMenuHeader)).setText((CharSequence)this.items.get(position));
        ((LinearLayout)convertView.findViewById(ResourceIds.linearBorder)).setBackgroundColor(-13388315);
        // The linearBorder view in this layout must be a LinearLayout for the cast above to
        // succeed, and its color is set on every bind so recycled rows match.
        return convertView;
    }
}
