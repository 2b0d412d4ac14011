/*
 * Handles a long press on a calendar row by showing a one-entry popup menu whose only entry is the
 * change-color string. The calendar id is read from the name TextView's tag and handed to
 * ColorMenuListener, which treats position 0 as that entry.
 */
package com.talvaza.gurucalendarproject;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.dialog.PopupMenu;

import java.util.ArrayList;

class CalendarItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final CalendarManageActivity activity;

    CalendarItemLongClickListener(CalendarManageActivity activity) {
        this.activity = activity;
    }

    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        int calendarId = (Integer)((TextView)view.findViewById(ResourceIds.tvCalendarName)).getTag();
        ArrayList<String> menuItems = new ArrayList();
        menuItems.add(this.activity.getString(StringResourceIds.change_color));
        PopupMenu menu = new PopupMenu(activity, false, true);
        menu.setOnItemSelectedListener(new ColorMenuListener(this, calendarId));
        menu.setItems(menuItems);
        menu.setShowDelay(true);
        menu.show(view);
        // Returning true marks the long press as consumed.
        return true;
    }
}
