/*
 * Builds the color set for the month widget into static fields, following the same three-group
 * scheme as the event-list colors. The constructor resets every color to a built-in default, then,
 * unless clearAllAlpha is set, reads saved values from Preferences for each group that alphaString
 * enables. Text colors get their high byte from rgbPart, cell and title backgrounds from
 * alphaPart, and the grid line from alphaLine. Constructing an instance only refreshes the static
 * fields, which drawing code reads directly. saveColors writes those fields back under the same
 * keys, so a save followed by a new construction keeps each saved RGB and replaces its alpha.
 */
package com.talvaza.gurucalendarproject.sync;

public class MonthThemeColors {
    public MonthThemeColors(int alphaPart, int rgbPart, int alphaLine, int alphaString, boolean clearAllAlpha) {

        // Defaults are assigned on every construction, so colors from an earlier theme never carry
        // into a new one, and each Preferences read below falls back to them.
        topMenuColor = 0xff767676;
        topMenuBgColor = 0xffffffff;
        lineColor = 0xffdfdfdf;
        weekdayCellBgColor=0xffffffff;
        titleWeekdayBgColor=0xffffffff;
        titleSundayColor=0xffde1c18;
        titleSundayBgColor=0xffffffff;
        titleSaturdayColor=0xff428abd;
        titleSaturdayBgColor=0xffffffff;
        titleWeekdayColor=0xff767676;
        weekdayCellColor=0xff404040;
        sundayCellBgColor=0xffffffff;
        saturdayCellBgColor=0xffffffff;
        holidayCellBgColor=0xffde1c18;
        emptyCellBgColor=0xffebebeb;
        emptyCellColor=0xffb1b1b1;
        sundayCellColor=0xffde1c18;
        saturdayCellColor=0xff428abd;
        holidayCellColor=0xffde1c18;
        selectedCellBgColor=0xff91d2ea;
        selectedCellColor=0xffffffff;
        todayCellBgColor=0xfff2edd9;
        todayCellColor=0xff404040;

        // With clearAllAlpha set, the method returns here and leaves every color at its default,
        // which is the one-argument ThemeLoader path.
        if (clearAllAlpha == true)
            return;

        // each byte of alphaString selects a color group that takes its saved value
        if ( (alphaString&255) == 255) {
            // The low byte of alphaString (0xff) enables the text group. A saved 0x00767676 with
            // rgbPart 0xff000000 becomes 0xff767676; the saved alpha never survives, because the
            // mask 0x00ffffff clears it first.
            topMenuColor = (Preferences.getInt2("WIDGET_TOPMENU_COLOR", MonthThemeColors.topMenuColor)&0x00ffffff)|rgbPart;
            titleSundayColor = (Preferences.getInt2("WIDGET_TITLE_SUNDAY_COLOR", MonthThemeColors.titleSundayColor)&0x00ffffff)|rgbPart;
            titleSaturdayColor = (Preferences.getInt2("WIDGET_TITLE_SATURDAY_COLOR", MonthThemeColors.titleSaturdayColor)&0x00ffffff)|rgbPart;
            titleWeekdayColor = (Preferences.getInt2("WIDGET_TITLE_WEEKDAY_COLOR", MonthThemeColors.titleWeekdayColor)&0x00ffffff)|rgbPart;
            sundayCellColor = (Preferences.getInt2("WIDGET_SUNDAY_CELL_COLOR", MonthThemeColors.sundayCellColor)&0x00ffffff)|rgbPart;
            saturdayCellColor = (Preferences.getInt2("WIDGET_SATURDAY_CELL_COLOR", MonthThemeColors.saturdayCellColor)&0x00ffffff)|rgbPart;
            // The preference default is the field value set at the top of this constructor, so an
            // unsaved key keeps the built-in color with the new alpha.
            weekdayCellColor = (Preferences.getInt2("WIDGET_WEEKDAY_CELL_COLOR", MonthThemeColors.weekdayCellColor)&0x00ffffff)|rgbPart;
            emptyCellColor = (Preferences.getInt2("WIDGET_EMPTY_CELL_COLOR", MonthThemeColors.emptyCellColor)&0x00ffffff)|rgbPart;
            holidayCellColor = (Preferences.getInt2("WIDGET_HOLIDAY_CELL_COLOR", MonthThemeColors.holidayCellColor)&0x00ffffff)|rgbPart;
            selectedCellColor = (Preferences.getInt2("WIDGET_SELECTED_CELL_COLOR", MonthThemeColors.selectedCellColor)&0x00ffffff)|rgbPart;
            todayCellColor = (Preferences.getInt2("WIDGET_TODAY_CELL_COLOR", MonthThemeColors.todayCellColor)&0x00ffffff)|rgbPart;
        }

        // The second byte (0xff00) enables the background group; all eight of its bits must be
        // set, so 0x7f00 leaves backgrounds at their defaults.
        if ( (alphaString&65280) == 65280) {
            // Backgrounds take alphaPart: a saved 0xffebebeb with alphaPart 0x80000000 becomes
            // 0x80ebebeb. Low bits in alphaPart would also be ORed into the RGB.
            topMenuBgColor = (Preferences.getInt2("WIDGET_TOPMENU_BGCOLOR", MonthThemeColors.topMenuBgColor)&0x00ffffff)|alphaPart;
            titleSundayBgColor = (Preferences.getInt2("WIDGET_TITLE_SUNDAY_BGCOLOR", MonthThemeColors.titleSundayBgColor)&0x00ffffff)|alphaPart;
            titleSaturdayBgColor = (Preferences.getInt2("WIDGET_TITLE_SATURDAY_BGCOLOR", MonthThemeColors.titleSaturdayBgColor)&0x00ffffff)|alphaPart;
            titleWeekdayBgColor = (Preferences.getInt2("WIDGET_TITLE_WEEKDAY_BGCOLOR", MonthThemeColors.titleWeekdayBgColor)&0x00ffffff)|alphaPart;
            sundayCellBgColor = (Preferences.getInt2("WIDGET_SUNDAY_CELL_BGCOLOR", MonthThemeColors.sundayCellBgColor)&0x00ffffff)|alphaPart;
            saturdayCellBgColor = (Preferences.getInt2("WIDGET_SATURDAY_CELL_BGCOLOR", MonthThemeColors.saturdayCellBgColor)&0x00ffffff)|alphaPart;
            weekdayCellBgColor = (Preferences.getInt2("WIDGET_WEEKDAY_CELL_BGCOLOR", MonthThemeColors.weekdayCellBgColor)&0x00ffffff)|alphaPart;
            emptyCellBgColor = (Preferences.getInt2("WIDGET_EMPTY_CELL_BGCOLOR", MonthThemeColors.emptyCellBgColor)&0x00ffffff)|alphaPart;
            // The holiday background follows the same rule as the other cells, even though its
            // default differs from the other cell backgrounds.
            holidayCellBgColor = (Preferences.getInt2("WIDGET_HOLIDAY_CELL_BGCOLOR", MonthThemeColors.holidayCellBgColor)&0x00ffffff)|alphaPart;
            selectedCellBgColor = (Preferences.getInt2("WIDGET_SELECTED_CELL_BGCOLOR", MonthThemeColors.selectedCellBgColor)&0x00ffffff)|alphaPart;
            todayCellBgColor = (Preferences.getInt2("WIDGET_TODAY_CELL_BGCOLOR", MonthThemeColors.todayCellBgColor)&0x00ffffff)|alphaPart;
        }

        // The third byte (0xff0000) enables the line group, which here holds only the grid line.
        if ( (alphaString&16711680) == 16711680) {
            // The grid line takes its alpha from alphaLine; the three-argument ThemeLoader passes
            // the same value for alphaLine as for alphaPart.
            lineColor = (Preferences.getInt2("WIDGET_LINE_COLOR", MonthThemeColors.lineColor)&0x00ffffff)|alphaLine;
        }
    }

