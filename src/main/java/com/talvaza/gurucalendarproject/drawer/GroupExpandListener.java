/*
 * Receives group-expand events from the task drawer's expandable list; its handler is empty, so
 * expanding has no side effect.
 */
package com.talvaza.gurucalendarproject.drawer;

import android.widget.ExpandableListView;

class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
	 
    final TaskDrawerMenu owner;
    
    GroupExpandListener(TaskDrawerMenu owner) {
		this.owner = owner;
	}

	public void onGroupExpand(int groupPosition) {
    }
}
