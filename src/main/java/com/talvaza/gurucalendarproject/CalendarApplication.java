/*
 * Sets up app-wide state when the process starts. It keeps a static instance, runs provider
 * initialization, and gives the ActivityRouter singleton the application context and the activity
 * classes it uses for navigation. It then loads reminder options and registers an ErrorReporter
 * with FeatureRegistry. Static helpers keep a first-launch flag and a per-version flag in
 * Preferences, and both read as true until they are marked done.
 */
package com.talvaza.gurucalendarproject;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.talvaza.gurucalendarproject.app.ProviderInitializer;
import com.talvaza.gurucalendarproject.provider.ErrorReporter;
import com.talvaza.gurucalendarproject.provider.FeatureRegistry;
import com.talvaza.gurucalendarproject.sync.ActivityRouter;
import com.talvaza.gurucalendarproject.sync.Preferences;
import com.talvaza.gurucalendarproject.sync.ReminderOptions;
import com.talvaza.gurucalendarproject.util.UiUtils;

public class CalendarApplication extends Application {
    private static CalendarApplication instance = null;

    public static boolean isFirstLaunch() {
        // A missing key reads as true, so a fresh install counts as a first launch.
        return Preferences.getBoolean2("FIRSTLAUNCH", true);
    }

    public static void markFirstLaunchDone() {
        Preferences.putBoolean("FIRSTLAUNCH", false);
    }

    public static boolean isVersionCheckNeeded() {
        // The key includes the version string, so each new version reads true until
        // markVersionChecked writes false under that same key.
        String versionKey = "VERSION_" + UiUtils.getAppVersion();
        return Preferences.getBoolean2(versionKey, true);
    }

    public static void markVersionChecked() {
        String versionKey = "VERSION_" + UiUtils.getAppVersion();
        Preferences.putBoolean(versionKey, false);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        
        Log.e("ALERTTEST", "Application created");

        ProviderInitializer.initialize();

        Context context = getApplicationContext();

        // The application context is given so the router does not hold on to any single activity.
        ActivityRouter.getInstance().setContext(context);
        ActivityRouter.getInstance().setMainActivityClass(MainActivity.class);
        ActivityRouter.getInstance().setSecondaryActivityClass(DayListActivity.class);
        ActivityRouter.getInstance().setEventListActivityClass(EventListActivity.class);
        ActivityRouter.getInstance().setThirdActivityClass(EventDetailActivity.class);
        ActivityRouter.getInstance().setTodoListActivityClass(TodoListActivity.class);
        ActivityRouter.getInstance().setSettingActivityClass(SettingActivity.class);

        ReminderOptions.loadOptions();
        
        ErrorReporter errorReporter = new ErrorReporter();
        FeatureRegistry.setProvider(errorReporter);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Log.e("ALERTTEST", "Application terminated");
    }
}
