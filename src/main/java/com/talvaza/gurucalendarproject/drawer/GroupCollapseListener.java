/*
 * Receives group-collapse events from the task drawer's expandable list and takes no action on
 * them.
 */
package com.talvaza.gurucalendarproject.drawer;

import android.widget.ExpandableListView;

class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
	 
    final TaskDrawerMenu owner;
    
    GroupCollapseListener(TaskDrawerMenu owner) {
		this.owner = owner;
	}

	public void onGroupCollapse(int groupPosition) {
    }
}
