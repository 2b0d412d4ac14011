/*
 * Reacts to a calendar picked in the select popup by offering two export targets, SD card and
 * email, in a popup menu. The menu's choice goes to ExportChoiceListener together with the chosen
 * calendar value.
 */
package com.talvaza.gurucalendarproject;

import android.view.View;

import com.talvaza.gurucalendarproject.dialog.CalendarSelectPopup;
import com.talvaza.gurucalendarproject.dialog.OnCalendarSelectedListener;
import com.talvaza.gurucalendarproject.dialog.PopupMenu;

import java.util.ArrayList;

class BackupExportChoiceHandler implements OnCalendarSelectedListener { 
	
	final SettingActivity activity;
	final CalendarSelectPopup dialog;
	BackupExportChoiceHandler(SettingActivity activity, CalendarSelectPopup dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onCalendarSelected(int res) {
		ArrayList<String> items = new ArrayList<String>();
		
		items.add(activity.getString(StringResourceIds.export_to_sdcard));
		items.add(activity.getString(StringResourceIds.export_to_email));
		
		PopupMenu menu = new PopupMenu(SettingActivity.currentActivity, false, true);
		menu.setOnItemSelectedListener(new ExportChoiceListener(this, res));
		menu.setItems(items);
		menu.setShowDelay(false);
		menu.show((View) null);
		
		// The calendar popup is closed only after the export menu has been shown.
		dialog.dismiss();
	}
	
}
