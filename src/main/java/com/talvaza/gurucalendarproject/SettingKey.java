/*
 * Identifies each setting and each settings section. fromIndex maps an ordinal back to its
 * constant and caches values(), since every call to values() returns a new array. An index outside
 * 0..19 throws ArrayIndexOutOfBoundsException.
 */
package com.talvaza.gurucalendarproject;

public enum SettingKey
{
	BGIMAGE_VISIBILITY,
	BGIMAGE_SELECT,
	BGIMAGE_TRANSPARENT,
	THEME_SELECT,
	FONT_DAYOFWEEK_SIZE,
	FONT_DATE_SIZE,
	FONT_TITLE_SIZE,
	COLOR_RESTORE_WIDGET,
	COLOR_SAVE_FILE,
	COLOR_LOAD_FILE,

	
	SECTION_TOPAREA,
	SECTION_CALENDAR,
	SECTION_DAYPOPUP,
	SECTION_LIST,
	SECTION_TODO,
	SECTION_COMMON,
	SECTION_POPUPMENU,
	SECTION_ADDEVENTTODO,
	SECTION_PERIODVIEW,
	SECTION_SLIDEMENU;

	private static SettingKey[] cachedValues = null;
	public static SettingKey fromIndex(int index)
	{
		if (cachedValues == null)
			cachedValues = SettingKey.values();
		
		return cachedValues[index];
	}
}
