package com.talvaza.gurucalendarproject;

import com.talvaza.gurucalendarproject.dialog.ItemSelectedListener;

class TodoItemMenuListener implements ItemSelectedListener {
	final TodoItemLongClickListener owner;
	final int taskId;

	TodoItemMenuListener(TodoItemLongClickListener owner, int taskId) {
		this.owner = owner;
		this.taskId = taskId;
	}

	@Override
	public void onItemSelected(int index) {
		// Passes the menu index (0 edit, 1 delete) and the captured task id to the activity.
		owner.activity.onTodoAction(index, taskId);
	}
}
