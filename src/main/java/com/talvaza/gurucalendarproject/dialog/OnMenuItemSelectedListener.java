/*
 * Receives the action of the tapped option or sub menu entry.
 */
package com.talvaza.gurucalendarproject.dialog;

public interface OnMenuItemSelectedListener {
	public void onItemSelected( MenuAction selected );
}
