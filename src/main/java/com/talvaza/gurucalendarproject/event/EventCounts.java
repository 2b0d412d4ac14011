/*
 * Mutable holder of year, month and day integers, with no logic.
 */
package com.talvaza.gurucalendarproject.event;

public class EventCounts {
	public int year;
	public int month;
	public int day;
	
}
