/*
 * A task row holding a title, start and end times, a priority and a starred flag. getType reports
 * 3 for it.
 */
package com.talvaza.gurucalendarproject;

class TaskItem implements ListItem2
{
    public int id;
    public String title;
    public long startTime;
    public long endTime;
	public int priority;
	public boolean starred;
	final TaskForecastActivity activity;
   
    
    TaskItem(TaskForecastActivity taskForecastActivity, int id, String title, long startTime, long endTime, int priority, int starred) {
    	this.activity = taskForecastActivity;
        this.id = id;
        this.title = title;
        this.priority = priority;
        this.startTime = startTime;
        this.endTime = endTime;
        // Only 1 gives true, so 0, 2 or -1 all give false.
        this.starred = starred == 1;
    }

	@Override
	public int getType() {
		return 3;
	}
}
