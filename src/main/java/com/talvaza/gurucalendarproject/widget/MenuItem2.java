package com.talvaza.gurucalendarproject.widget;

/**
 * One row of the widget configure list. type picks the row kind in MenuAdapter (2 result label,
 * 3 colour preview, 4 seek bar); maxValue and defaultValue serve the seek bar rows.
 */
public class MenuItem2 {
	public int id;
	public int type;
	public String title;
	public String subtitle;
	public int maxValue;
	public int defaultValue;

	public MenuItem2(int id, int type, String title, String subtitle, int max, int value) {
		this.id = id;
		this.type = type;
		this.title = title;
		this.subtitle = subtitle;
		this.maxValue = max;
		this.defaultValue = value;
	}
}
