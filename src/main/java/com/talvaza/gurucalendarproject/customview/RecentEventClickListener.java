/*
 * Opens the detail screen for a tapped recent event. The event id is read from the Integer tag
 * that RecentEventsAdapter sets on the row's title view. The switcher's context must be a
 * MainActivity.
 */
package com.talvaza.gurucalendarproject.customview;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.MainActivity;
import com.talvaza.gurucalendarproject.ResourceIds;

class RecentEventClickListener implements AdapterView.OnItemClickListener {
	final EventTodoSwitcher view;

	RecentEventClickListener(EventTodoSwitcher view) {
		this.view = view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
		TextView eventTitle = (TextView)itemView.findViewById(ResourceIds.tvRecentTitle);
		int eventId = (Integer)eventTitle.getTag();
		((MainActivity)view.context).openEventDetail(eventId);
	}
}
