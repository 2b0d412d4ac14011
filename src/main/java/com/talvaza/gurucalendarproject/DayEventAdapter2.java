/*
 * Builds the rows of the swipeable event list from a mix of header and event items. Each getView
 * call inflates a new row. Header items get the common list header with theme colors; event items
 * get the swipe row, whose views are held in a ViewHolder tag, colored from ThemeColors and filled
 * from the item. The event id is stored as the title view's tag, which MultiChoiceListener2 and
 * SwipeActionListener read back to act on the row's event.
 */
package com.talvaza.gurucalendarproject;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.sync.ThemeColors;
import com.talvaza.gurucalendarproject.swipelistview.SwipeListView;
import com.talvaza.gurucalendarproject.util.UiUtils;

import java.util.ArrayList;

class DayEventAdapter2 extends BaseAdapter {
    final EventListActivity activity;
    Context context;
    LayoutInflater inflater;
    /**
     * Holds the same list object the caller passed; its elements must be HeaderItem or
     * DayEventItem2, since getView casts them according to isHeader.
     */
    ArrayList<ListItem> items;

    public DayEventAdapter2(final EventListActivity activity, final Context context, final ArrayList items) {
        this.activity = activity;
        this.context = context;
        this.items = items;
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        this.inflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(final int position) {
        return null;
    }

    public long getItemId(final int position) {
        // The position itself serves as the row id.
        return position;
    }

    public View getView(final int position, final View convertView, final ViewGroup parent) {
        final ListItem listItem = this.items.get(position);
        View inflate;
        // isHeader decides both the layout and the cast, so each item's isHeader must match its
        // class.
        if (listItem.isHeader()) {
            final HeaderItem headerItem = (HeaderItem)listItem;
            inflate = this.inflater.inflate(LayoutResources.custom_common_listheader, (ViewGroup)null);
            final TextView textView = (TextView)inflate.findViewById(ResourceIds.tvHeader);
            textView.setText(headerItem.title);
            textView.setTextColor(ThemeColors.sectionTitleText);
            ((LinearLayout)inflate.findViewById(ResourceIds.linearDivider)).setBackgroundColor(ThemeColors.lineColor);
            inflate.setBackgroundColor(ThemeColors.itemBackgroundColor);
        }
        else {
            final DayEventItem2 dayEventItem2 = (DayEventItem2)listItem;
            final ViewHolder viewHolder = new ViewHolder(this);
            inflate = this.inflater.inflate(LayoutResources.custom_dayeventitem_swipe, (ViewGroup)null);
            viewHolder.colorBar = (LinearLayout)inflate.findViewById(ResourceIds.layoutDayListCalendarColor);
            viewHolder.titleView = (TextView)inflate.findViewById(ResourceIds.tvDayListTitle);
            viewHolder.timeView = (TextView)inflate.findViewById(ResourceIds.tvDayListTime);
            viewHolder.locationView = (TextView)inflate.findViewById(ResourceIds.tvDayListLocation);
            viewHolder.calendarView = (TextView)inflate.findViewById(ResourceIds.tvDayListCalendar);
            viewHolder.descriptionView = (TextView)inflate.findViewById(ResourceIds.tvDayListDescription);
            viewHolder.borderLayout = (LinearLayout)inflate.findViewById(ResourceIds.layoutBorder);
            viewHolder.titleView.setTextColor(ThemeColors.eventTitleColor);
            viewHolder.timeView.setTextColor(ThemeColors.eventTimeColor);
            viewHolder.locationView.setTextColor(ThemeColors.locationTextColor);
            viewHolder.calendarView.setTextColor(ThemeColors.calendarTextColor);
            viewHolder.descriptionView.setTextColor(ThemeColors.eventDescriptionColor);
            viewHolder.borderLayout.setBackgroundColor(ThemeColors.borderColor);
            UiUtils.setPressedBackground((LinearLayout)inflate.findViewById(ResourceIds.front), ThemeColors.itemBackgroundColor);
            // The parent is cast to SwipeListView, so this adapter works only inside one;
            // updateItemView receives the new row and its position.
            inflate.setTag(viewHolder);
            ((SwipeListView)parent).updateItemView(inflate, position);
            viewHolder.colorBar.setBackgroundColor(dayEventItem2.color);
            viewHolder.titleView.setText(dayEventItem2.title);
            viewHolder.timeView.setText(dayEventItem2.time);
            viewHolder.locationView.setText(dayEventItem2.location);
            viewHolder.calendarView.setText(dayEventItem2.calendar);
            viewHolder.descriptionView.setText(dayEventItem2.description);
            // The event id rides on the title view's tag, and the selection and swipe handlers
            // read it back from there.
            viewHolder.titleView.setTag(dayEventItem2.id);
            // A null description hides the view with GONE so that it takes no space; this includes
            // an empty description, which DayEventItem2 turns into null.
            if (dayEventItem2.description == null) {
                viewHolder.descriptionView.setVisibility(View.GONE);
            }
            else {
                viewHolder.descriptionView.setVisibility(View.VISIBLE);
            }
        }
        return inflate;
    }

    /**
     * Every position, headers included, reports itself as enabled.
     */
    public boolean isEnabled(final int position) {
        return true;
    }
}
