/*
 * Runs after a delete confirmation: confirming marks the task deleted in TaskDao and then reloads
 * the list, and cancelling does nothing.
 */
package com.talvaza.gurucalendarproject;

import com.talvaza.gurucalendarproject.dialog.ButtonCallback;
import com.talvaza.gurucalendarproject.sync2.TaskDao;

class DeleteTodoConfirmListener implements ButtonCallback {
	final TodoListActivity activity;
	final int taskId;

	DeleteTodoConfirmListener(TodoListActivity activity, int taskId) {
		this.activity = activity;
		this.taskId = taskId;
	}

	@Override
	public void onConfirm() {
		TaskDao.markTaskDeleted(taskId);
		activity.reloadTodos();
	}

	@Override
	public void onCancel() {
	}
}
