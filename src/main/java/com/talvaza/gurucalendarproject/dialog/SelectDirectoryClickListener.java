package com.talvaza.gurucalendarproject.dialog;

import android.content.DialogInterface;

/**
 * Positive-button handler of the directories-only browser: reports the directory currently shown,
 * not a tapped entry.
 */
class SelectDirectoryClickListener implements DialogInterface.OnClickListener {

    final FileBrowser owner;

    SelectDirectoryClickListener(FileBrowser owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.notifyDirectorySelected(owner.currentDir);
    }
}
