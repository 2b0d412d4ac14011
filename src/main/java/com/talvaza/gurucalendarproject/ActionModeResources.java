/*
 * Two distinct int constants sharing the 0x7f0e prefix, named for event and task menus.
 */
package com.talvaza.gurucalendarproject;

public final class ActionModeResources
{
    public static final int menu_actionmode_event_items = 0x7f0e0000;
    public static final int menu_actionmode_task_items = 0x7f0e0001;
}
