/*
 * Holds one task row for the forecast list and derives the colour of its urgency bar from
 * priority. getType returns 2, the code ForecastListAdapter renders as a task row and the same
 * type the action modes select on.
 */
package com.talvaza.gurucalendarproject;

import com.talvaza.gurucalendarproject.sync.ThemeColors;

class TaskItem2 implements ListItem2 {
    final TaskForecastActivity activity;
    public int id;
    public String title;
    public String folderPrefix;
    public String tag;
    public int priority;
    /**
     * Derived in the constructor, not passed in.
     */
    public int color;
    public long startTime;
    public long dueTime;
    public String note;
    public boolean starred;
    TaskItem2(TaskForecastActivity activity, int id, String title, String folderPrefix,
              String tag, int priority, long startTime, long dueTime, String note, boolean starred) {
        this.activity = activity;
        this.id = id;
        this.title = title;
        this.folderPrefix = folderPrefix;
        this.tag = tag;
        this.priority = priority;
        this.startTime = startTime;
        this.dueTime = dueTime;
        this.note = note;
        this.starred = starred;

        // Priorities -1 and 0 share one colour, 1 to 3 each get their own, and any other value
        // falls back to the theme's item background.
        switch (priority) {
            case -1:
                color = 0xffeaeaea;
                break;
            case 0:
                color = 0xffeaeaea;
                break;
            case 1:
                color = 0xff563c10;
                break;
            case 2:
                color = 0xffb57a15;
                break;
            case 3:
                color = 0xff990000;
                break;
            default:
                color = ThemeColors.itemBackgroundColor;
        }
    }

    public int getType() {
        return 2;
    }
}
