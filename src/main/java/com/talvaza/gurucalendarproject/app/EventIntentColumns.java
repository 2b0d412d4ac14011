/*
 * Holds the sync-adapter query parameter name and three calendar intent names as statics; the
 * constructor ignores its flag and sets the same four values for every version.
 */
package com.talvaza.gurucalendarproject.app;

public class EventIntentColumns {
    public static String reminderAction;
    public static String callerIsSyncAdapterParam;
    public static String beginTimeExtra;
    public static String endTimeExtra;
    
    public EventIntentColumns(boolean icsVer) {
        callerIsSyncAdapterParam = "caller_is_syncadapter";
        beginTimeExtra = "beginTime";
        endTimeExtra = "endTime";
        reminderAction = "android.intent.action.EVENT_REMINDER";
    }
}
