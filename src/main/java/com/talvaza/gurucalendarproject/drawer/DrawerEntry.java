/*
 * Marker type for drawer list entries; it declares no members.
 */
package com.talvaza.gurucalendarproject.drawer;

public interface DrawerEntry {
}
