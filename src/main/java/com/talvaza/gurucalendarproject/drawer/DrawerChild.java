package com.talvaza.gurucalendarproject.drawer;

/**
 * One child row of a task drawer group; id is its block id or a stored folder or context id.
 */
public class DrawerChild {
	final TaskDrawerMenu owner;
	String title;
	int id;

	public DrawerChild(TaskDrawerMenu owner, String title, int id) {
		this.owner = owner;
		this.title = title;
		this.id = id;
	}
}
