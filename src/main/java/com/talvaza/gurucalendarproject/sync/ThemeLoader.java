/*
 * Rebuilds one widget's color set, chosen by code: 1 builds ThemeColors, 2 the month colors and 3
 * the event-list colors. Any other code changes nothing.
 */
package com.talvaza.gurucalendarproject.sync;

public class ThemeLoader {
    public ThemeLoader(int widgetCode) {
        // Resets the chosen set to its built-in defaults without reading Preferences.
        createTheme(widgetCode, 0, 0, 0, 0, true);
    }
    public ThemeLoader(int widgetCode, int bgColor, int stringAlpha) {
        // bgColor serves as the alpha for both backgrounds and lines, and text alpha is fixed at
        // opaque.
        createTheme(widgetCode, bgColor, 0xff000000, bgColor, stringAlpha, false);
    }
    public ThemeLoader(int widgetCode, int alphaPart, int rgbPart, int alphaLine, int stringAlpha) {
        createTheme(widgetCode, alphaPart, rgbPart, alphaLine, stringAlpha, false);
    }
    public void createTheme(int widgetCode, int alphaPart, int rgbPart, int alphaLine, int stringAlpha, boolean clearAllAlpha) {
        // The objects built here are discarded; for the month and event-list sets the effect lies
        // in the static fields their constructors assign.
        if (widgetCode == 1) {
            new ThemeColors(alphaPart, rgbPart, alphaLine, stringAlpha, clearAllAlpha);
        } else if (widgetCode == 2) {
            new MonthThemeColors(alphaPart, rgbPart, alphaLine, stringAlpha, clearAllAlpha);
        } else if (widgetCode == 3) {
            new EventListThemeColors(alphaPart, rgbPart, alphaLine, stringAlpha, clearAllAlpha);
        }
    }
}
