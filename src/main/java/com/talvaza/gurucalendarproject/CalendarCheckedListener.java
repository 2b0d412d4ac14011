/*
 * Marks one calendar as the default when its radio button is checked, by clearing every radio
 * through CalendarManageActivity, re-checking the tapped one and storing its tag both in
 * CalendarListAdapter.defaultCalendarId and through CalendarUtils.setSpecialCalendarId. Unchecked
 * events are ignored.
 */
package com.talvaza.gurucalendarproject;

import android.widget.CompoundButton;

import com.talvaza.gurucalendarproject.app.CalendarUtils;

class CalendarCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final CalendarListAdapter owner;

    CalendarCheckedListener(CalendarListAdapter owner) {
        this.owner = owner;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The shared flag stops the re-check below from running this handler again.
        if(isChecked && !CalendarListAdapter.suppressRadioCallback) {
            CalendarListAdapter.suppressRadioCallback = true;
            // Unchecking every radio also unchecks this button, which is why the next line checks
            // it again; both steps would re-enter this handler if the flag were not set.
            CalendarManageActivity.uncheckAllRadios();
            buttonView.setChecked(true);
            // The button's tag must hold an Integer calendar id, otherwise this cast throws.
            CalendarListAdapter.defaultCalendarId = (Integer)buttonView.getTag();
            CalendarUtils.setSpecialCalendarId(CalendarListAdapter.defaultCalendarId);
            CalendarListAdapter.suppressRadioCallback = false;
        }
    }
}
