/*
 * Plain holder for one TB_CALENDARMANAGE row, with public fields matching its columns; CalendarDao
 * fills and reads them directly.
 */
package com.talvaza.gurucalendarproject.database;

/**
 * Data bean of calendar.
 */

public class CalendarInfo {
    public int calendarId;
    public String name;
    public int color;
    public int holiday;
    public int special;
    public String account;
    public int visible;

    public CalendarInfo() {

    }

    /**
     * Sets every field at once; the id argument becomes calendarId.
     */
    public CalendarInfo(int id, String name, int color, int holiday, int special, String account, int visible) {
        calendarId = id;
        this.name = name;
        this.color = color;
        this.holiday = holiday;
        this.special = special;
        this.account = account;
        this.visible = visible;
    }
}
