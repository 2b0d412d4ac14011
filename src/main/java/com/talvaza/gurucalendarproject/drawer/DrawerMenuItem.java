/*
 * Data for one drawer row: an icon resource, a title and a mode id. DrawerAdapter reads iconRes
 * and title when binding rows.
 */
package com.talvaza.gurucalendarproject.drawer;

public class DrawerMenuItem implements DrawerEntry {
	final DrawerBase owner;
	int iconRes;
	String title;
	int id;
	
	public DrawerMenuItem(DrawerBase owner, int iconRes, String title, int id)
	{
		this.owner = owner;
		this.iconRes = iconRes;
		this.title = title;
		this.id = id;
	}

}
