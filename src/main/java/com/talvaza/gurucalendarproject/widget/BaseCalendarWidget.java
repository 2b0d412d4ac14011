/*
 * Builds the home-screen widget views for every widget size. onUpdate reads a per-widget view type
 * from Preferences, keyed "WIDGET_VIEWTYPE_" plus the widget id. It renders either a month grid
 * through CalendarWidget or an event list through EventListWidgetBuilder, then hands the
 * RemoteViews to AppWidgetManager. Each view wires tap targets to open the main activity and the
 * per-widget configuration screen, and the month view also gets a refresh broadcast. onEnabled
 * schedules a daily refresh broadcast that the size-specific subclasses catch in onReceive, and
 * onDeleted drops the stored view type of removed widgets.
 */
package com.talvaza.gurucalendarproject.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import com.talvaza.gurucalendarproject.LayoutResources;
import com.talvaza.gurucalendarproject.ResourceIds;
import com.talvaza.gurucalendarproject.sync.ActivityRouter;
import com.talvaza.gurucalendarproject.sync.Preferences;

import java.util.Calendar;

public class BaseCalendarWidget extends AppWidgetProvider {
    private RemoteViews buildMonthView(Context context, int appWidgetId) {
        RemoteViews view = new RemoteViews(context.getPackageName(), LayoutResources.widget_month_view);

        Intent intentToMain = new Intent(context, ActivityRouter.getInstance().getMainActivityClass());
        // The widget id serves as request code, so each widget gets its own PendingIntent instead
        // of sharing one that FLAG_UPDATE_CURRENT would overwrite with the last widget's data.
        PendingIntent plnToMain = PendingIntent.getActivity(context, appWidgetId, intentToMain, PendingIntent.FLAG_UPDATE_CURRENT);
        view.setOnClickPendingIntent(ResourceIds.linearMain, plnToMain);

        // A broadcast to this package, so every provider that listens for this action redraws all
        // of its widgets, not just the one tapped.
        Intent intentFetch = new Intent("com.talvaza.gurucalendarproject.widget.FORCE_REFRESH_WIDGET");
        intentFetch.setPackage(context.getPackageName());
        PendingIntent plnFetch = PendingIntent.getBroadcast(context, appWidgetId, intentFetch, PendingIntent.FLAG_UPDATE_CURRENT);
        view.setOnClickPendingIntent(ResourceIds.btnTopRefresh, plnFetch);

        Intent widgetIntent = new Intent(context, WidgetConfigureActivity.class);
        // The extra tells WidgetConfigureActivity which widget to edit. It stays correct per
        // widget only because the request code below differs per widget.
        widgetIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        PendingIntent widgetPendingIntent = PendingIntent.getActivity(context, appWidgetId, widgetIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        view.setOnClickPendingIntent(ResourceIds.btnTopSetting, widgetPendingIntent);

        Log.e("WIDGET", "onUpdate send appID ID: " + appWidgetId);

        // CalendarWidget fills the month grid into this same RemoteViews, so the click targets set
        // above travel with the finished view.
        CalendarWidget calendarWidget = new CalendarWidget(context, view);
        calendarWidget.updateWidget();

        return view;
    }

    /**
     * Same wiring as the month view but with no refresh click target. The list content comes from
     * EventListWidgetBuilder.render, which queries events itself.
     */
    private RemoteViews buildEventListView(Context context, int appWidgetId) {
        RemoteViews view = new RemoteViews(context.getPackageName(), LayoutResources.widget_eventlist_view);

        Intent intentToMain = new Intent(context, ActivityRouter.getInstance().getMainActivityClass());
        PendingIntent plnToMain = PendingIntent.getActivity(context, appWidgetId, intentToMain, PendingIntent.FLAG_UPDATE_CURRENT);
        view.setOnClickPendingIntent(ResourceIds.linearMain, plnToMain);

        Intent widgetIntent = new Intent(context, WidgetConfigureActivity.class);
        widgetIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        PendingIntent widgetPendingIntent = PendingIntent.getActivity(context, appWidgetId, widgetIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        view.setOnClickPendingIntent(ResourceIds.btnTopSetting, widgetPendingIntent);

        EventListWidgetBuilder eventListWidget = new EventListWidgetBuilder(context, view);
        eventListWidget.render();

        return view;
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        int appWidgetIdsLength = appWidgetIds.length;
        for (int i=0 ; i < appWidgetIdsLength ; i++ ) {
            // Removes the stored view type so no stale entry is left. A missing entry reads back
            // as 0, the month view.
            Preferences.removePreference("WIDGET_VIEWTYPE_" + String.valueOf(appWidgetIds[i]));
        }

        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);

        Intent resetIntent = new Intent("com.talvaza.gurucalendarproject.widget.DAILY_REPEAT_REFRESH_WIDGET");
        PendingIntent resetPendingIntent = PendingIntent.getBroadcast(context, 0, resetIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

        // The first fire is 00:01 tomorrow: today's midnight plus one day plus one minute. For
        // example, enabled at 15:30 on a Monday gives Tuesday 00:01, just after the date changes.
        Calendar calendarToSet = Calendar.getInstance();
        calendarToSet.set(Calendar.HOUR_OF_DAY, 0);
        calendarToSet.set(Calendar.MINUTE, 0);
        calendarToSet.set(Calendar.SECOND, 0);
        calendarToSet.set(Calendar.MILLISECOND, 0);

        calendarToSet.add(Calendar.DATE, 1);
        calendarToSet.add(Calendar.MINUTE, 1);

        // Repeats every 1000*60*60*24 = 86,400,000 ms. RTC alarms do not wake a sleeping device; a
        // missed fire is delivered when it next wakes. Every subclass builds this same
        // PendingIntent (same action, request code 0), so a later onEnabled replaces the alarm
        // rather than adding a second one.
        am.setRepeating(AlarmManager.RTC, calendarToSet.getTimeInMillis(), 1000 * 60 * 60 * 24, resetPendingIntent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        for (int i : appWidgetIds) {
            // View type 0 is the month view and is also the default when nothing is stored; 1 is
            // the event list. Any other value leaves that widget's display untouched.
            int viewType = Preferences.getInt2("WIDGET_VIEWTYPE_" + String.valueOf(i), 0);

            RemoteViews view = null;
            if(viewType == 0)
                view = buildMonthView(context, i);
            else if(viewType == 1)
                view = buildEventListView(context, i);

            if(view != null)
                appWidgetManager.updateAppWidget(i, view);
        }
    }
}
