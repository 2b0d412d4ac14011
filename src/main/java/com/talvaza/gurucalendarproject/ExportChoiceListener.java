/*
 * Routes the export menu choice for one calendar: index 0 saves to the SD card, and any other
 * index takes the email path through saveCalendarSelection.
 */
package com.talvaza.gurucalendarproject;

import com.talvaza.gurucalendarproject.dialog.ItemSelectedListener;

class ExportChoiceListener implements ItemSelectedListener { 
	final BackupExportChoiceHandler parent;
	/**
	 * Holds the chosen calendar value, not a list position.
	 */
	final int position;
	
	ExportChoiceListener(BackupExportChoiceHandler parent, int position) {
		this.parent = parent;
		this.position = position;
	}
	
	@Override
	public void onItemSelected(int selectedIndex) {
		
		if ( selectedIndex==0 ) { // sdcard
			parent.activity.showSdCardSaved(position);
		} else { // email
			parent.activity.saveCalendarSelection(position);
		}
	}
	
}
