/*
 * Routes a pick from a settings chooser to the handler for the setting it belongs to, which is
 * found by passing viewId to SettingKey.fromIndex.
 */
package com.talvaza.gurucalendarproject;

import android.view.View;

import com.talvaza.gurucalendarproject.dialog.ItemSelectedListener;

class ThemeSelectListener implements ItemSelectedListener {
    final GUISettingActivity activity;
    final View view;
    final int viewId;

    ThemeSelectListener(final GUISettingActivity activity, final int viewId, final View view) {
        this.activity = activity;
        this.viewId = viewId;
        this.view = view;
    }

    @Override
    public void onItemSelected(final int position) {
        final SettingKey key = SettingKey.fromIndex(this.viewId);
        // Only background visibility, background transparency and theme selection are handled, and
        // any other key is ignored. Each handler gets the key, the picked position and the view
        // given at construction.
        switch (key) {
            case BGIMAGE_VISIBILITY: {
                this.activity.onVisibilitySelected(key, position, this.view);
                break;
            }
            case BGIMAGE_TRANSPARENT: {
                this.activity.onTransparencySelected(key, position, this.view);
                break;
            }
            case THEME_SELECT: {
                this.activity.onThemeSelected(key, position, this.view);
                break;
            }
        }
    }
}
