/*
 * Marks every checked task in the forecast list as completed, then reloads the list. runOnSelected
 * gathers ids from the activity's checkedStates and writes each one through TaskDao; finishMode
 * starts a LoadListTask before handing the mode to the superclass.
 */
package com.talvaza.gurucalendarproject;

import android.view.ActionMode;

import com.talvaza.gurucalendarproject.sync2.TaskDao;

import java.util.ArrayList;
import java.util.Map;

class CompleteTasksActionMode extends ProgressActionTask {
    final TaskForecastActivity activity;
    CompleteTasksActionMode(TaskForecastActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected ActionMode runOnSelected(ActionMode... modes) {
        // Only entries whose value is true and whose key type is 2 (task rows) are collected;
        // events and unchecked keys are skipped.
        ArrayList<Integer> taskIds = new ArrayList<Integer>();
        for (Map.Entry<ItemKey, Boolean> entry : activity.checkedStates.entrySet()) {
            ItemKey item = entry.getKey();
            boolean selected = entry.getValue();
            if (selected && item.type == 2) {
                taskIds.add(item.id);
            }
        }
        for (Integer taskId : taskIds) {
            TaskDao.setTaskCompleted(true, taskId);
        }
        return modes[0];
    }

    @Override
    protected void finishMode(ActionMode mode) {
        new LoadListTask(activity).execute();
        super.finishMode(mode);
    }
}
