/*
 * One option menu entry: the action reported when it is tapped, its label, and an optional icon
 * that is hidden when null.
 */
package com.talvaza.gurucalendarproject.dialog;

import android.graphics.drawable.Drawable;

public class MenuItem2 {
    MenuAction type;
    String label;
    Drawable icon;

    public MenuItem2( MenuAction type, String label, Drawable icon ) {
        this.type = type;
        this.label = label;
        this.icon = icon;
    }
}
