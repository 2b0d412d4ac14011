package com.talvaza.gurucalendarproject.sync;

/**
 * One reminder choice: its id (index in ReminderOptions), minutes before the event (-1 for
 * none) and the label shown.
 */
public class ReminderOption {
	public int id;
	public int minutes;
	public String label;

	public ReminderOption(int id, int minutes, String label) {
		this.id = id;
		this.minutes = minutes;
		this.label = label;
	}
}
