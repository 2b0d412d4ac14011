/*
 * Feeds the widget configuration list. Each MenuItem2 becomes one row whose layout depends on its
 * type: 2 is a label showing the current setting, 3 is a color preview, and 4 is a seek bar. Label
 * and color rows hand the inflated view to WidgetConfigureActivity, which fills in the value for
 * the item id, so the adapter must be built with that activity as its Context. Seek bar rows are
 * seeded from Preferences and save changes through SeekBarListener.
 */
package com.talvaza.gurucalendarproject.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.LayoutResources;
import com.talvaza.gurucalendarproject.ResourceIds;
import com.talvaza.gurucalendarproject.sync.Preferences;

import java.util.ArrayList;

class MenuAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    ArrayList<MenuItem2> items;

    public MenuAdapter(Context context, ArrayList<MenuItem2> items) {
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        int type = items.get(position).type;
        final int id = items.get(position).id;
        // Rows of types 2 to 4 are inflated fresh on every call; convertView is not reused for
        // them.
        if (type == 2) {
            v = inflater.inflate(LayoutResources.custom_menuresult,
                    null);
            WidgetConfigureActivity configureActivity = (WidgetConfigureActivity) context;

            // The item id chooses which activity helper fills the row's value. Ids outside these
            // cases get only the title and subtitle set below.
            switch (id) {
                case 0:
                case 100:
                    configureActivity.showViewTypeLabel(id, v);
                    break;

                case 1:
                case 2:
                case 101:
                case 102:
                    configureActivity.showTransparencyLabel(id, v);
                    break;

                case 3:
                case 4:
                case 103:
                case 104:
                case 120:
                    configureActivity.showVisibilityLabel(id, v);
                    break;

                case 6:
                case 7:
                    configureActivity.showPaddingLabel(id, v);
                    break;

                case 119:
                    configureActivity.showPeriodLabel(id, v);
                    break;
            }

        } else if (type == 3) {
            v = inflater.inflate(LayoutResources.custom_menucolor,
                    null);
            // This cast throws ClassCastException if the adapter was created with any other
            // Context.
            WidgetConfigureActivity configureActivity = (WidgetConfigureActivity) context;
            configureActivity.updateColorPreview(id, v);
        } else if (type == 4) {
            // Seekable
            v = inflater.inflate(LayoutResources.custom_menuseek,
                    null);
            TextView label = (TextView) v
                    .findViewById(ResourceIds.tvTitle);
            label.setText(items.get(position).title);
            label.setTag(items.get(position).id);

            TextView result = (TextView) v.findViewById(ResourceIds.tvResult);
            SeekBar seek = (SeekBar) v.findViewById(ResourceIds.seekBar);
            // The item's maxValue sets the upper end of the bar, which starts at 0.
            seek.setMax(items.get(position).maxValue);

            int defaultValue = 0;
            // Only these ids have a stored font size, and each falls back to the item's
            // defaultValue when nothing is saved. Any other id starts the bar at 0, whatever its
            // defaultValue.
            switch (id) {
                case 111:
                    defaultValue = items.get(position).defaultValue;
                    defaultValue = Preferences.getInt2("WIDGET_EVENTLIST_DATE_FONTSIZE", defaultValue);
                    break;

                case 29:
                    defaultValue = items.get(position).defaultValue;
                    defaultValue = Preferences.getInt2("WIDGET_EVENT_DATE_FONTSIZE", defaultValue);
                    break;

                case 30:
                    defaultValue = items.get(position).defaultValue;
                    defaultValue = Preferences.getInt2("WIDGET_EVENT_TITLE_FONTSIZE", defaultValue);
                    break;

                case 116:
                    defaultValue = items.get(position).defaultValue;
                    defaultValue = Preferences.getInt2("WIDGET_EVENTLIST_EVENT_DATE_FONTSIZE", defaultValue);
                    break;

                case 117:
                    defaultValue = items.get(position).defaultValue;
                    defaultValue = Preferences.getInt2("WIDGET_EVENTLIST_EVENT_TIME_FONTSIZE", defaultValue);
                    break;

                case 118:
                    defaultValue = items.get(position).defaultValue;
                    defaultValue = Preferences.getInt2("WIDGET_EVENTLIST_EVENT_TITLE_FONTSIZE", defaultValue);
                    break;
            }

            seek.setProgress(defaultValue);
            result.setText(String.valueOf(defaultValue));

            // The listener updates the number label while dragging and writes the preference when
            // the drag is released.
            SeekBar.OnSeekBarChangeListener listener = new SeekBarListener(this, id, result);
            seek.setOnSeekBarChangeListener(listener);
        }

        // Seek rows already set their title above and are not given a subtitle.
        if (type != 4) {
            TextView title = (TextView) v.findViewById(ResourceIds.tvTitle);
            TextView subTitle = (TextView) v.findViewById(ResourceIds.tvSubTitle);
            title.setText(items.get(position).title);
            subTitle.setText(items.get(position).subtitle);

            // The item id is stored as the title's tag and the type as the subtitle's tag, so a
            // row can be identified from its views.
            title.setTag(items.get(position).id);
            subTitle.setTag(items.get(position).type);
        }

        View line = (View) v.findViewById(ResourceIds.layoutBorder);

        // Only the last row hides its bottom divider.
        if (position == items.size() - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        return v;
    }

}
