/*
 * Completes a task as soon as its row checkbox is ticked, reading the task id from the checkbox
 * tag, then reloads the list; unticking does nothing.
 */
package com.talvaza.gurucalendarproject;

import android.widget.CompoundButton;

import com.talvaza.gurucalendarproject.sync2.TaskDao;

class TaskCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final ForecastListAdapter adapter;

    TaskCheckChangeListener(ForecastListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
        // The adapter stores the task id as an Integer tag; any other tag fails this cast.
        int taskId = (Integer)buttonView.getTag();
        if (isChecked) {
            TaskDao.setTaskCompleted(true, taskId);
            new LoadListTask(adapter.activity).execute();

        }
    }
}
