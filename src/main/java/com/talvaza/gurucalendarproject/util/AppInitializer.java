package com.talvaza.gurucalendarproject.util;

import com.talvaza.gurucalendarproject.sync.Preferences;
import com.talvaza.gurucalendarproject.sync.ThemePresets;

/**
 * First-launch setup, run by CalendarSwitcher while CalendarApplication still reports a first
 * launch: stores the default colour theme so every screen and the theme setting start from it.
 */
public class AppInitializer {

	public static void initialize() {
		ThemePresets.applyDefaultTheme();
		// Index 0 is the default preset in GUISettingActivity's theme list.
		Preferences.putInt("THEME_SELECT", 0);
	}
}
