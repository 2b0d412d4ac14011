/*
 * Takes a file picked in a file dialog and passes its absolute path to
 * GUISettingActivity.loadColorsFromFile.
 */
package com.talvaza.gurucalendarproject;

import com.talvaza.gurucalendarproject.dialog.FileListener;

import java.io.File;

class FileSelectCallback implements FileListener {
    final GUISettingActivity activity;

    FileSelectCallback(GUISettingActivity activityRef) {
        this.activity = activityRef;
    }

    @Override
    public void onFileSelected(File selectedFile) {
        activity.loadColorsFromFile(selectedFile.getAbsolutePath());
    }
}
