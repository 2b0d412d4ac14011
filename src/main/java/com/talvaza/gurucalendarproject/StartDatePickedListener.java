/*
 * Receives a date from the picker and passes it to the editor's date button for the field index
 * this listener was built with.
 */
package com.talvaza.gurucalendarproject;

import com.fourmob.datetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class StartDatePickedListener implements DatePickerDialog.OnDateSetListener {
    final EventAddModifyActivity activity;
    final int fieldIndex;

    StartDatePickedListener(EventAddModifyActivity activity, int fieldIndex) {
        this.activity = activity;
        this.fieldIndex = fieldIndex;
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        Calendar selectedTime = Calendar.getInstance();
        // Resetting to the epoch first means no field keeps the current time of day; only year,
        // month and day come from the picker, with month zero-based as Calendar expects.
        selectedTime.setTimeInMillis(0);
        selectedTime.set(Calendar.YEAR, year);
        selectedTime.set(Calendar.MONTH, month);
        selectedTime.set(Calendar.DAY_OF_MONTH, day);
        activity.setDateButton(selectedTime, fieldIndex);
    }
}
