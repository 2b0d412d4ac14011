/*
 * Moves every checked task to the folder held in the activity's selectedFolderId, then reloads the
 * list. Nothing is written while that id is negative, and finishMode resets it to -1 after
 * starting the reload and letting the superclass finish the mode.
 */
package com.talvaza.gurucalendarproject;

import android.view.ActionMode;

import com.talvaza.gurucalendarproject.sync2.TaskDao;

import java.util.ArrayList;
import java.util.Map;

class PriorityTasksActionMode extends ProgressActionTask {
    final TaskForecastActivity activity;
    PriorityTasksActionMode(TaskForecastActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected ActionMode runOnSelected(ActionMode... modes) {
        // A negative id means no folder was picked; the mode is returned without touching any
        // task.
        if (activity.selectedFolderId < 0)
            return modes[0];

        ArrayList<Integer> taskIds = new ArrayList<Integer>();
        for (Map.Entry<ItemKey, Boolean> entry : activity.checkedStates.entrySet()) {
            ItemKey item = entry.getKey();
            boolean selected = entry.getValue();
            if (selected && item.type == 2) {
                taskIds.add(item.id);
            }
        }
        for (Integer taskId : taskIds) {
            TaskDao.moveTaskToFolder(activity.selectedFolderId, taskId);
        }
        return modes[0];
    }

    @Override
    protected void finishMode(ActionMode mode) {
        new LoadListTask(activity).execute();
        super.finishMode(mode);
        // Resetting to -1 means the next run needs a fresh choice.
        activity.selectedFolderId = -1;
    }
}
