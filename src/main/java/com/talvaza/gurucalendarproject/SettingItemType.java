/*
 * Kinds of rows a settings list can show.
 */
package com.talvaza.gurucalendarproject;

public enum SettingItemType {
	NORMAL, CHECK, RESULT, COLOR, SEEKBAR
}
