/*
 * Saves a color picked for one calendar by writing it into the CalendarInfo, persisting it through
 * CalendarDao.updateCalendar and refreshing the owning CalendarManageActivity.
 */
package com.talvaza.gurucalendarproject;

import com.talvaza.gurucalendarproject.database.CalendarDao;
import com.talvaza.gurucalendarproject.database.CalendarInfo;
import com.talvaza.gurucalendarproject.dialog.ColorSelectListener;

class ColorPickedListener implements ColorSelectListener {
    final ColorMenuListener parent;
    final CalendarInfo entry;

    ColorPickedListener(ColorMenuListener parent, CalendarInfo entry) {
        this.parent = parent;
        this.entry = entry;
    }

    public void onColorPicked(int color) {
        if (this.entry == null) {
            // A null entry means the calendar lookup failed, so the pick is discarded without
            // saving or refreshing.
            return;
        }
        this.entry.color = color;
        CalendarDao.updateCalendar(this.entry);
        // Reaches the activity through ColorMenuListener and then CalendarItemLongClickListener,
        // so the list is redrawn with the stored color.
        this.parent.parent.activity.refresh();
    }
}
