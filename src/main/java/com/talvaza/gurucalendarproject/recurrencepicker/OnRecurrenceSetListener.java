package com.talvaza.gurucalendarproject.recurrencepicker;

/**
 * Told by RecurrencePickerDialog when the user confirms a repeat rule: the RRULE text (null for
 * a one-time event) and the rule it was written from.
 */
public interface OnRecurrenceSetListener {
	void onRecurrenceChanged(String rrule, RecurrenceRule rule);
}
