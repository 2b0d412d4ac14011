/*
 * Identifies each option menu entry. MenuItem2 carries one, and OptionMenuPopup and SubMenuPopup
 * pass it to OnMenuItemSelectedListener when the entry is tapped.
 */
package com.talvaza.gurucalendarproject.dialog;

public enum MenuAction {
    MAIN_ADDEVENT,
    MAIN_SEARCHEVENT,
    MAIN_RECENTEVENT,
    MAIN_EVENTLIST,
    MAIN_TODOLIST,
    MAIN_ANNIVERSARYLIST,
    MAIN_CALENDAR,
    MAIN_COLORSETTING,
    MAIN_SYNCCALENDAR,
    MAIN_SYNCTASK,
    MAIN_GOTODATE,
    MAIN_SETTINGS,

    DAYLIST_ADDEVENT,
    DAYLIST_SEARCH,

    //List Activity
    EVENTLIST_ADDEVENT,
    EVENTLIST_SEARCH,

    //TodoList
    TODOLIST_ADDEVENT
}
