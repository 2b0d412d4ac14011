/*
 * On a long-press of a recent event row, reads the event id from the title view's tag. It then
 * asks the switcher's EventActions helper to show its edit menu, anchored on the row.
 */
package com.talvaza.gurucalendarproject.customview;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.ResourceIds;

class RecentEventLongClickListener implements AdapterView.OnItemLongClickListener {
	final EventTodoSwitcher view;

	RecentEventLongClickListener(EventTodoSwitcher view) {
		this.view = view;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View itemView, int position, long id) {
		TextView eventTitle = (TextView)itemView.findViewById(ResourceIds.tvRecentTitle);
		int eventId = (Integer)eventTitle.getTag();
		view.helper.showEditMenu(itemView, 11, eventId);
		// Returning true consumes the long-press, so no item click follows.
		return true;
	}
}
