/*
 * One event row of the event list, carrying the display values that the adapter puts into the row
 * and the event id it tags onto the title view.
 */
package com.talvaza.gurucalendarproject;

class DayEventItem2 implements ListItem {
    final EventListActivity activity;
    public String calendar;
    public int color;
    public String description;
    public int id;
    public String location;
    public String time;
    public String title;

    DayEventItem2(final EventListActivity activity, final int id, final int color, final String title, final String time, final String location, final String calendar, final String description) {
        this.activity = activity;
        this.id = id;
        this.color = color;
        this.title = title;
        this.time = time;
        this.location = location;
        this.calendar = calendar;
        // An empty description becomes null so that the adapter hides the description view; null
        // and non-empty text are kept as given.
        if (description == null || description.compareTo("") != 0) {
            this.description = description;
        }
        else {
            this.description = null;
        }
    }

    @Override
    public boolean isHeader() {
        return false;
    }
}
