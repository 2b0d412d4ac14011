/*
 * Handles a tap on the day list's add-event row. It opens the event editor in mode 1, prefilled
 * with the shown day's date and the day list's selected calendar.
 */
package com.talvaza.gurucalendarproject;

import android.content.Intent;
import android.view.View;

import com.talvaza.gurucalendarproject.util.TimeUtils;

import java.util.Calendar;

class AddEventClickListener implements View.OnClickListener {
    final DayEventAdapter adapter;

    AddEventClickListener(DayEventAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, EventAddModifyActivity.class);
        DayListActivity ownerActivity = (DayListActivity)adapter.activity;

        Calendar calendar = Calendar.getInstance();
        // The day is held as a Julian day number, so it is turned into milliseconds and read back
        // through Calendar in the device's default time zone.
        calendar.setTimeInMillis(TimeUtils.julianDayToMillis(adapter.dayList.julianDay));
        intent.putExtra("MODE", 1);
        intent.putExtra("YEAR", calendar.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based, so January is sent as 0.
        intent.putExtra("MONTH", calendar.get(Calendar.MONTH));
        intent.putExtra("DATE", calendar.get(Calendar.DAY_OF_MONTH));

        // -1 is sent as CALENDARID when the day list has no selected calendar.
        if (ownerActivity.selectedCalendar == null)
            intent.putExtra("CALENDARID", -1);
        else
            intent.putExtra("CALENDARID", ownerActivity.selectedCalendar.id);

        ownerActivity.startActivity(intent);
    }
}