    /**
     * Saves every color with the alpha it currently holds, using the exact keys the constructor
     * reads. A key renamed in only one place would silently fall back to the default.
     */
    public static void saveColors() {
        Preferences.putInt("WIDGET_TOPMENU_COLOR", topMenuColor);
        Preferences.putInt("WIDGET_TITLE_SUNDAY_COLOR", titleSundayColor);
        Preferences.putInt("WIDGET_TITLE_SATURDAY_COLOR", titleSaturdayColor);
        Preferences.putInt("WIDGET_TITLE_WEEKDAY_COLOR", titleWeekdayColor);
        Preferences.putInt("WIDGET_SUNDAY_CELL_COLOR", sundayCellColor);
        Preferences.putInt("WIDGET_SATURDAY_CELL_COLOR", saturdayCellColor);
        Preferences.putInt("WIDGET_WEEKDAY_CELL_COLOR", weekdayCellColor);
        Preferences.putInt("WIDGET_EMPTY_CELL_COLOR", emptyCellColor);
        Preferences.putInt("WIDGET_HOLIDAY_CELL_COLOR", holidayCellColor);
        Preferences.putInt("WIDGET_SELECTED_CELL_COLOR", selectedCellColor);
        Preferences.putInt("WIDGET_TODAY_CELL_COLOR", todayCellColor);

        // Background keys are saved separately from the text keys above, so each group can be
        // restored on its own through alphaString.
        Preferences.putInt("WIDGET_TOPMENU_BGCOLOR", topMenuBgColor);
        Preferences.putInt("WIDGET_TITLE_SUNDAY_BGCOLOR", titleSundayBgColor);
        Preferences.putInt("WIDGET_TITLE_SATURDAY_BGCOLOR", titleSaturdayBgColor);
        Preferences.putInt("WIDGET_TITLE_WEEKDAY_BGCOLOR", titleWeekdayBgColor);
        Preferences.putInt("WIDGET_SUNDAY_CELL_BGCOLOR", sundayCellBgColor);
        Preferences.putInt("WIDGET_SATURDAY_CELL_BGCOLOR", saturdayCellBgColor);
        Preferences.putInt("WIDGET_WEEKDAY_CELL_BGCOLOR", weekdayCellBgColor);
        Preferences.putInt("WIDGET_EMPTY_CELL_BGCOLOR", emptyCellBgColor);
        Preferences.putInt("WIDGET_HOLIDAY_CELL_BGCOLOR", holidayCellBgColor);
        Preferences.putInt("WIDGET_SELECTED_CELL_BGCOLOR", selectedCellBgColor);
        Preferences.putInt("WIDGET_TODAY_CELL_BGCOLOR", todayCellBgColor);

        // The grid line is the only entry in the line group.
        Preferences.putInt("WIDGET_LINE_COLOR", lineColor);
    }

    /**
     * Static fields that rendering code reads directly; each constructor call rewrites all of
     * them, starting from the defaults.
     */
    public static int topMenuColor;
    public static int topMenuBgColor;
    public static int lineColor;
    public static int weekdayCellBgColor;
    public static int titleWeekdayBgColor;
    public static int titleSundayColor;
    public static int titleSundayBgColor;
    public static int titleSaturdayColor;
    public static int titleSaturdayBgColor;
    public static int titleWeekdayColor;
    public static int weekdayCellColor;
    public static int sundayCellBgColor;
    public static int saturdayCellBgColor;
    public static int holidayCellBgColor;
    public static int emptyCellBgColor;
    public static int emptyCellColor;
    public static int sundayCellColor;
    public static int saturdayCellColor;
    public static int holidayCellColor;
    public static int selectedCellBgColor;
    public static int selectedCellColor;
    public static int todayCellBgColor;
    public static int todayCellColor;
}
