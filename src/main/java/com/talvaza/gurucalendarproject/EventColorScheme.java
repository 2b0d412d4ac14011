/*
 * Holds four opaque ARGB colour values as package-visible instance fields.
 */
package com.talvaza.gurucalendarproject;

public class EventColorScheme {

    int colorNone = 0xFFFFFFFF;
    int colorLight = 0xFFEBEBEB;
    int colorBlue = 0xFF33B5E5;
    int colorGreen = 0xFF767676;

}
