/*
 * Opens a CalendarInfoDialog for a tapped calendar row. The calendar id comes from the tag on the
 * row's name TextView, not from the position or id arguments, so rows must carry that Integer tag.
 */
package com.talvaza.gurucalendarproject;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.dialog.CalendarInfoDialog;

class CalendarItemClickListener implements AdapterView.OnItemClickListener {
    final CalendarManageActivity activity;

    CalendarItemClickListener(CalendarManageActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        int calendarId = (Integer)((TextView)view.findViewById(ResourceIds.tvCalendarName)).getTag();
        CalendarInfoDialog dialog = new CalendarInfoDialog(this.activity, StyleResources.PopupTheme, calendarId);
        // init runs before the dialog is configured and shown.
        dialog.init();
        // Touches outside the popup do not dismiss it, so it closes only through its own controls
        // or back.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
