/*
 * Opens a popup listing a "no folder" entry followed by every task folder, and wires the choice
 * back to the editing activity's folder button through FolderSelectListener.
 */
package com.talvaza.gurucalendarproject;

import android.view.View;

import com.talvaza.gurucalendarproject.dialog.PopupMenu;
import com.talvaza.gurucalendarproject.sync2.FolderData;
import com.talvaza.gurucalendarproject.sync2.TaskDao;

import java.util.ArrayList;

class FolderPickerClickListener implements View.OnClickListener {
    final ToDoAddModifyActivity activity;
    FolderPickerClickListener(ToDoAddModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final PopupMenu menu = new PopupMenu(activity.activity, false, true);

        final ArrayList<FolderData> folders = TaskDao.getAllFolders();
        final ArrayList<String> labels = new ArrayList<String>();
        // The placeholder must stay first: it shifts every folder label up by one, so label index
        // i maps to folder index i - 1, which FolderSelectListener relies on.
        labels.add(activity.getString(StringResourceIds.nofolder));
        for (FolderData folderData : folders) {
            labels.add(folderData.name);
        }

        menu.setItems(labels);
        menu.show(v);
        menu.setOnItemSelectedListener(new FolderSelectListener(this, labels, folders));
    }
}
