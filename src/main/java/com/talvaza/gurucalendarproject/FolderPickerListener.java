/*
 * Handles the choice made in the folder popup. It stores the chosen folder id on the activity, or
 * 0 for the first entry, then starts a PriorityTasksActionMode with the saved ActionMode.
 */
package com.talvaza.gurucalendarproject;

import android.view.ActionMode;

import com.talvaza.gurucalendarproject.dialog.ItemSelectedListener;
import com.talvaza.gurucalendarproject.sync2.FolderData;

import java.util.ArrayList;

class FolderPickerListener implements ItemSelectedListener {

	final TaskMultiChoiceListener listener;
	final ArrayList folders;
	final ActionMode mode;
	FolderPickerListener(TaskMultiChoiceListener taskMultiChoiceListener,
			ArrayList folders2, ActionMode mode) {
		listener = taskMultiChoiceListener;
		folders = folders2;
		this.mode = mode;
	}

	@Override
	public void onItemSelected(int position) {
		// The menu starts with the "no folder" entry
		FolderData f = position > 0 ? (FolderData)folders.get(position - 1) : null;
		// Position 0 gives 0, and position 3 reads folders[2].
		listener.activity.selectedFolderId = f != null ? f.id : 0;
		new PriorityTasksActionMode(listener.activity).execute(mode);
	}

}
