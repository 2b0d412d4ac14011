package com.talvaza.gurucalendarproject.drawer;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * A group with children only expands. A mode group (0 to 6) goes through DrawerBase.selectItem,
 * "Forecast" (100) opens the task forecast, and "Inbox" (101), this task screen, just closes the
 * drawer.
 */
class GroupClickListener implements ExpandableListView.OnGroupClickListener {

	final TaskDrawerMenu owner;

	GroupClickListener(TaskDrawerMenu owner) {
		this.owner = owner;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		// -1 marks a group that only expands; false leaves that to the list.
		if (id == -1) {
			return false;
		}
		if (id == 100) {
			DrawerNavigator.openTaskForecast();
			owner.activity.finish();
		} else if (id >= 0 && id <= 6) {
			owner.selectItem(id);
		}
		owner.drawerLayout.closeDrawer(owner.drawerContainer);
		return true;
	}
}
