/*
 * Holds one row's display data for the day list: the event id, its colour and its text fields.
 */
package com.talvaza.gurucalendarproject;

class DayEventItem {
    final DayListActivity owner;
    public int id;
    public int color;
    public String title;
    public String time;
    public String location;
    public String calendar;
    public String description;

    DayEventItem(DayListActivity owner, int id, int color, String title, String time, String location, String calendar, String description) {
        this.owner = owner;
        this.id = id;
        this.color = color;
        this.title = title;
        this.time = time;
        this.location = location;
        this.calendar = calendar;
        // An empty description is stored as null so the adapter can hide that line with a single
        // null check; null stays null and any other text is kept.
        if (description != null && description.compareTo("") == 0) {
            this.description = null;
        } else {
            this.description = description;
        }
    }
}
