/*
 * Forwards a picked date to MainActivity.refreshCalendar, adding one to the picker's zero-based
 * month and ignoring the day.
 */
package com.talvaza.gurucalendarproject;

import com.fourmob.datetimepicker.date.DatePickerDialog;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final MainActivity activity;

    DateSetListener(MainActivity activityRef) {
        this.activity = activityRef;
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int month, int day) {
        activity.refreshCalendar(year, month + 1);
    }
}
