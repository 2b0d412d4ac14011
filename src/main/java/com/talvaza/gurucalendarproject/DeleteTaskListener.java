/*
 * Handles the confirm dialog for deleting one task by id. Confirming marks the task deleted
 * through TaskDao on the calling thread, then reloads the list with a new LoadListTask.
 */
package com.talvaza.gurucalendarproject;

import com.talvaza.gurucalendarproject.dialog.ButtonCallback;
import com.talvaza.gurucalendarproject.sync2.TaskDao;

class DeleteTaskListener implements ButtonCallback {
	final TaskForecastActivity activity;
	final int taskId;
	
	DeleteTaskListener(TaskForecastActivity taskForecastActivity, int id) {
		activity = taskForecastActivity;
		taskId = id;
	}

	@Override
	public void onConfirm() {
		TaskDao.markTaskDeleted(taskId);
		new LoadListTask(activity).execute();
	}

	@Override
	public void onCancel() {

	}

}
