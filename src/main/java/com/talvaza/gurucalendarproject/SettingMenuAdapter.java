package com.talvaza.gurucalendarproject;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.sync.Preferences;

import java.util.ArrayList;

/**
 * Builds each settings row from its SettingItem.widgetType, with one layout each for normal,
 * image, result and seek-bar rows. Image rows show the activity's background bitmaps, result rows
 * ask the activity to fill in their current value, and seek-bar rows load and save a font size
 * through FontSizeSeekListener. Rows other than seek bars carry their key and widget type as tags
 * on the title and subtitle views. The last row hides its border.
 */
public class SettingMenuAdapter extends SettingsBaseAdapter {
    final GUISettingActivity activity;

    public SettingMenuAdapter(GUISettingActivity activityRef, Context context, ArrayList<SettingItem> items) {
        super(activityRef, context, items);
        this.activity = activityRef;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // convertView is never reused, and a new layout is inflated on every call, so each row
        // always matches its own widget type.
        ItemViewType viewType = this.items.get(i).widgetType;
        SettingKey itemKey = this.items.get(i).key;
        
        if (viewType == ItemViewType.NORMAL) {
            view = inflater.inflate(R.layout.custom_menunormal, null);
        } else if (viewType == ItemViewType.IMAGE) {
            view = inflater.inflate(R.layout.custom_menuimage, null);
            
            ImageView portraitView = (ImageView) view.findViewById(R.id.ivBGImagePortrait);
            // Either bitmap may be null, in which case the layout's own image stays.
            if (activity.portraitBitmap != null) {
                portraitView.setImageBitmap(activity.portraitBitmap);
            }
            
            ImageView landscapeView = (ImageView) view.findViewById(R.id.ivBGImageLandscape);
            if (activity.landscapeBitmap != null) {
                landscapeView.setImageBitmap(activity.landscapeBitmap);
            }
        } else if (viewType == ItemViewType.RESULT) {
            view = inflater.inflate(R.layout.custom_menuresult, null);
            
            // Only these three keys get a value label, so other result rows show just title and
            // summary.
            switch (itemKey) {
                case BGIMAGE_VISIBILITY:
                    activity.updateVisibilityLabel(itemKey, view);
                    break;
                case BGIMAGE_TRANSPARENT:
                    activity.updateTransparencyLabel(itemKey, view);
                    break;
                case THEME_SELECT:
                    activity.updateThemeLabel(itemKey, view);
                    break;
            }
        } else if (viewType == ItemViewType.SEEKBAR) {
            view = inflater.inflate(R.layout.custom_menuseek, null);
            
            TextView titleView = (TextView) view.findViewById(R.id.tvTitle);
            titleView.setText(this.items.get(i).title);
            titleView.setTag(this.items.get(i).key);
            
            TextView valueView = (TextView) view.findViewById(R.id.tvResult);
            SeekBar seekBar = (SeekBar) view.findViewById(R.id.seekBar);
            seekBar.setMax(this.items.get(i).maxProgress);
            
            int defaultValue = this.items.get(i).progress;
            String prefKey;
            
            // Any seek-bar key other than these two is stored as FONT_TITLE_SIZE.
            if (itemKey == SettingKey.FONT_DAYOFWEEK_SIZE) {
                prefKey = "FONT_DAYOFWEEK_SIZE";
            } else if (itemKey == SettingKey.FONT_DATE_SIZE) {
                prefKey = "FONT_DATE_SIZE";
            } else {
                prefKey = "FONT_TITLE_SIZE";
            }
            
            // A saved value wins over the item's own progress, which is used only when nothing has
            // been saved.
            int savedValue = Preferences.getInt2(prefKey, defaultValue);
            seekBar.setProgress(savedValue);
            valueView.setText(String.valueOf(savedValue));
            
            // A new listener is attached on each bind, holding this row's key and label.
            seekBar.setOnSeekBarChangeListener(new FontSizeSeekListener(this, prefKey, valueView));
        }
        
        // Seek-bar layouts set their title above, and the summary and tags apply only to the other
        // layouts.
        if (viewType != ItemViewType.SEEKBAR) {
            TextView primaryText = (TextView) view.findViewById(R.id.tvTitle);
            TextView secondaryText = (TextView) view.findViewById(R.id.tvSubTitle);
            primaryText.setText(this.items.get(i).title);
            secondaryText.setText(this.items.get(i).summary);
            primaryText.setTag(this.items.get(i).key);
            secondaryText.setTag(this.items.get(i).widgetType);
        }
        
        View borderView = view.findViewById(R.id.layoutBorder);
        if (i == this.items.size() - 1) {
            borderView.setVisibility(View.GONE);
        } else {
            borderView.setVisibility(View.VISIBLE);
        }
        
        return view;
    }
}
