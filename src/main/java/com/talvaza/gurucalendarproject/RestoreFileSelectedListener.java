/*
 * Once a backup file is picked, lists every calendar from the data store in a select popup so the
 * user can choose the restore target. BackupRestoreListener then performs the import with the same
 * file and store.
 */
package com.talvaza.gurucalendarproject;

import android.view.View;

import com.talvaza.gurucalendarproject.app.CalendarDataStore;
import com.talvaza.gurucalendarproject.app.CalendarRepositoryHolder;
import com.talvaza.gurucalendarproject.event.CalendarInfo;
import com.talvaza.gurucalendarproject.dialog.CalendarSelectPopup;
import com.talvaza.gurucalendarproject.dialog.FileListener;

import java.io.File;
import java.util.ArrayList;

class RestoreFileSelectedListener implements FileListener { 

	final SettingActivity activity;
	RestoreFileSelectedListener(SettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFileSelected(File file) {
		
		CalendarDataStore dataSource;
		
		dataSource = CalendarRepositoryHolder.getDataSource();
		ArrayList<CalendarInfo> calendars = dataSource.getCalendars();
		CalendarSelectPopup dialog = new CalendarSelectPopup(SettingActivity.currentActivity, calendars, 0, false); 
		
		// The popup is passed to its own listener so the listener can dismiss it after restoring.
		dialog.setListener(new BackupRestoreListener(this, file, dataSource, dialog));
		dialog.show((View) null);
	}
	
	
}
