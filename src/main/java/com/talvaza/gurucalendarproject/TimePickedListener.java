/*
 * Receives an hour and minute from the time picker and passes them to the editor's time button for
 * the field index this listener was built with.
 */
package com.talvaza.gurucalendarproject;

import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

import java.util.Calendar;

class TimePickedListener implements TimePickerDialog.OnTimeSetListener {
    final EventAddModifyActivity activity;
    final int fieldIndex;

    TimePickedListener(EventAddModifyActivity activity, int fieldIndex) {
        this.activity = activity;
        this.fieldIndex = fieldIndex;
    }

    @Override
    public void onTimeSet(RadialPickerLayout radialPickerLayout, int hourOfDay, int minute) {
        // The date part stays at today's date and only hour and minute come from the picker;
        // seconds and milliseconds are zeroed so two equal picks give equal times.
        Calendar selectedTime = Calendar.getInstance();
        selectedTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
        selectedTime.set(Calendar.MINUTE, minute);
        selectedTime.set(Calendar.SECOND, 0);
        selectedTime.set(Calendar.MILLISECOND, 0);

        activity.setTimeButton(selectedTime, fieldIndex, true);
    }
}
