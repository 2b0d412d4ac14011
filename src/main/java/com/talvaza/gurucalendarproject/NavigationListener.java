/*
 * Applies the calendar picked in the action bar's navigation list to the event list.
 */
package com.talvaza.gurucalendarproject;

import com.actionbarsherlock.app.ActionBar.OnNavigationListener;
import com.talvaza.gurucalendarproject.app.CalendarItem;
import com.talvaza.gurucalendarproject.event.CalendarInfo;

import java.util.ArrayList;

class NavigationListener implements OnNavigationListener {
    final EventListActivity activity;
    final ArrayList items;

    NavigationListener(final EventListActivity activity, final ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    public boolean onNavigationItemSelected(final int index, final long itemId) {
        // Index 0 passes null to onCalendarSelected; any other index copies id, color and name
        // from the item at that index into a new CalendarInfo.
        if (index == 0) {
            this.activity.onCalendarSelected((CalendarInfo) null);
        }
        else {
            final CalendarItem item = (CalendarItem) this.items.get(index);
            final CalendarInfo calendarInfo = new CalendarInfo();
            calendarInfo.id = item.id;
            calendarInfo.color = item.color;
            calendarInfo.name = item.name;
            this.activity.onCalendarSelected(calendarInfo);
        }
        // Returns false, reporting the selection as not handled.
        return false;
    }
}
