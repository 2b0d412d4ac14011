/*
 * Adapts the switcher's recent event items for a list, plus one footer row at the end that offers
 * to add an event. The list object is shared with EventTodoSwitcher, which refills it and calls
 * notifyDataSetChanged. Rows are inflated fresh on every call and coloured from the theme colors.
 */
package com.talvaza.gurucalendarproject.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.LayoutResources;
import com.talvaza.gurucalendarproject.ResourceIds;
import com.talvaza.gurucalendarproject.StringResourceIds;
import com.talvaza.gurucalendarproject.sync.ThemeColors;
import com.talvaza.gurucalendarproject.util.UiUtils;

import java.util.ArrayList;

class RecentEventsAdapter extends BaseAdapter {
	Context context;
	ArrayList<RecentEventItem> events;
	LayoutInflater inflater;

	public RecentEventsAdapter(Context context, ArrayList<RecentEventItem> events) {
		this.context = context;
		this.events = events;
		inflater = (LayoutInflater)this.context.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		// One more than the number of items, to make room for the footer. An empty list still
		// shows the footer.
		return events.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// Items are not exposed this way. Listeners read the event id from the title view's tag
		// instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getItemViewType(int position) {
		// The footer row has view type 1 and event rows have type 0, matching getViewTypeCount's
		// 2.
		if(position == events.size()) {
			return 1;
		} else {
			return 0;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is never reused, so every call inflates a new row.
		View result;
		if(position == events.size()) {
			result = inflater.inflate(LayoutResources.custom_eventstringitem, null);
			LinearLayout addEventButton = (LinearLayout)result.findViewById(ResourceIds.btnAddEvent);
			addEventButton.setOnClickListener(new AddEventClickListener(this));
			UiUtils.setPressedBackground(addEventButton, 0);
			
			TextView txtTail = (TextView)result.findViewById(ResourceIds.tvDayEventTail);
			txtTail.setText(context.getString(StringResourceIds.touch_here_to_add_event));
			txtTail.setTextColor(ThemeColors.addEventTextColor);
			// Converts 10 dp of vertical padding to pixels.
			int padding = UiUtils.dpToPx(10);
			txtTail.setPadding(0, padding, 0, padding);
		} else {
			result = inflater.inflate(LayoutResources.custom_recenteventitem, null);
			LinearLayout titleLayout = (LinearLayout)result.findViewById(ResourceIds.linearMain);
			UiUtils.setPressedBackground(titleLayout, 0);
			LinearLayout color = (LinearLayout)result.findViewById(ResourceIds.layoutColor);
			TextView title = (TextView)result.findViewById(ResourceIds.tvRecentTitle);
			TextView time = (TextView)result.findViewById(ResourceIds.tvRecentTime);
			TextView dayOfWeek = (TextView)result.findViewById(ResourceIds.tvRecentDayOfWeek);
			TextView yearMonthDate = (TextView)result.findViewById(ResourceIds.tvRecentDate);
			color.setBackgroundColor(events.get(position).color);
			title.setText(events.get(position).title);
			// The click and long-click listeners read back the event id stored here.
			title.setTag(events.get(position).id);
			time.setText(events.get(position).time);
			dayOfWeek.setText(events.get(position).dayOfWeek);
			yearMonthDate.setText(events.get(position).date);
			title.setTextColor(ThemeColors.eventTitleColor);
			time.setTextColor(ThemeColors.eventTimeColor);
			dayOfWeek.setTextColor(ThemeColors.eventDayOfWeekColor);
			yearMonthDate.setTextColor(ThemeColors.eventDateColor);
		}
		return result;
	}
	
	@Override
	public int getViewTypeCount() {
		return 2;
	}
}
