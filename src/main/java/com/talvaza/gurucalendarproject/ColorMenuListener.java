/*
 * Handles the choice made in the long-press calendar menu. Position 0, the change-color entry,
 * loads the calendar from CalendarDao, opens a ColorPickerDialog seeded with its current color and
 * hands the picked color to ColorPickedListener; any other position does nothing.
 */
package com.talvaza.gurucalendarproject;

import com.talvaza.gurucalendarproject.database.CalendarDao;
import com.talvaza.gurucalendarproject.database.CalendarInfo;
import com.talvaza.gurucalendarproject.dialog.ColorPickerDialog;
import com.talvaza.gurucalendarproject.dialog.ItemSelectedListener;

class ColorMenuListener implements ItemSelectedListener {
    final CalendarItemLongClickListener parent;
    final int calendarId;

    ColorMenuListener(CalendarItemLongClickListener parent, int calendarId) {
        this.parent = parent;
        this.calendarId = calendarId;
    }

    public void onItemSelected(int position) {
        switch(position) {
            case 0:
                CalendarInfo info = CalendarDao.getCalendar(calendarId);
                // When no calendar exists for the id, the picker still opens seeded with
                // 0xFF000000, and the null info makes ColorPickedListener drop the picked color.
                int color = info != null?info.color:0xFF000000;
                ColorPickerDialog dialog = new ColorPickerDialog(this.parent.activity, StyleResources.PopupTheme, color, 0);
                dialog.setCallback(new ColorPickedListener(this, info));
                dialog.show();
                break;
            default:
                break;
        }
    }
}
