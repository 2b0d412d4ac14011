package com.talvaza.gurucalendarproject.customview;

/**
 * One row of the task tab. A completed task carries its completion time as altDate, which then
 * replaces the due date in the countdown.
 */
class TodoItem {
	int id;
	String title;
	long dueDate;
	int priority;
	boolean hasAltDate;
	long altDate;
	int starred;

	TodoItem(int id, String title, long dueDate, int priority, boolean hasAltDate, long altDate, int starred) {
		this.id = id;
		this.title = title;
		this.dueDate = dueDate;
		this.priority = priority;
		this.hasAltDate = hasAltDate;
		this.altDate = altDate;
		this.starred = starred;
	}
}
