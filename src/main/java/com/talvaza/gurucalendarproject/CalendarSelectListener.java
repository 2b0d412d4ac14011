/*
 * Applies a calendar picked from the dialog to the editor's calendar button, showing its display
 * name and colour.
 */
package com.talvaza.gurucalendarproject;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.dialog.ItemSelectedListener;

class CalendarSelectListener implements ItemSelectedListener {
    final EventAddModifyActivity activity;

    CalendarSelectListener(EventAddModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int selectedIndex) {
        // The dialog index points into activity.calendars; it is turned into a calendar id, and
        // that id is looked up again for the name and colour.
        int calendarId = activity.calendars.get(selectedIndex).id;
        TextView textView = (TextView)activity.calendarButton.findViewById(R.id.tvButtonTitle);
        textView.setText(activity.findCalendarById(calendarId).displayName);
        ((LinearLayout)activity.calendarButton.findViewById(R.id.layoutCalendarColor)).setBackgroundColor(activity.findCalendarById(calendarId).color);
        // The chosen id is kept as the button's tag, so the selection lives on the view rather
        // than in a field.
        activity.calendarButton.setTag(calendarId);
    }
}
