package com.talvaza.gurucalendarproject;

import com.talvaza.gurucalendarproject.dialog.ItemSelectedListener;

class BackgroundVisibilityListener implements ItemSelectedListener {
    final GUISettingActivity activity;

    BackgroundVisibilityListener(final GUISettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(final int n) {
        // Index 0 shows the background image and 1 hides it. Any other index leaves it unchanged.
        switch (n) {
            case 0: {
                this.activity.setBackgroundImageVisible(true);
                break;
            }
            case 1: {
                this.activity.setBackgroundImageVisible(false);
                break;
            }
        }
    }
}
