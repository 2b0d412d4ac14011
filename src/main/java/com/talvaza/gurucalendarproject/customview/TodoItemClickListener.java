/*
 * Shows a task info dialog for a tapped task row. The task id comes from the Integer tag on the
 * row's title view, so task rows must carry that tag under the same view id as event rows.
 */
package com.talvaza.gurucalendarproject.customview;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.ResourceIds;
import com.talvaza.gurucalendarproject.StyleResources;
import com.talvaza.gurucalendarproject.dialog.TodoInfoDialog;

class TodoItemClickListener implements AdapterView.OnItemClickListener {
	final EventTodoSwitcher view;

	TodoItemClickListener(EventTodoSwitcher view) {
		this.view = view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
		TextView todoTitle = (TextView)itemView.findViewById(ResourceIds.tvRecentTitle);
		int todoId = (Integer)todoTitle.getTag();
		TodoInfoDialog dlg = new TodoInfoDialog(view.context, StyleResources.PopupTheme, todoId, false);
		dlg.hideCancelButton();
		// The dialog has no cancel button and ignores outside touches.
		dlg.setCanceledOnTouchOutside(false);
		dlg.show();
	}
}
