/*
 * Fills the static URI and column-name holders once per process by constructing each of them. All
 * but ContactColumns get whether the platform is at least Ice Cream Sandwich. ContactColumns gets
 * whether it is at least Honeycomb, which reuses the icsVer variable. This must run before
 * CalendarManager or ContactLoader is loaded, since their projections copy these statics at class
 * load.
 */
package com.talvaza.gurucalendarproject.app;

import android.os.Build;

public class ProviderInitializer {
    private static ProviderInitializer instance = null;
    
    public static void initialize() {
        if (instance == null) {
            instance = new ProviderInitializer();
        }
    }
    
    public ProviderInitializer() {
        boolean icsVer = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH);
        new CalendarUris(icsVer);
        new CalendarColumns(icsVer);
        new EventColumns2(icsVer);
        new EventColumns(icsVer);
        new AttendeeColumns(icsVer);
        new ReminderColumns(icsVer);
        new ColorColumns(icsVer);
        new EventIntentColumns(icsVer);
        icsVer = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB);
        new ContactColumns(icsVer);
    }
}
