/*
 * Marks every checked task as starred through TaskDao.setTaskStarred(true, ...), then reloads the
 * list. Task ids are collected from checkedStates first; finishMode starts a LoadListTask and then
 * lets the superclass finish the mode.
 */
package com.talvaza.gurucalendarproject;

import android.view.ActionMode;

import com.talvaza.gurucalendarproject.sync2.TaskDao;

import java.util.ArrayList;
import java.util.Map;

class UncompleteTasksActionMode extends ProgressActionTask {
    final TaskForecastActivity activity;
    UncompleteTasksActionMode(TaskForecastActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected ActionMode runOnSelected(ActionMode... modes) {
        ArrayList<Integer> taskIds = new ArrayList<Integer>();
        for (Map.Entry<ItemKey, Boolean> entry : activity.checkedStates.entrySet()) {
            ItemKey item = entry.getKey();
            boolean selected = entry.getValue();
            // Only entries whose value is true and whose key type is 2 qualify.
            if (selected && item.type == 2) {
                taskIds.add(item.id);
            }
        }
        for (Integer taskId : taskIds) {
            TaskDao.setTaskStarred(true, taskId);
        }
        return modes[0];
    }

    @Override
    protected void finishMode(ActionMode mode) {
        new LoadListTask(activity).execute();
        super.finishMode(mode);
    }
}
