package com.talvaza.gurucalendarproject;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.dialog.PopupMenu;

import java.util.ArrayList;

class TodoItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final TodoListActivity activity;

	TodoItemLongClickListener(TodoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		TextView titleView = (TextView) view
				.findViewById(ResourceIds.tvTodoTitle);
		int taskId = (Integer) titleView.getTag();

		ArrayList<String> items = new ArrayList<String>();
		items.add(activity.getString(StringResourceIds.edit));
		items.add(activity.getString(StringResourceIds.delete));
		
		PopupMenu menu = new PopupMenu(activity.activityRef, false, false);
		
		menu.setOnItemSelectedListener(new TodoItemMenuListener(this, taskId));
		menu.setItems(items);
		menu.setShowDelay(true);
		menu.show(view);
		
		// Returning true consumes the long press, so no ordinary item click follows it.
		return true;
	}
}
