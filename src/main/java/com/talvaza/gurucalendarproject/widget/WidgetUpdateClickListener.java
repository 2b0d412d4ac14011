/*
 * Completes widget configuration and closes the screen. It builds the widget's RemoteViews for its
 * type and wires the click targets: one opens the main calendar, one reopens this configuration
 * screen, and on the month widget only, one broadcasts a refresh. It then pushes the views to the
 * widget, returns RESULT_OK with the widget id and finishes the activity.
 */
package com.talvaza.gurucalendarproject.widget;

import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.talvaza.gurucalendarproject.LayoutResources;
import com.talvaza.gurucalendarproject.ResourceIds;
import com.talvaza.gurucalendarproject.sync.ActivityRouter;

class WidgetUpdateClickListener implements View.OnClickListener {
    final WidgetConfigureActivity activity;

    WidgetUpdateClickListener(WidgetConfigureActivity pActivity) {
        activity = pActivity;
    }

    @Override
    public void onClick(View pView) {
        Context context = activity;
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        RemoteViews views;
        // Type 1 is the agenda (event list) widget, otherwise the month widget
        if (activity.widgetType == 1) {
            views = new RemoteViews(context.getPackageName(), LayoutResources.widget_eventlist_view);
            new EventListWidgetBuilder(context, views).render();
        } else {
            views = new RemoteViews(context.getPackageName(), LayoutResources.widget_month_view);
            new CalendarWidget(context, views).updateWidget();
            // The refresh broadcast is limited to this app's package and carries the widget id.
            Intent refreshIntent = new Intent("com.talvaza.gurucalendarproject.widget.FORCE_REFRESH_WIDGET");
            refreshIntent.setPackage(context.getPackageName());
            refreshIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, activity.widgetId);
            // Using the widget id as the request code keeps the PendingIntents of different
            // widgets separate. FLAG_UPDATE_CURRENT replaces the extras of an existing
            // PendingIntent for the same widget.
            PendingIntent refreshPending = PendingIntent.getBroadcast(context, activity.widgetId, refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            views.setOnClickPendingIntent(ResourceIds.btnTopRefresh, refreshPending);
        }

        Class<?> mainActivity = ActivityRouter.getInstance().getMainActivityClass();
        Intent launchIntent = new Intent(context, mainActivity);
        PendingIntent calendarPending = PendingIntent.getActivity(context, activity.widgetId, launchIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(ResourceIds.linearMain, calendarPending);

        // This intent shares its request code with the launch intent, but it targets a different
        // class, so the two stay distinct PendingIntents.
        Intent settingIntent = new Intent(context, WidgetConfigureActivity.class);
        settingIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, activity.widgetId);
        PendingIntent settingPending = PendingIntent.getActivity(context, activity.widgetId, settingIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(ResourceIds.btnTopSetting, settingPending);
        appWidgetManager.updateAppWidget(activity.widgetId, views);
        Log.e("WIDGET", "mViewType: " + activity.widgetType + " ID: " + activity.widgetId);

        // An app widget host expects RESULT_OK carrying EXTRA_APPWIDGET_ID from a configuration
        // activity. The result is set before finish so that it is delivered when the activity
        // closes.
        Intent result = new Intent();
        result.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, activity.widgetId);
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }
}
