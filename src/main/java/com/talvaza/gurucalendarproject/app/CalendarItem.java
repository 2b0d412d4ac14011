package com.talvaza.gurucalendarproject.app;

/**
 * A calendar as shown in lists, pickers and the action-bar spinner.
 */
public class CalendarItem {
	public int id;
	public String name;
	public String displayName;
	public int color;
	public boolean visible;

	public CalendarItem(int id, String name, int color) {
		this(id, color, name, name, true);
	}

	public CalendarItem(int id, int color, String name, String displayName, boolean visible) {
		this.id = id;
		this.color = color;
		this.name = name;
		this.displayName = displayName;
		this.visible = visible;
	}
}
