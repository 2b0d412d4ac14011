/*
 * Handles a tap on one file-browser list entry. A directory, including the parent reached through
 * "..", is loaded into the browser, this dialog closed and a new dialog shown for it; a file is
 * sent to every file listener.
 */
package com.talvaza.gurucalendarproject.dialog;

import android.content.DialogInterface;

import java.io.File;

class FileItemClickListener implements DialogInterface.OnClickListener {

    final FileBrowser owner;

    FileItemClickListener(FileBrowser owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes the same items array the dialog was built from, so items must not change
        // while the dialog is open.
        String selectedFilename = owner.items[which];

        File resolvedFile = owner.resolveFile(selectedFilename);

        if (resolvedFile.isDirectory()) {
            // then navigate into sub directory and show dialog again
            owner.navigateTo(resolvedFile);

            // dismiss this dialog
            dialog.cancel();
            dialog.dismiss();

            owner.show2();
        } else {
            owner.notifyFileSelected(resolvedFile);
        }
    }
}
