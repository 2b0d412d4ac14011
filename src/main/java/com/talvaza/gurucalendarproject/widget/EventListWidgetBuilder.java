/*
 * Renders the event-list widget layout into a given RemoteViews. render writes today's date header
 * and theme colors, reads a look-ahead period from Preferences, and queries event instances for
 * that range. groupEventsByDay then buckets the instances by local day, and fillEventList appends
 * a date row followed by event rows for each day. The constructor reads the transparency and
 * time-visibility settings; font sizes and line toggles are read while render and fillEventList
 * run. All colors come from static EventListThemeColors fields.
 */
package com.talvaza.gurucalendarproject.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RemoteViews;

import com.talvaza.gurucalendarproject.LayoutResources;
import com.talvaza.gurucalendarproject.ResourceIds;
import com.talvaza.gurucalendarproject.StringResourceIds;
import com.talvaza.gurucalendarproject.app.CalendarRepositoryHolder;
import com.talvaza.gurucalendarproject.event.EventInstance;
import com.talvaza.gurucalendarproject.sync.EventListThemeColors;
import com.talvaza.gurucalendarproject.sync.Preferences;
import com.talvaza.gurucalendarproject.sync.ThemeLoader;
import com.talvaza.gurucalendarproject.util.DateFormatter;
import com.talvaza.gurucalendarproject.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class EventListWidgetBuilder {
    /**
     * Resolved once, when the class is first loaded, and shared by every instance.
     */
    public static String sundayName = StringUtils.getStringResource(StringResourceIds.sunday);
    public static String mondayName = StringUtils.getStringResource(StringResourceIds.monday);
    public static String tuesdayName = StringUtils.getStringResource(StringResourceIds.tuesday);
    public static String wednesdayName = StringUtils.getStringResource(StringResourceIds.wednesday);
    public static String thursdayName = StringUtils.getStringResource(StringResourceIds.thursday);
    public static String fridayName = StringUtils.getStringResource(StringResourceIds.friday);
    public static String saturdayName = StringUtils.getStringResource(StringResourceIds.saturday);

    /**
     * Index 0 is blank so that Calendar.DAY_OF_WEEK, which runs from 1 (Sunday) to 7 (Saturday),
     * indexes the array directly.
     */
    private final static String [] dayNames = {"", sundayName, mondayName, tuesdayName, wednesdayName, thursdayName, fridayName, saturdayName};
    /**
     * Fixed English names indexed by zero-based month; unlike the day names, these do not come
     * from string resources.
     */
    private final static String [] monthNames = {"January","February","March","April","May","June","July","August","September","October","November","December"};

    RemoteViews views;
    Context context;
    private ArrayList<EventInstance> events;
    private int cellAlpha, lineAlpha;
    private int eventTimeVisible;

    /**
     * Keys are local-midnight millis. The TreeMap keeps days in ascending order, which is the
     * order fillEventList draws them.
     */
    SortedMap<Long, ArrayList<EventInstance>> eventsByDay = new TreeMap<Long, ArrayList<EventInstance>>();

    public EventListWidgetBuilder(Context context, RemoteViews views) {
        this.context = context;
        this.views = views;

        // A setting n from 0 to 10 maps to alpha 255 - 25*n, shifted into the top byte. For
        // example, n = 4 gives 155 (0x9B000000). For n = 10 the formula would leave 5, so alpha is
        // set to 0 instead.
        int calendar_white_transparent = Preferences.getInt2("WIDGET_EVENTLIST_CELL_TRANSPARENT", 0);
        if (calendar_white_transparent == 10)
            cellAlpha = (0x00 << 24);
        else
            cellAlpha = ((255 - (calendar_white_transparent * 25)) << 24);

        // Same mapping, applied to the line color.
        int line_white_transparent = Preferences.getInt2("WIDGET_EVENTLIST_LINE_TRANSPARENT", 0);
        if (line_white_transparent == 10)
            lineAlpha = (0x00 << 24);
        else
            lineAlpha = ((255 - (line_white_transparent * 25)) << 24);

        ThemeLoader loader = new ThemeLoader(3, cellAlpha, Color.BLACK, lineAlpha, Color.WHITE);

        // 1 shows each event's start time; any other value hides it in fillEventList.
        eventTimeVisible = Preferences.getInt2("WIDGET_EVENTLIST_EVENT_VISIBLE_TIME", 0);
    }
    /**
     * Truncates each instance's begin time to midnight in the default time zone and appends the
     * instance to that day's list, keeping the query order within a day. Events are keyed only by
     * their start, so a multi-day event appears once, under its first day.
     */
    private void groupEventsByDay() {
        Calendar cal = Calendar.getInstance();
        Iterator<EventInstance> eventIterator = this.events.iterator();
        while(eventIterator.hasNext()) {
            EventInstance item = eventIterator.next();

            cal.setTimeInMillis(item.instanceBegin);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);

            long date = cal.getTimeInMillis();
            ArrayList<EventInstance> list = eventsByDay.get(date);
            if (list == null) {
                list = new ArrayList<EventInstance>();
                eventsByDay.put(date, list);
            }
            list.add(item);
        }
    }

    /**
     * When unset, the font sizes fall back to 10, 10 and 17. setFloat invokes
     * TextView.setTextSize, which takes the value in sp.
     */
    private void fillEventList() {
        String name = context.getPackageName();

        int dateFontSize = Preferences.getInt2("WIDGET_EVENTLIST_EVENT_DATE_FONTSIZE", 10);
        int eventTimeFontSize = Preferences.getInt2("WIDGET_EVENTLIST_EVENT_TIME_FONTSIZE", 10);
        int eventTitleFontSize = Preferences.getInt2("WIDGET_EVENTLIST_EVENT_TITLE_FONTSIZE", 17);

        // Empties the target container so only the rows built below appear.
        views.removeAllViews(ResourceIds.layoutTarget);

        Iterator<Map.Entry<Long, ArrayList<EventInstance>>> iterator = eventsByDay.entrySet().iterator();

        int totalCount = 0;
        // Output is capped at 20 event rows across all days, and date headers don't count toward
        // the cap. The cap is checked before each header, so once 20 events are placed no further
        // header is added. For example, 18 events today and 5 tomorrow yield today's 18,
        // tomorrow's header and 2 of its events.
        while (iterator.hasNext() && (totalCount < 20)) {
            Map.Entry<Long, ArrayList<EventInstance>> entry = iterator.next();
            long date = entry.getKey();
            ArrayList<EventInstance> events = entry.getValue();

            String dateString = DateFormatter.formatLocalizedDate(date);
            RemoteViews dateLayoutView = new RemoteViews(name, LayoutResources.widget_eventlist_event_item_date);
            dateLayoutView.setTextViewText(ResourceIds.tvEventDate, dateString);
            dateLayoutView.setTextColor(ResourceIds.tvEventDate, EventListThemeColors.eventDateColor);

            dateLayoutView.setFloat(ResourceIds.tvEventDate, "setTextSize", dateFontSize);

            views.addView(ResourceIds.layoutTarget, dateLayoutView);

            Iterator<EventInstance> iter = events.iterator();

            while (iter.hasNext() && (totalCount < 20)) {
                EventInstance evt = iter.next();

                // The time is always formatted; when the setting is off, the view is only hidden.
                String timeString = "(" + DateFormatter.formatTime12h(evt.instanceBegin) + ")";

                RemoteViews eventLayoutView = new RemoteViews(name, LayoutResources.widget_eventlist_event_item_event);
                eventLayoutView.setTextViewText(ResourceIds.tvEventTime, timeString);
                eventLayoutView.setTextColor(ResourceIds.tvEventTime, EventListThemeColors.eventTimeColor);
                // GONE, unlike INVISIBLE, also drops the time view's space from the row layout.
                if(eventTimeVisible == 1)
                    eventLayoutView.setViewVisibility(ResourceIds.tvEventTime, View.VISIBLE);
                else
                    eventLayoutView.setViewVisibility(ResourceIds.tvEventTime, View.GONE);

                eventLayoutView.setFloat(ResourceIds.tvEventTime, "setTextSize", eventTimeFontSize);

                eventLayoutView.setTextViewText(ResourceIds.tvEventTitle, evt.title);
                eventLayoutView.setTextColor(ResourceIds.tvEventTitle, EventListThemeColors.eventTitleColor);
                eventLayoutView.setFloat(ResourceIds.tvEventTitle, "setTextSize", eventTitleFontSize);

                views.addView(ResourceIds.layoutTarget, eventLayoutView);
                totalCount++;
            }
        }
    }
    /**
     * The only public entry point: it fills the header, then runs the query, grouping and list
     * fill in that order.
     */
    public void render() {
        Calendar cal = Calendar.getInstance();

        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based; the +1 here and the -1 at the monthNames lookup cancel
        // out.
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DATE);
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);

        views.setTextViewText(ResourceIds.tvDate, String.valueOf(day));
        views.setTextViewText(ResourceIds.tvDayOfWeek, dayNames[dayOfWeek]);
        views.setTextViewText(ResourceIds.tvMonth, monthNames[month - 1]);
        views.setTextViewText(ResourceIds.tvYear, String.valueOf(year));

        //set Color for all part
        views.setTextColor(ResourceIds.tvDate, EventListThemeColors.dateColor);
        views.setTextColor(ResourceIds.tvDayOfWeek, EventListThemeColors.dayOfWeekColor);
        views.setTextColor(ResourceIds.tvMonth, EventListThemeColors.yearMonthColor);
        views.setTextColor(ResourceIds.tvYear, EventListThemeColors.yearMonthColor);

        views.setInt(ResourceIds.linearLeft, "setBackgroundColor", EventListThemeColors.eventBgColor);
        views.setInt(ResourceIds.linearDate, "setBackgroundColor", EventListThemeColors.dateBgColor);
        views.setInt(ResourceIds.linearDayLine, "setBackgroundColor", EventListThemeColors.dayLineColor);
        views.setInt(ResourceIds.linearVertical, "setBackgroundColor", EventListThemeColors.verticalLineColor);

        //set Font Size for day
        int defaultDateFontSize = 50;
        // The stored size wins; 50 is used only when none is saved.
        defaultDateFontSize = Preferences.getInt2("WIDGET_EVENTLIST_DATE_FONTSIZE", defaultDateFontSize);
        views.setFloat(ResourceIds.tvDate, "setTextSize", defaultDateFontSize);

        //set Visible Day & Vertical Line
        int visibleDayLine = Preferences.getInt2("WIDGET_EVENTLIST_VISIBLE_DAYLINE", 1);
        int visibleVerticalLine = Preferences.getInt2("WIDGET_EVENTLIST_VISIBLE_VERTICALLINE", 1);
        // INVISIBLE hides a line but keeps its space, so toggling it does not shift the rest of
        // the layout.
        if(visibleDayLine == 0)
            views.setViewVisibility(ResourceIds.linearDayLine, View.INVISIBLE);
        else
            views.setViewVisibility(ResourceIds.linearDayLine, View.VISIBLE);

        if(visibleVerticalLine == 0)
            views.setViewVisibility(ResourceIds.linearVertical, View.INVISIBLE);
        else
            views.setViewVisibility(ResourceIds.linearVertical, View.VISIBLE);

        // Codes 0-2 mean 1-3 days, 3-5 mean 1-3 weeks and 6-8 mean 1-3 months, all counted from
        // today.
        int period = Preferences.getInt2("WIDGET_EVENTLIST_EVENT_PERIOD", 3); // default for 1 week
        // The range bounds are taken at midnight in the default time zone, cal's own, the same one
        // groupEventsByDay splits events by.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        // Clones, so startDate stays at today's midnight while endDate is moved forward.
        Calendar startDate = (Calendar) cal.clone();
        Calendar endDate = (Calendar) cal.clone();

        switch(period) {
            case 0:
            case 1:
            case 2:
                // Each range ends 1 ms before the following midnight, which makes its last day
                // inclusive. For example, period 1 spans today and tomorrow, ending tomorrow at
                // 23:59:59.999.
                endDate.add(Calendar.DATE, period + 1);
                endDate.add(Calendar.MILLISECOND, -1);
                break;

            case 3:
            case 4:
            case 5:
                // For example, period 4 gives (4 - 2) * 7 = 14 days, ending at the last
                // millisecond of the 13th day after today.
                endDate.add(Calendar.DATE, (period - 2) * 7);
                endDate.add(Calendar.MILLISECOND, -1);
                break;

            case 6:
            case 7:
            case 8:
                // For example, period 6 adds one calendar month: starting on the 10th, the range
                // ends on the 9th of next month at 23:59:59.999.
                endDate.add(Calendar.MONTH, period - 5);
                endDate.add(Calendar.MILLISECOND, -1);
                break;
        }

        // A period outside 0..8 leaves endDate equal to startDate, which is a zero-length range.
        events = CalendarRepositoryHolder.getDataSource().queryInstancesInRange(startDate, endDate);

        // With no events, grouping and filling are skipped, so the list container keeps whatever
        // the inflated layout holds.
        if (events != null && events.size() > 0) {
            groupEventsByDay();
            fillEventList();
        }
    }
}
