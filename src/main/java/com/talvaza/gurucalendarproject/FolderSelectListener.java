/*
 * Applies a folder picked in the popup to the activity's folder button: the chosen label becomes
 * the button title and the folder id, or -1 for none, is stored as the button's tag.
 */
package com.talvaza.gurucalendarproject;

import android.widget.TextView;

import com.talvaza.gurucalendarproject.dialog.ItemSelectedListener;
import com.talvaza.gurucalendarproject.sync2.FolderData;

import java.util.ArrayList;

class FolderSelectListener implements ItemSelectedListener {
    final FolderPickerClickListener holder;
    final ArrayList labels;
    final ArrayList folders;

    FolderSelectListener(FolderPickerClickListener holder, ArrayList labels, ArrayList folders) {
        this.holder = holder;
        this.labels = labels;
        this.folders = folders;
    }

    /**
     * Example: position 2 shows labels[2] and tags the button with folders.get(1).id, because the
     * label list has one extra leading entry.
     */
    @Override
    public void onItemSelected(int position) {
        ((TextView)holder.activity.folderButton.findViewById(ResourceIds.tvButtonTitle)).setText((CharSequence)labels.get(position));
        // first entry is "no folder"
        if (position == 0)
            holder.activity.folderButton.setTag(-1);
        else
            holder.activity.folderButton.setTag(((FolderData) folders.get(position - 1)).id);
    }
}
