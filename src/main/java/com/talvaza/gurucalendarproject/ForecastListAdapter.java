/*
 * Renders the rows of TaskForecastActivity's list from ListItem2 entries: type 1 becomes a section
 * header, type 2 a task row built from TaskItem2, and type 3 an event row built from TaskItem with
 * a small hour ruler. The ruler splits the screen width into one slot per hour from 6 to 18 plus a
 * leading slot, and drawEventBlock and drawHourLines share that geometry so event blocks line up
 * with the ticks. Each row's swipe state is set through the SwipeListView parent.
 */
package com.talvaza.gurucalendarproject;

import android.content.Context;
import android.graphics.Color;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.sync.ThemeColors;
import com.talvaza.gurucalendarproject.swipelistview.SwipeListView;
import com.talvaza.gurucalendarproject.util.DateFormatter;
import com.talvaza.gurucalendarproject.util.StringUtils;
import com.talvaza.gurucalendarproject.util.TimeUtils;
import com.talvaza.gurucalendarproject.util.UiUtils;

import java.util.ArrayList;
import java.util.Calendar;

class ForecastListAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    ArrayList<ListItem2> tasks;
    int screenWidth;
    int startHour;
    int endHour;
    final TaskForecastActivity activity;
    /**
     * Single Calendar reused by drawEventBlock for every event row to read hour and minute fields.
     */
    Calendar calendar;
    int slotCount;
    int slotWidth;
    int rowHeight;

    public ForecastListAdapter(TaskForecastActivity activity, Context context, ArrayList tasks) {
        this.activity = activity;
        this.context = context;
        this.tasks = tasks;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        calendar = Calendar.getInstance();
        screenWidth = UiUtils.getScreenWidth();
        startHour = 6;
        endHour = 18;
        // With startHour 6 and endHour 18 this gives 14 slots (13 hours plus one leading slot for
        // time before 6); on a 1080-pixel screen slotWidth is 1080 / 14 = 77 after integer
        // division.
        slotCount = endHour - startHour + 2;
        slotWidth = screenWidth / slotCount;
        rowHeight = UiUtils.dpToPx(20);
    }

    public int getCount() {
        return tasks.size();
    }

    /**
     * Rows are read from tasks directly, so this always returns null.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call; convertView is only handed back when position is
        // past the end of the list.
        View itemView = convertView;
        if (position >= tasks.size())
            return itemView;
        ListItem2 item = tasks.get(position);
        if (item.getType() == 1) { // section header
            itemView = inflater.inflate(LayoutResources.custom_common_listheader, null);
            HeaderItem2 headerItem = (HeaderItem2) item;
            TextView textView = (TextView)itemView.findViewById(ResourceIds.tvHeader);
            textView.setText(headerItem.label);
            textView.setTextColor(ThemeColors.sectionTitleText);
            LinearLayout layoutDivider = (LinearLayout)itemView.findViewById(ResourceIds.linearDivider);
            layoutDivider.setBackgroundColor(ThemeColors.lineColor);
            itemView.setBackgroundColor(ThemeColors.itemBackgroundColor);
        } else if (item.getType() == 2) {
            TaskItem2 taskItem = (TaskItem2) tasks.get(position);
            TaskViewHolder holder = new TaskViewHolder(this);

            itemView = inflater.inflate(LayoutResources.custom_taskitem_swipe, null);
            holder.urgentColorView = itemView.findViewById(ResourceIds.layoutUrgentColor);
            holder.checkBox = (CheckBox) itemView.findViewById(ResourceIds.cbComplete);
            holder.titleView = (TextView) itemView.findViewById(ResourceIds.tvTitle);
            holder.bottomLineView = (TextView) itemView.findViewById(ResourceIds.tvBottomLine);
            holder.rightBottomView = (TextView) itemView.findViewById(ResourceIds.tvRightBottom);
            holder.borderView = itemView.findViewById(ResourceIds.layoutBorder);
            holder.descriptionView = (TextView) itemView.findViewById(ResourceIds.tvTodoDescription);
            holder.starView = (ImageView)itemView.findViewById(ResourceIds.ivStared);

            holder.checkBox.setBackgroundColor(ThemeColors.itemBackgroundColor);
            holder.titleView.setTextColor(ThemeColors.todoTitleColor);
            holder.bottomLineView.setTextColor(ThemeColors.dateTextColor);
            holder.rightBottomView.setTextColor(ThemeColors.dateTextColor);
            holder.borderView.setBackgroundColor(ThemeColors.borderColor);
            holder.descriptionView.setTextColor(ThemeColors.descriptionTextColor);
            UiUtils.setPressedBackground(itemView, ThemeColors.itemBackgroundColor);

            // The holder travels with the row as its tag.
            itemView.setTag(holder);

            // The cast requires the parent to be a SwipeListView; any other parent throws
            // ClassCastException.
            SwipeListView swipeListView = (SwipeListView) parent;
            swipeListView.updateItemView(itemView, position);

            holder.urgentColorView.setBackgroundColor(taskItem.color);

            holder.titleView.setText(taskItem.title);
            // The title carries the row type (2, as TaskItem2.getType returns) and the task id
            // under resource keys, so code holding only the title view can identify the item.
            holder.titleView.setTag(StringResourceIds.key_type, Integer.valueOf(2));
            holder.titleView.setTag(StringResourceIds.key_id, taskItem.id);

            holder.descriptionView.setText(taskItem.note);
            holder.descriptionView.setTextColor(ThemeColors.descriptionTextColor);

            // Priority 3 also gets the important title colour, in addition to the urgency bar
            // colour taken from TaskItem2.color.
            if (taskItem.priority == 3) {
                holder.titleView.setTextColor(ThemeColors.importantTitleColor);
            } else {
                holder.titleView.setTextColor(ThemeColors.todoTitleColor);
            }

            // The bottom line is the folder prefix, a space, then the tag with an @ added if
            // missing; prefix "Work" and tag "home" give "Work @home", while tag "@home" is kept
            // as is.
            String bottomLineText = taskItem.folderPrefix;
            if (bottomLineText == null)
                bottomLineText = "";
            if (!StringUtils.isEmpty(bottomLineText))
                bottomLineText += " ";
            if (!StringUtils.isEmpty(taskItem.tag) && !taskItem.tag.startsWith("@"))
                bottomLineText += "@";
            bottomLineText += taskItem.tag;
            holder.bottomLineView.setText(bottomLineText);

            if (taskItem.starred) {
                holder.starView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the star's space in the layout.
                holder.starView.setVisibility(View.INVISIBLE);
            }

            // The box is cleared before the listener is attached, so the reset does not fire
            // TaskCheckChangeListener and complete the task.
            holder.checkBox.setChecked(false);
            holder.checkBox.setTag(Integer.valueOf(taskItem.id));
            holder.checkBox.setOnCheckedChangeListener(new TaskCheckChangeListener(this));

            holder.borderView.setBackgroundColor(ThemeColors.borderColor);
            holder.borderView.setVisibility(View.VISIBLE);

            if (StringUtils.isEmpty(taskItem.note))
                holder.descriptionView.setVisibility(View.GONE);
            else
                holder.descriptionView.setVisibility(View.VISIBLE);

            // The due time is held in UTC and shifted to the device's current time zone before
            // being formatted in 12-hour form.
            long dueTimeLocal = TimeUtils.utcToZone(taskItem.dueTime, Time.getCurrentTimezone());
            holder.rightBottomView.setText(DateFormatter.formatTime12h(dueTimeLocal));

            // A dueTime of 0 hides the label while keeping its space.
            if (taskItem.dueTime == 0) {
                holder.rightBottomView.setVisibility(View.INVISIBLE);
            } else {
                holder.rightBottomView.setVisibility(View.VISIBLE);
            }
        } else if (item.getType() == 3) {
            TaskItem taskItem = (TaskItem) item;
            itemView = inflater.inflate(LayoutResources.custom_forecast_eventitem_swipe, null);
            ((SwipeListView) parent).updateItemView(itemView, position);

            TextView titleView = (TextView) itemView.findViewById(ResourceIds.tvTitle);
            TextView tvTime = (TextView) itemView.findViewById(ResourceIds.tvTime);
            AbsoluteLayout timeLayout = (AbsoluteLayout) itemView.findViewById(ResourceIds.absoluteTime);
            View borderView = itemView.findViewById(ResourceIds.layoutBorder);

            titleView.setTextColor(ThemeColors.eventTitleColor);
            tvTime.setTextColor(ThemeColors.eventTimeColor);
            borderView.setBackgroundColor(ThemeColors.borderColor);
            UiUtils.setPressedBackground(itemView, ThemeColors.itemBackgroundColor);

            titleView.setText(taskItem.title);
            // For event rows the starred flag marks an all-day event: the label shows the all-day
            // string and drawEventBlock spans the full width.
            if (taskItem.starred)
                tvTime.setText(activity.getString(StringResourceIds.allday));
            else
                tvTime.setText(DateFormatter.formatTime12h(taskItem.startTime));
            titleView.setTag(StringResourceIds.key_type, Integer.valueOf(3));
            titleView.setTag(StringResourceIds.key_id, taskItem.id);

            // White backdrop for the ruler; the event block is added before the hour lines, so the
            // ticks are drawn over it.
            timeLayout.setBackgroundColor(Color.WHITE);

            drawEventBlock(timeLayout, taskItem);

            drawHourLines(timeLayout);
        }

        return itemView;
    }

    private void drawHourLines(AbsoluteLayout timeLayout) {
        // Line i marks the start of hour startHour + i - 1 at x = i * slotWidth, giving 13 lines
        // for hours 6 to 18; slot 0 stays free for time before startHour.
        int hour = startHour - 1;
        for (int i = 1; i < slotCount; i++) {
            hour++;
            View line = new View(context);

            // every third hour gets a full-height tick
            int weight = rowHeight / 2;
            // Hours divisible by 3 (6, 9, 12, 15, 18) get a full-height tick, the rest half
            // height, bottom-aligned by the y offset rowHeight - weight.
            if (hour % 3 == 0) {
                weight = rowHeight;
            }

            AbsoluteLayout.LayoutParams slotLp = new AbsoluteLayout.LayoutParams(1, weight, i * slotWidth, rowHeight - weight);
            line.setLayoutParams(slotLp);
            line.setBackgroundColor(Color.BLACK);

            timeLayout.addView(line);
        }
    }

    private void drawEventBlock(AbsoluteLayout timeLayout, TaskItem taskItem) {
        calendar.setTimeInMillis(taskItem.startTime);
        int startHour = calendar.get(Calendar.HOUR_OF_DAY);
        // left holds the start minute for now; it becomes a pixel offset further down.
        int left = calendar.get(Calendar.MINUTE);
        // Starts before startHour are clamped into the leading slot (hour startHour - 1) and keep
        // their minute, so 4:20 is drawn as 5:20.
        if (startHour < this.startHour) {
            startHour = this.startHour - 1;
        }
        calendar.setTimeInMillis(taskItem.endTime);
        int endHour = calendar.get(Calendar.HOUR_OF_DAY);
        // An end on a later date counts its hours past midnight.
        if (TimeUtils.getJulianDay(taskItem.endTime) != TimeUtils.getJulianDay(taskItem.startTime))
            endHour += 24;
        int offsetInMin = calendar.get(Calendar.MINUTE);
        // Whole hours times slotWidth plus the minute difference scaled to a slot; 9:30 to 11:15
        // with slotWidth 77 gives 2 * 77 + (15 - 30) * 77 / 60 = 154 - 19 = 135.
        int width = (endHour - startHour) * slotWidth + (offsetInMin - left) * slotWidth / 60;

        // Same example: 30 * 77 / 60 + 77 * (9 - 6 + 1) = 38 + 308 = 346, that is 38 pixels past
        // the 9 o'clock tick at 308.
        left = left * slotWidth / 60 + slotWidth * (startHour - this.startHour + 1); //add slot for offset hours and left corner

        // The top quarter of the row is left empty; the block fills the lower three quarters.
        int colorH = rowHeight / 4;
        // all-day events span the whole row
        if (taskItem.starred) {
            left = 0;
            width = screenWidth;
        }
        // Widening by 2 and shifting left by 1 overlaps each edge by one pixel; the example ends
        // at left 345, width 137.
        width += 2;
        left -= 1;
        AbsoluteLayout.LayoutParams lpEvent = new AbsoluteLayout.LayoutParams(width, rowHeight - colorH, left, colorH);
        View eventBlock = new View(context);
        eventBlock.setLayoutParams(lpEvent);
        // The priority field is used directly as the block's ARGB colour.
        eventBlock.setBackgroundColor(taskItem.priority);
        timeLayout.addView(eventBlock);
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows (type 1) cannot be clicked or selected.
        return (tasks.get(position).getType() != 1);
    }
}
