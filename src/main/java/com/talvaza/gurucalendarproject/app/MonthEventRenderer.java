/*
 * Spreads a list of event instances over a 42-cell month grid and reports each covered cell to a
 * subclass through the empty hook methods. populateEvents finds the Julian day of the first
 * visible cell and loads the holiday calendar map and private holiday event ids. It then clips
 * each event's day span to the grid and calls bindEvent once per covered cell. Callers set
 * calendar, dayOfMonth and events before calling populateEvents.
 */
package com.talvaza.gurucalendarproject.app;

import android.text.format.Time;

import com.talvaza.gurucalendarproject.event.EventInstance;
import com.talvaza.gurucalendarproject.database.CalendarDao;
import com.talvaza.gurucalendarproject.util.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class MonthEventRenderer {
    public Calendar calendar;
    public int dayOfMonth;
    public int spanDays;
    public ArrayList<EventInstance> events;
    
    Time time = null;
    int todayJulian;
    HashMap<Integer, Boolean> selectedCalendars;
    HashMap<Integer, Boolean> privateHolidayEventIds;
    
    /**
     * For each cell, onDayCleared runs first when the event's calendar is in the holiday map. An
     * event whose calendar id equals the stored todayJulian value goes to onDayTitle. Any other
     * event goes to onDayEvent and is cleared again when its identifier is a private holiday
     * event.
     */
    private void bindEvent(int cell, EventInstance event, boolean oneDaySpan) {
        int calId = event.calendarId;
        int color = event.calendarColor;
        boolean allDay = event.allDay == 1;
        String title = event.title;
        
        if (selectedCalendars.containsKey(calId)) {
            onDayCleared(cell);
        }
        if (todayJulian == calId) {
            onDayTitle(cell, title);
        } else {
            onDayEvent(cell, title, color, allDay, oneDaySpan);
            if (privateHolidayEventIds.containsKey(event.eventIdentifier)) {
                onDayCleared(cell);
            }
        }
    }
    
    protected void onDayCleared(int cell) { /* override me! */ }
    protected void onDayTitle(int cell, String title) { /* override me! */ }
    protected void onDayEvent(int cell, String title, int color, boolean allDay, boolean oneDaySpan) { /* override me! */ }
    protected void onPrepare() { /* override me! */ }
    
    protected void populateEvents() {
        if (time == null) {
            time = new Time(Time.getCurrentTimezone());
        }
        // When dayOfMonth is positive, the first visible day is that date in the previous month;
        // for example, a March calendar with dayOfMonth 26 gives 26 February. Otherwise calendar's
        // own date is used.
        Calendar today = (Calendar)calendar.clone();
        if (dayOfMonth > 0) {
            today.add(Calendar.MONTH, -1);
            today.set(Calendar.DATE, dayOfMonth);
        }
        time.set(today.getTimeInMillis());
        int visibleFirstJulian = Time.getJulianDay(time.toMillis(false), time.gmtoff);
        onPrepare();
        
        // Reloaded on every call, after onPrepare, so each layout uses the current holiday
        // settings.
        todayJulian = CalendarUtils.getSpecialCalendarId();
        selectedCalendars = CalendarDao.getHolidayCalendarMap();
        privateHolidayEventIds = CalendarDao.getPrivateHolidayEventIds();
        
        for (EventInstance event : events) {
            int startDay, endDay;
            if (event.eventId == 5113) {
                time.normalize(false);
            }
            if (event.eventId == 5097) {
                time.normalize(false);
            } else if (event.eventId == 5101) {
                time.normalize(false);
            }
            
            // All-day events carry their start and end Julian days in lastUpdated and sortOrder;
            // timed events derive them from the instance begin and end millis.
            if (event.allDay == 1) {
                startDay = event.lastUpdated;
                endDay = event.sortOrder;
            } else {
                startDay = TimeUtils.getJulianDay(event.instanceBegin);
                endDay = TimeUtils.getJulianDay(event.instanceEnd);
            }
            if (startDay < endDay && event.allDay != 1 && TimeUtils.isMidnight(event.instanceEnd)) {
                // an event ends at the midnight does not go to next day
                --endDay;
            }
            
            // Converts the days to cell indexes, with spanEnd exclusive. For example, Julian
            // 2460010 to 2460012 with a first visible day of 2460005 gives 5 to 8, which covers
            // cells 5, 6 and 7.
            int spanBegin = startDay - visibleFirstJulian;
            int spanEnd = endDay - visibleFirstJulian + 1;
            if (spanBegin >= 42 && spanEnd < 0) continue;
            
            // Spans starting before the grid begin at cell 0 and those running past it stop at 42.
            // Events ending before the grid are skipped, and a span starting at 42 binds nothing.
            if (spanBegin < 0) spanBegin = 0;
            if (spanBegin > 42 || spanEnd < 0) continue;
            if (spanEnd > 42) spanEnd = 42;
            
            // True when the clipped span covers at least two cells: 5 to 8 gives true, while 5 to
            // 6 gives false.
            boolean oneDaySpan = spanBegin < spanEnd - 1;
            for (int i = spanBegin; i < spanEnd; ++i) {
                bindEvent(i, event, oneDaySpan);
            }
        }
    }
}
