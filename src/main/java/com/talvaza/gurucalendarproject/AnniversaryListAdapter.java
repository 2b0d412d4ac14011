/*
 * Binds EventInfo anniversaries to rows of the anniversary layout and caches their child views in
 * an ItemViewHolder kept in the row tag. Theme colors and the pressed background are applied only
 * when a row is first inflated, while text, the D-day value and the border state are reset on
 * every bind. The anniversary id travels as the name view's tag to whatever reads it from the row.
 */
package com.talvaza.gurucalendarproject;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.sync.ThemeColors;
import com.talvaza.gurucalendarproject.util.DateFormatter;
import com.talvaza.gurucalendarproject.util.EventInfo;
import com.talvaza.gurucalendarproject.util.UiUtils;

import java.util.ArrayList;

class AnniversaryListAdapter extends BaseAdapter {
    final AnniversaryActivity activity;
    Context context;
    LayoutInflater inflater;
    ArrayList<EventInfo> items;

    public AnniversaryListAdapter(AnniversaryActivity activity, Context context,
            ArrayList<EventInfo> items) {
        this.activity = activity;
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position, so callers must read the items list directly.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View convertView = view;
        ItemViewHolder holder;
        EventInfo item = items.get(i);
        
        if (view == null) {
            holder = new ItemViewHolder(this);
            convertView = inflater.inflate(R.layout.custom_anniversaryitem, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.tvDayOfWeek);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.tvDate);
            holder.nameView = (TextView) convertView.findViewById(R.id.tvName);
            holder.fullDateView = (TextView) convertView.findViewById(R.id.tvYYYYMMDD);
            holder.dDayView = (TextView) convertView.findViewById(R.id.tvDDay);
            holder.dDayTextView = (TextView) convertView.findViewById(R.id.tvDDayText);
            holder.root = convertView.findViewById(R.id.layoutBorder);
            
            // Colors are set once per inflated row, so a theme change reaches only rows inflated
            // after it, or all rows once the list rebuilds its views.
            holder.titleView.setTextColor(ThemeColors.eventTitleColor);
            holder.subtitleView.setTextColor(ThemeColors.eventTitleColor);
            holder.nameView.setTextColor(ThemeColors.eventTitleColor);
            holder.fullDateView.setTextColor(ThemeColors.eventTitleColor);
            holder.root.setBackgroundColor(ThemeColors.borderColor);
            
            UiUtils.setPressedBackground(convertView, ThemeColors.itemBackgroundColor);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) view.getTag();
        }

        holder.nameView.setText(item.title);
        holder.titleView.setText(item.dateText);
        holder.subtitleView.setText(String.valueOf(item.dayOfMonth));
        
        // For all-day items the end date is shown and for timed items the start date, both
        // formatted as month and day.
        if (item.allDay) {
            String formattedDate = DateFormatter.formatMonthDay(item.endDate.getTimeInMillis());
            holder.fullDateView.setText(formattedDate);
        } else {
            String formattedDate = DateFormatter.formatMonthDay(item.startDate.getTimeInMillis());
            holder.fullDateView.setText(formattedDate);
        }
        
        // Only positive counts get a prefix: 5 shows "+5", -3 shows "-3" and 0 shows "0".
        String ddayText = String.valueOf(item.daysUntil);
        String prefix = "";
        if (item.daysUntil > 0) {
            prefix = "+";
        }
        ddayText = prefix + ddayText;
        holder.dDayView.setText(ddayText);
        
        // The anniversary id is kept boxed as the name view's tag, where the click listeners read it.
        holder.nameView.setTag(Integer.valueOf(item.id));
        
        // The last row hides its border so the list has no trailing divider, and other rows set it
        // visible again because a recycled last row may still have it hidden.
        if (i == items.size() - 1) {
            holder.root.setVisibility(View.GONE);
        } else {
            holder.root.setVisibility(View.VISIBLE);
        }
        
        return convertView;
    }
}
