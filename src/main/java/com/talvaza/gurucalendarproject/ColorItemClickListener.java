/*
 * Reacts to taps on the color settings list by reading the ColorKey and SettingItemType that
 * ColorSettingAdapter.getView stored as tags on the title and subtitle views. Only COLOR rows open
 * the color picker; taps on other row types do nothing.
 */
package com.talvaza.gurucalendarproject;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class ColorItemClickListener implements AdapterView.OnItemClickListener {
    final ColorSettingActivity activity;

    ColorItemClickListener(ColorSettingActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        TextView titleView = (TextView)view.findViewById(ResourceIds.tvTitle);
        TextView subTitleView = (TextView)view.findViewById(ResourceIds.tvSubTitle);
        // These casts depend on the tags set in ColorSettingAdapter.getView; a row bound elsewhere
        // without them would throw.
        ColorKey colorKey = (ColorKey) titleView.getTag();
        SettingItemType itemType = (SettingItemType) subTitleView.getTag();
        if(itemType == SettingItemType.COLOR) {
            this.activity.openColorPicker(colorKey, itemType, view);
        }

    }
}
