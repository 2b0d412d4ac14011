/*
 * Runs after the task delete dialog. Confirm marks the task deleted and reloads the task tab, so
 * its list and count update; cancel does nothing.
 */
package com.talvaza.gurucalendarproject.customview;

import com.talvaza.gurucalendarproject.dialog.ButtonCallback;
import com.talvaza.gurucalendarproject.sync2.TaskDao;

class TaskDeleteConfirmListener implements ButtonCallback {
	final EventTodoSwitcher view;
	final int taskId;
	
	TaskDeleteConfirmListener(EventTodoSwitcher view, int taskId) {
		this.view = view;
		this.taskId = taskId;
	}
	
	@Override
	public void onConfirm() {
		TaskDao.markTaskDeleted(this.taskId);
		view.loadTodoTasks();
	}

	@Override
	public void onCancel() {
	}
}
