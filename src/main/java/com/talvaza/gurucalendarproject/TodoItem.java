package com.talvaza.gurucalendarproject;

import com.talvaza.gurucalendarproject.sync.ThemeColors;

/**
 * One task row for the list; color is derived from priority when the item is built.
 */
class TodoItem {
	public int id;
	public int listId;
	public String title;
	public boolean completed;
	public int priority;
	public long dueDate;
	public long completedDate;
	public String description;
	public int color;
	public boolean starred;

	TodoItem(int id, int listId, String title, boolean completed, int priority,
			long dueDate, long completedDate, String description, boolean starred) {
		this.id = id;
		this.listId = listId;
		this.title = title;
		this.completed = completed;
		this.priority = priority;
		this.dueDate = dueDate;
		this.completedDate = completedDate;
		this.description = description;
		this.starred = starred;

		// color bar shown next to the item, by priority
		switch (priority) {
		case -1:
			color = -1381654;
			break;
		case 0:
			color = -1381654;
			break;
		case 1:
			color = -11125744;
			break;
		case 2:
			color = -4883947;
			break;
		case 3:
			color = -6750208;
			break;
		default:
			color = ThemeColors.itemBackgroundColor;
			break;
		}
	}
}
