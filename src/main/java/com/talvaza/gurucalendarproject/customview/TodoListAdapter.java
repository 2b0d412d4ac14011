package com.talvaza.gurucalendarproject.customview;

import android.content.Context;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.LayoutResources;
import com.talvaza.gurucalendarproject.ResourceIds;
import com.talvaza.gurucalendarproject.StringResourceIds;
import com.talvaza.gurucalendarproject.sync.ThemeColors;
import com.talvaza.gurucalendarproject.util.TimeUtils;
import com.talvaza.gurucalendarproject.util.UiUtils;

import java.util.ArrayList;
import java.util.Calendar;

class TodoListAdapter extends BaseAdapter {

    public TodoListAdapter(Context context, ArrayList<TodoItem> itemList) {
        this.context = context;
        // The list is held by reference, so changes to it show after notifyDataSetChanged.
        this.items = itemList;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        today = Calendar.getInstance();
        // today starts at midnight of the construction day, and getView later moves its hour to
        // noon without changing the date.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
    }

    @Override
    public int getCount() {
        // The extra 1 is the add row; an empty list still gives a count of 1.
        return items.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Every position gives null; the item id is only available as the tag on the title view.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The add row is type 1 and all task rows are type 0, matching the two types declared
        // above.
        return position == items.size() ? 1 : 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // position equal to the item count is the trailing add row, since task rows run from 0 to
        // size-1.
        if (position == items.size()) { // add todo item
            view = inflater.inflate(LayoutResources.custom_eventstringitem, null);

            LinearLayout btnAdd = view.findViewById(ResourceIds.btnAddEvent);
            btnAdd.setOnClickListener(new AddTodoClickListener(this));
            UiUtils.setPressedBackground(btnAdd, 0);

            TextView text = view.findViewById(ResourceIds.tvDayEventTail);
            text.setText(context.getString(StringResourceIds.touch_here_to_add_task));
            text.setTextColor(ThemeColors.addEventTextColor);
            int pad = UiUtils.dpToPx(10);
            text.setPadding(0, pad, 0, pad);
        } else { // existing todo item
            view = inflater.inflate(LayoutResources.custom_recenttodoitem, null);

            LinearLayout layout = view.findViewById(ResourceIds.linearMain);
            UiUtils.setPressedBackground(layout, 0);

            LinearLayout layoutColor = view.findViewById(ResourceIds.layoutColor);
            TextView tvTitle = view.findViewById(ResourceIds.tvRecentTitle);
            TextView tvDDay = view.findViewById(ResourceIds.tvDDay);
            ImageView ivStared = view.findViewById(ResourceIds.ivStared);

            tvTitle.setText(items.get(position).title);
            // The tag carries the item id for click handlers that receive only the view.
            tvTitle.setTag(items.get(position).id);
            // When hasAltDate is set, altDate replaces dueDate for the countdown.
            long duedate = items.get(position).hasAltDate ? items.get(position).altDate : items.get(position).dueDate;
            // The reference time is moved to noon. Integer division truncates toward zero, so a
            // due time 36 h later (129600000 ms) gives 1, 12 h earlier gives 0 (today), and 25 h
            // earlier (-90000000 ms) gives -1 (overdue).
            today.set(Calendar.HOUR_OF_DAY, 12);
            long xd = TimeUtils.utcToZone(duedate, Time.getCurrentTimezone()) - today.getTimeInMillis();
            // 86400000 ms is one day; the cast to int is safe for any realistic date span.
            int dday = (int) (xd / 86400000L);

            // A dueDate of 0 or less shows the no-due-date text, even when an altDate is set.
            if (items.get(position).dueDate > 0) {
                if (dday > 0) {
                    // For example, dday 3 shows "D - 3".
                    tvDDay.setText("D - " + String.valueOf(dday));
                } else if (dday == 0) {
                    tvDDay.setText(context.getString(StringResourceIds.today));
                } else {
                    tvDDay.setText(context.getString(StringResourceIds.task_overdue));
                }
            } else {
                tvDDay.setText(context.getString(StringResourceIds.no_duedate));
            }

            // The star shows only when starred is exactly 1; INVISIBLE keeps the icon's space in
            // the row.
            if (items.get(position).starred == 1) {
                ivStared.setVisibility(View.VISIBLE);
            } else {
                ivStared.setVisibility(View.INVISIBLE);
            }

            int color;
            // Priorities -1 and 0 share one strip color, 1 to 3 each have their own, and any other
            // value uses the theme item background.
            switch (items.get(position).priority) {
                case -1:
                    color = 0xffeaeaea;
                    break;
                case 0:
                    color = 0xffeaeaea;
                    break;
                case 1:
                    color = 0xff563c10;
                    break;
                case 2:
                    color = 0xffb57a15;
                    break;
                case 3:
                    color = 0xff990000;
                    break;
                default:
                    color = ThemeColors.itemBackgroundColor;
            }

            layoutColor.setBackgroundColor(color);
            // Only priority 3 gets the important title color; every other priority uses the
            // regular task title color.
            if (items.get(position).priority == 3) {
                tvTitle.setTextColor(ThemeColors.importantTitleColor);
            } else {
                tvTitle.setTextColor(ThemeColors.todoTitleColor);
            }
            tvDDay.setTextColor(ThemeColors.dDayTextColor);
        }

        return view;
    }

    LayoutInflater inflater;
    Context context;
    ArrayList<TodoItem> items;
    Calendar today;
}
