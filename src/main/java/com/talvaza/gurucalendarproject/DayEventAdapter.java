/*
 * Backs the swipeable day list with one row per DayEventItem, followed by a final row that opens
 * the event editor. getCount, getItemViewType and getView all treat position items.size() as that
 * trailing row, so the two view types are never recycled into each other. Event rows cache their
 * child views in a DayEventViewHolder stored as the row's tag. The event id is stored on the title
 * view, where DayListSwipeListener reads it back on taps.
 */
package com.talvaza.gurucalendarproject;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.sync.ThemeColors;
import com.talvaza.gurucalendarproject.util.StringUtils;
import com.talvaza.gurucalendarproject.util.UiUtils;
import com.talvaza.gurucalendarproject.swipelistview.SwipeListView;

import java.util.ArrayList;

class DayEventAdapter extends BaseAdapter {
    final DayListActivity dayList;
    Context context;
    Activity activity;
    ArrayList<DayEventItem> items;
    LayoutInflater inflater;

    public DayEventAdapter(DayListActivity dayList, Context context, Activity activity, ArrayList<DayEventItem> items) {
        this.dayList = dayList;
        this.context = context;
        this.activity = activity;
        this.items = items;

        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // One extra row for the add-event tail, so an empty day still shows 1 row.
        return items.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed; getView reads items directly by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Type 0 is an event row and type 1 the add-event tail; ListView keeps a separate
        // recycling pool for each.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 events, positions 0 to 2 are type 0 and position 3 is type 1.
        return (position == items.size()) ? 1 : 0;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == items.size()) {
            if (convertView == null) {
                // The click listener and pressed background are set only when the tail row is
                // first inflated; recycled tail rows keep them.
                convertView = inflater.inflate(R.layout.custom_eventstringitem, null);
                ((LinearLayout)convertView.findViewById(R.id.btnAddEvent)).setOnClickListener(new AddEventClickListener(this));

                UiUtils.setPressedBackground(convertView, ThemeColors.itemBackgroundColor);
            }

            TextView tvDayEventTail = (TextView)convertView.findViewById(R.id.tvDayEventTail);
            // Only the text and its colour are refreshed on every call.
            tvDayEventTail.setText(StringUtils.getStringResource(R.string.touch_here_to_add_event));
            tvDayEventTail.setTextColor(ThemeColors.addEventTextColor);
        } else {
            DayEventViewHolder holder;
            if (convertView == null) {
                // Child views are looked up and their theme colours set only once per inflated
                // row, then reached through the holder on later binds.
                holder = new DayEventViewHolder(this);

                convertView = inflater.inflate(R.layout.custom_dayeventitem_swipe, null);

                holder.calendarColorView = (LinearLayout)convertView.findViewById(R.id.layoutDayListCalendarColor);
                holder.titleView = (TextView)convertView.findViewById(R.id.tvDayListTitle);
                holder.timeView = (TextView)convertView.findViewById(R.id.tvDayListTime);
                holder.locationView = (TextView)convertView.findViewById(R.id.tvDayListLocation);
                holder.calendarView = (TextView)convertView.findViewById(R.id.tvDayListCalendar);
                holder.descriptionView = (TextView)convertView.findViewById(R.id.tvDayListDescription);

                holder.titleView.setTextColor(ThemeColors.titleTextColor);
                holder.timeView.setTextColor(ThemeColors.eventTimeColor);
                holder.locationView.setTextColor(ThemeColors.locationTextColor);
                holder.calendarView.setTextColor(ThemeColors.calendarTextColor);
                holder.descriptionView.setTextColor(ThemeColors.descriptionTextColor);

                convertView.setTag(holder);
            } else {
                // The view types keep the rows apart, so a recycled view here is an event row
                // whose tag is a DayEventViewHolder.
                holder = (DayEventViewHolder)convertView.getTag();
            }

            ((SwipeListView)parent).updateItemView(convertView, position);

            holder.calendarColorView.setBackgroundColor(items.get(position).color);
            holder.titleView.setText(items.get(position).title);
            holder.timeView.setText(items.get(position).time);
            holder.locationView.setText(items.get(position).location);
            holder.calendarView.setText(items.get(position).calendar);
            holder.descriptionView.setText(items.get(position).description);
            // The event id rides on the title view's tag; DayListSwipeListener reads it back to
            // open or edit the event.
            holder.titleView.setTag(items.get(position).id);

            // DayEventItem turns an empty description into null, so both empty and missing
            // descriptions hide the line, and a reused row shows it again when its new item has
            // one.
            if (items.get(position).description == null) {
                holder.descriptionView.setVisibility(View.GONE);
            } else {
                holder.descriptionView.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }
}
