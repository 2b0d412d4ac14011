package com.talvaza.gurucalendarproject.drawer;

import java.util.List;

/**
 * One group of the task drawer. id is a mode number (0 to 6), 100 or 101 for the top entries, or
 * -1 for a group that only expands; children is null for a group without any.
 */
public class DrawerGroup {
	final TaskDrawerMenu owner;
	String title;
	List<DrawerChild> children;
	int id;

	public DrawerGroup(TaskDrawerMenu owner, String title, List<DrawerChild> children, int id) {
		this.owner = owner;
		this.title = title;
		this.children = children;
		this.id = id;
	}
}
