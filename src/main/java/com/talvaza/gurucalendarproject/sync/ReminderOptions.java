/*
 * Holds a table of sixteen reminder choices, each an id, a lead time in minutes and a label from
 * string resources, and looks them up by id or by minutes. loadOptions must run before any lookup,
 * because the lookups scan all sixteen slots of the static array, which start out null.
 */
package com.talvaza.gurucalendarproject.sync;

import com.talvaza.gurucalendarproject.StringResourceIds;
import com.talvaza.gurucalendarproject.util.StringUtils;

import java.util.ArrayList;

public class ReminderOptions {
	/**
	 * Slot i always holds id i after loadOptions, so index and id agree.
	 */
	static ReminderOption[] options = new ReminderOption[16];
	/**
	 * Filled in slot order, so the label at position i belongs to id i.
	 */
	static ArrayList<String> labels = new ArrayList<String>();

	/**
	 * Returns -1 for an unknown id, and also for id 0, the "none" choice, whose minutes are -1.
	 */
	public static int findMinutes(int id){		
		for (int i=0; i < 16 ; i++){
			if (options[i].id == id){
				return options[i].minutes;
			}
		}
		return -1;
	}
	
	public static final void loadOptions() {
		// Clearing first keeps a repeated call from doubling the label list; the array slots are
		// simply replaced.
		labels.clear();
		options[0] = new ReminderOption(0, -1, StringUtils.getStringResource(StringResourceIds.reminder_none));
		options[1] = new ReminderOption(1, 0, StringUtils.getStringResource(StringResourceIds.reminder_on_time));
		options[2] = new ReminderOption(2, 5, StringUtils.getStringResource(StringResourceIds.reminder_5_minutes));
		options[3] = new ReminderOption(3, 10, StringUtils.getStringResource(StringResourceIds.reminder_10_minutes));
		options[4] = new ReminderOption(4, 15, StringUtils.getStringResource(StringResourceIds.reminder_15_minutes));
		options[5] = new ReminderOption(5, 20, StringUtils.getStringResource(StringResourceIds.reminder_20_minutes));
		options[6] = new ReminderOption(6, 25, StringUtils.getStringResource(StringResourceIds.reminder_25_minutes));
		options[7] = new ReminderOption(7, 30, StringUtils.getStringResource(StringResourceIds.reminder_30_minutes));
		options[8] = new ReminderOption(8, 45, StringUtils.getStringResource(StringResourceIds.reminder_45_minutes));
		options[9] = new ReminderOption(9, 60, StringUtils.getStringResource(StringResourceIds.reminder_1_hour));
		options[10] = new ReminderOption(10, 120, StringUtils.getStringResource(StringResourceIds.reminder_2_hours)); 
		options[11] = new ReminderOption(11, 180, StringUtils.getStringResource(StringResourceIds.reminder_3_hours));
		options[12] = new ReminderOption(12, 720, StringUtils.getStringResource(StringResourceIds.reminder_12_hours));
		options[13] = new ReminderOption(13, 1440, StringUtils.getStringResource(StringResourceIds.reminder_1_day));
		options[14] = new ReminderOption(14, 2880, StringUtils.getStringResource(StringResourceIds.reminder_2_days));
		options[15] = new ReminderOption(15, 10080, StringUtils.getStringResource(StringResourceIds.reminder_1_week));

		for (int i=0; i < 16; i++){
			labels.add(options[i].label);
		}
	}

	/**
	 * Each minutes value appears once, so the match is unique; findId(-1) gives 0 and an unlisted
	 * value gives -1.
	 */
	public static int findId(int minutes) {
		for (int i=0; i < 16; i++){
			if (options[i].minutes == minutes){
				return options[i].id;
			}
		}
		
		return -1;
	}

	public static ArrayList<String> getLabels() {
		return labels;
	}

	/**
	 * Returns null for an id outside 0 to 15.
	 */
	public static String findLabel(int reminderId) {
		for (int i=0; i < 16; i++){
			if (options[i].id == reminderId){
				return options[i].label;
			}
		}
		return null;
	}

}
