/*
 * Deletes every checked row of the forecast list: tasks are marked deleted through TaskDao and
 * non-recurring events are removed from the calendar store. Checked keys are first split by type,
 * then each group is written, and finishMode starts a list reload before passing the mode to the
 * superclass.
 */
package com.talvaza.gurucalendarproject;

import android.view.ActionMode;

import com.talvaza.gurucalendarproject.app.CalendarDataStore;
import com.talvaza.gurucalendarproject.app.CalendarRepositoryHolder;
import com.talvaza.gurucalendarproject.event.EventInstance;
import com.talvaza.gurucalendarproject.sync2.TaskDao;
import com.talvaza.gurucalendarproject.util.StringUtils;

import java.util.ArrayList;
import java.util.Map;

class DeleteSelectedActionMode extends ProgressActionTask {
    final TaskForecastActivity activity;
    DeleteSelectedActionMode(TaskForecastActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected ActionMode runOnSelected(ActionMode... modes) {
        ArrayList<Integer> taskIds = new ArrayList<Integer>();
        ArrayList<Integer> eventIds = new ArrayList<Integer>();
        for (Map.Entry<ItemKey, Boolean> entry : activity.checkedStates.entrySet()) {
            ItemKey item = entry.getKey();
            boolean selected = entry.getValue();
            // Every checked key whose type is not 2 is handled as an event instance id.
            if (selected) {
                if (item.type == 2) {
                    taskIds.add(item.id);
                } else {
                    eventIds.add(item.id);
                }
            }
        }
        for (Integer taskId : taskIds) {
            TaskDao.markTaskDeleted(taskId);
        }

        CalendarDataStore repo = CalendarRepositoryHolder.getDataSource();
        for (Integer id : eventIds) {
            // The stored id names an instance; its eventIdentifier names the parent event that
            // deleteEvent removes, so an instance with a recurrence rule leaves its series in
            // place.
            EventInstance instance = repo.getInstanceById(id);
            if (StringUtils.isEmpty(instance.recurrenceRule)) { // delete parent event only when not recurring
                repo.deleteEvent(instance.eventIdentifier);
            }
        }
        return modes[0];
    }

    @Override
    protected void finishMode(ActionMode mode) {
        new LoadListTask(activity).execute();
        super.finishMode(mode);
    }
}
