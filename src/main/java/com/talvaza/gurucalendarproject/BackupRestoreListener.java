/*
 * Restores events from a chosen backup file into the calendar picked in the select popup. The file
 * is imported through IcsHelper, then a confirmation dialog reports the calendar's name and the
 * number of events imported.
 */
package com.talvaza.gurucalendarproject;

import com.talvaza.gurucalendarproject.app.CalendarDataStore;
import com.talvaza.gurucalendarproject.dialog.CalendarSelectPopup;
import com.talvaza.gurucalendarproject.dialog.ConfirmDialog;
import com.talvaza.gurucalendarproject.dialog.OnCalendarSelectedListener;
import com.talvaza.gurucalendarproject.sync.IcsHelper;

import java.io.File;

class BackupRestoreListener implements OnCalendarSelectedListener {
	final RestoreFileSelectedListener parent;
	final File file;
	final CalendarDataStore backupIndex;
	final CalendarSelectPopup dialog;
	BackupRestoreListener(RestoreFileSelectedListener parent, File file, CalendarDataStore backupIndex, CalendarSelectPopup dialog) {
		this.parent = parent;
		this.file = file;
		this.backupIndex = backupIndex;
		this.dialog = dialog;
	}
	
	@Override
	public void onCalendarSelected(int res) {
		int count = 0;
		String path = file.getAbsolutePath();
		// Splits the absolute path at its last separator because importFile takes the directory
		// and the name apart: /sdcard/backup/a.ics gives dir /sdcard/backup and name a.ics.
		String dir = path.substring(0, path.lastIndexOf(File.separator));
		String name = file.getName();
		
		
		
		IcsHelper helper = IcsHelper.getInstance();
		count = helper.importFile(res, dir, name);
		
		String calendarName = backupIndex.getCalendarName(res);
		String title = parent.activity.getString(StringResourceIds.confirm); 
		// The format string receives the calendar name first and the import count second.
		String message = String.format(parent.activity.getString(StringResourceIds.info_succeeded_in_restoring_events), calendarName, count);
		
		
		ConfirmDialog dialog = new ConfirmDialog(SettingActivity.currentActivity, StyleResources.PopupTheme, title, message, null, true, false);
		dialog.setCancelOnTouchOutside(false);
		dialog.show();
		
		this.dialog.dismiss();
	}
}
