/*
 * Forwards the pick from a two-item chooser on the settings screen to pickBackgroundImage, passing
 * true for index 0 and false for index 1; any other index does nothing.
 */
package com.talvaza.gurucalendarproject;

import com.talvaza.gurucalendarproject.dialog.ItemSelectedListener;

class BackgroundVisibilityListener implements ItemSelectedListener {
    final GUISettingActivity activity;

    BackgroundVisibilityListener(final GUISettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(final int position) {
        // Index 0 picks the portrait background image and 1 the landscape one.
        switch (position) {
            case 0: {
                this.activity.pickBackgroundImage(true);
                break;
            }
            case 1: {
                this.activity.pickBackgroundImage(false);
                break;
            }
        }
    }
}
