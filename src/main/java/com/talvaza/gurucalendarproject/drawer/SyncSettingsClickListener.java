/*
 * Opens the system sync settings screen from the host activity when the calendar row's settings
 * button is tapped.
 */
package com.talvaza.gurucalendarproject.drawer;

import android.content.Intent;
import android.view.View;

class SyncSettingsClickListener implements View.OnClickListener {
	final DrawerBase drawer;

	SyncSettingsClickListener(DrawerBase drawer) {
		this.drawer = drawer;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(android.provider.Settings.ACTION_SYNC_SETTINGS);
		drawer.activity.startActivity(intent);
	}
}
