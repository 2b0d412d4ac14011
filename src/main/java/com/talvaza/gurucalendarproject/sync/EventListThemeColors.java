/*
 * Builds the color set for the event-list widget into static fields. The constructor first resets
 * each color to a built-in default, then, unless clearAllAlpha is set, replaces whole groups with
 * values read from Preferences. Text colors take their high byte from rgbPart, backgrounds from
 * alphaPart and lines from alphaLine. Because the results live in static fields, constructing an
 * instance serves only to refresh them. saveColors writes the current values back under the same
 * keys the constructor reads.
 */
package com.talvaza.gurucalendarproject.sync;

public class EventListThemeColors {
    public EventListThemeColors(int alphaPart, int rgbPart, int alphaLine, int alphaString, boolean clearAllAlpha) {

        // Defaults are set on each construction, so nothing from an earlier theme carries into
        // this one.
        dayLineColor = 0xffdfdfdf;
        verticalLineColor = 0xffdfdfdf;
        dateColor=0xff767676;
        dateBgColor=0xffffffff;
        dayOfWeekColor=0xff767676;
        yearMonthColor=0xff767676;
        eventDateColor=0xffb1b1b1;
        eventTitleColor=0xff404040;
        eventTimeColor=0xffb1b1b1;
        eventBgColor=0xffffffff;

        // With clearAllAlpha set, only the defaults apply and Preferences are not read.
        if (clearAllAlpha == true)
            return;

        // each byte of alphaString selects a color group that takes its saved value
        if ( (alphaString&255) == 255) {
            // Masking with 0x00ffffff keeps the saved RGB, and ORing in rgbPart sets the high
            // byte: a saved 0x80404040 with rgbPart 0xff000000 becomes 0xff404040. Any low bits in
            // rgbPart are ORed into the color as well. The default just assigned above is used
            // when nothing is saved.
            dateColor = (Preferences.getInt2("WIDGET_EVENTLIST_DATE_COLOR", EventListThemeColors.dateColor)&0x00ffffff)|rgbPart;
            dayOfWeekColor = (Preferences.getInt2("WIDGET_EVENTLIST_DAYOFWEEK_COLOR", EventListThemeColors.dayOfWeekColor)&0x00ffffff)|rgbPart;
            yearMonthColor = (Preferences.getInt2("WIDGET_EVENTLIST_YYYYMM_COLOR", EventListThemeColors.yearMonthColor)&0x00ffffff)|rgbPart;
            eventDateColor = (Preferences.getInt2("WIDGET_EVENTLIST_EVENT_DATE_COLOR", EventListThemeColors.eventDateColor)&0x00ffffff)|rgbPart;
            eventTitleColor = (Preferences.getInt2("WIDGET_EVENTLIST_EVENT_TITLE_COLOR", EventListThemeColors.eventTitleColor)&0x00ffffff)|rgbPart;
            eventTimeColor = (Preferences.getInt2("WIDGET_EVENTLIST_EVENT_TIME_COLOR", EventListThemeColors.eventTimeColor)&0x00ffffff)|rgbPart;
        }

        // Needs all of bits 8 to 15 set; alphaString 0x00ffff enables the text and background
        // groups but not the lines.
        if ( (alphaString&65280) == 65280) {
            // alphaPart's high byte becomes the background alpha, for example 0x80000000 over a
            // saved 0xffffffff gives 0x80ffffff.
            dateBgColor = (Preferences.getInt2("WIDGET_EVENTLIST_DATE_BGCOLOR", EventListThemeColors.dateBgColor)&0x00ffffff)|alphaPart;
            eventBgColor = (Preferences.getInt2("WIDGET_EVENTLIST_EVENT_BGCOLOR", EventListThemeColors.eventBgColor)&0x00ffffff)|alphaPart;
        }

        // The 0xff0000 byte selects the two line colors, which take their alpha from alphaLine.
        if ( (alphaString&16711680) == 16711680) {
            dayLineColor = (Preferences.getInt2("WIDGET_EVENTLIST_DAYLINE_COLOR", EventListThemeColors.dayLineColor)&0x00ffffff)|alphaLine;
            verticalLineColor = (Preferences.getInt2("WIDGET_EVENTLIST_VERTICALLINE_COLOR", EventListThemeColors.verticalLineColor)&0x00ffffff)|alphaLine;
        }
    }

    /**
     * Stores the static values as they are, alpha included; the next constructor masks that alpha
     * off again before applying its own.
     */
    public static void saveColors() {
        Preferences.putInt("WIDGET_EVENTLIST_DAYLINE_COLOR", dayLineColor);
        Preferences.putInt("WIDGET_EVENTLIST_VERTICALLINE_COLOR", verticalLineColor);
        Preferences.putInt("WIDGET_EVENTLIST_DATE_COLOR", dateColor);
        Preferences.putInt("WIDGET_EVENTLIST_DAYOFWEEK_COLOR", dayOfWeekColor);
        Preferences.putInt("WIDGET_EVENTLIST_YYYYMM_COLOR", yearMonthColor);
        Preferences.putInt("WIDGET_EVENTLIST_DATE_BGCOLOR", dateBgColor);
        Preferences.putInt("WIDGET_EVENTLIST_EVENT_DATE_COLOR", eventDateColor);
        Preferences.putInt("WIDGET_EVENTLIST_EVENT_TITLE_COLOR", eventTitleColor);
        Preferences.putInt("WIDGET_EVENTLIST_EVENT_TIME_COLOR", eventTimeColor);
        Preferences.putInt("WIDGET_EVENTLIST_EVENT_BGCOLOR", eventBgColor);
    }


    /**
     * Static fields shared by every instance; the most recent constructor call decides their
     * values.
     */
    public static int dayLineColor;
    public static int verticalLineColor;
    public static int dateColor;
    public static int dateBgColor;
    public static int dayOfWeekColor;
    public static int yearMonthColor;
    public static int eventDateColor;
    public static int eventTitleColor;
    public static int eventTimeColor;
    public static int eventBgColor;
}
