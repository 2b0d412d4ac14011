package com.talvaza.gurucalendarproject;

import com.talvaza.gurucalendarproject.dialog.ButtonCallback;
import com.talvaza.gurucalendarproject.sync.ThemeColors;
import com.talvaza.gurucalendarproject.sync.ThemeLoader;

/**
 * On confirm, constructs ThemeLoader(1), resets ThemeColors and rebinds the settings menu so rows
 * show the reset values. Cancel does nothing.
 */
class SettingsRefreshListener implements ButtonCallback {
    final GUISettingActivity activity;

    SettingsRefreshListener(GUISettingActivity activityRef) {
        this.activity = activityRef;
    }

    @Override
    public void onConfirm() {
        new ThemeLoader(1);
        ThemeColors.reset();
        activity.menuAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCancel() {
    }
}
