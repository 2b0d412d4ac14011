/*
 * Forwards the position chosen in a row's popup menu to handleItemAction, together with the row id
 * stored at construction.
 */
package com.talvaza.gurucalendarproject;

import com.talvaza.gurucalendarproject.dialog.ItemSelectedListener;

class EditMenuListener implements ItemSelectedListener {
	
	final TaskSwipeListener owner;
	final int itemId;

	EditMenuListener(TaskSwipeListener taskSwipeListener, int id) {
		owner = taskSwipeListener;
		itemId = id;
	}

	@Override
	public void onItemSelected(int position) {
		owner.activity.handleItemAction(position, itemId);
	}

}
