package com.talvaza.gurucalendarproject;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.dialog.TodoInfoDialog;

class TodoItemClickListener implements AdapterView.OnItemClickListener {
	final TodoListActivity activity;

	TodoItemClickListener(TodoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view,
			int position, long id) {
		TextView titleView = (TextView) view
				.findViewById(ResourceIds.tvTodoTitle);
		Integer taskId = (Integer) titleView.getTag();

		// A row whose title view has no tag opens nothing.
		if (taskId != null) {
			TodoInfoDialog infoDialog = new TodoInfoDialog(
					activity.activityRef, StyleResources.PopupTheme, taskId);
			// The dialog has no cancel button and ignores touches outside it.
			infoDialog.hideCancelButton();
			infoDialog.setCanceledOnTouchOutside(false);
			infoDialog.show();
		}
	}
}
