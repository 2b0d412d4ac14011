/*
 * Routes a tap on a settings list row to the matching picker. The row's title and subtitle views
 * carry integer tags holding the setting key and the row's view type. Type 2 opens an option
 * picker, type 3 opens a color picker, and any other type does nothing.
 */
package com.talvaza.gurucalendarproject.widget;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.ResourceIds;

class ItemClickListener implements AdapterView.OnItemClickListener {

    final WidgetConfigureActivity activity;

    ItemClickListener(WidgetConfigureActivity pActivity) {
        activity = pActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> pAdapterView, View pView, int pI, long pL) {
        TextView lblValue = pView.findViewById(ResourceIds.tvTitle);
        TextView lblOption = pView.findViewById(ResourceIds.tvSubTitle);
        // Both tags must hold Integer values, or the unboxing casts fail.
        int key = (int) lblValue.getTag();
        int viewType = (int) lblOption.getTag();
        if (viewType == 2) {
            activity.showOptionPicker(key, viewType, pView);
        } else if (viewType == 3) {
            activity.showColorPicker(key, viewType, pView);
        }
    }
}
