/*
 * Binds ColorSettingItem entries to rows of the color settings list. Each row shows the item's
 * title and subtitle and stores its ColorKey and SettingItemType as view tags for
 * ColorItemClickListener. COLOR rows also receive a preview from
 * ColorSettingActivity.updateColorPreview, and a separator border appears on all rows but the
 * last.
 */
package com.talvaza.gurucalendarproject;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

class ColorSettingAdapter extends BaseAdapter {
    final ColorSettingActivity activity;
    Context context;
    ArrayList<ColorSettingItem> items;
    LayoutInflater inflater;

    /**
     * The caller's list is stored directly, not copied, so later changes to it are seen by the
     * adapter.
     */
    public ColorSettingAdapter(ColorSettingActivity activity, Context context, ArrayList items) {
        super();
        this.activity = activity;
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return (long)position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        SettingItemType itemType = ((ColorSettingItem)this.items.get(position)).type;
        ColorKey colorKey = ((ColorSettingItem)this.items.get(position)).colorKey;
        if(itemType == SettingItemType.COLOR) {
            // COLOR rows ignore convertView and inflate a fresh view every time, so
            // updateColorPreview always works on a new view. The context must be a
            // ColorSettingActivity or the cast on the next line throws.
            convertView = this.inflater.inflate(LayoutResources.custom_menucolor_nodes, (ViewGroup)null);
            ((ColorSettingActivity)this.context).updateColorPreview(colorKey, convertView);
        } else if(convertView == null) {
            // Other row types reuse a recycled view, which may have been a COLOR row, so every
            // field below is rebound rather than assumed.
            convertView = this.inflater.inflate(LayoutResources.custom_menucolor_nodes, (ViewGroup)null);
        }
        TextView titleView = (TextView)convertView.findViewById(ResourceIds.tvTitle);
        titleView.setText((CharSequence)((ColorSettingItem)this.items.get(position)).title);
        // These two tags are what ColorItemClickListener reads to decide whether to open the
        // picker and for which key.
        titleView.setTag(((ColorSettingItem)this.items.get(position)).colorKey);
        TextView subTitleView = (TextView)convertView.findViewById(ResourceIds.tvSubTitle);
        subTitleView.setText((CharSequence)((ColorSettingItem)this.items.get(position)).subTitle);
        subTitleView.setTag(((ColorSettingItem)this.items.get(position)).type);
        View borderView = convertView.findViewById(ResourceIds.layoutBorder);
        // With four items, position 3 hides its border while positions 0 to 2 show it. The else
        // branch is needed because a recycled view may still carry the hidden state from an
        // earlier last row.
        if(position == this.items.size() - 1) {
            borderView.setVisibility(View.GONE);
        } else {
            borderView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
