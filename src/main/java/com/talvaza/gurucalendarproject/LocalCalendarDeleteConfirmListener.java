/*
 * Deletes the local calendar once the user confirms, then shows a result dialog that carries the
 * calendar's name.
 */
package com.talvaza.gurucalendarproject;

import com.talvaza.gurucalendarproject.app.CalendarManager;
import com.talvaza.gurucalendarproject.app.CalendarRepositoryHolder;
import com.talvaza.gurucalendarproject.dialog.ButtonCallback;
import com.talvaza.gurucalendarproject.dialog.ConfirmDialog;
import com.talvaza.gurucalendarproject.util.StringUtils;

class LocalCalendarDeleteConfirmListener implements ButtonCallback {
	final LocalCalendarDeleteHandler parent;
	final int itemId;
	
	LocalCalendarDeleteConfirmListener(LocalCalendarDeleteHandler parent, int itemId) {
		this.parent = parent;
		this.itemId = itemId;
	}
	
	@Override
	public void onConfirm() {
		
		// The name is read before deleteCalendar runs so that the result dialog can show it.
		String name = CalendarRepositoryHolder.getDataSource().getCalendarName(itemId);
		
		int deleteCount = CalendarManager.getInstance().deleteCalendar(itemId);
		int messageId = StringResourceIds.confirm_localcalendar_deleted;
		
		// A count of zero or less is treated as failure and switches the dialog to the failure
		// message.
		if (deleteCount <= 0) {
			messageId = StringResourceIds.error_localcalendar_deletion_fail;
		}
		
		String title = StringUtils.getStringResource(StringResourceIds.confirm);
		String message = StringUtils.getStringResource(messageId);
		
		ConfirmDialog dialog = new ConfirmDialog(SettingActivity.currentActivity, StyleResources.PopupTheme, title, message, name, false, false);
		dialog.setCancelOnTouchOutside(false);
		
		dialog.show();
	}

	/**
	 * Cancelling does nothing, and the calendar is kept.
	 */
	@Override
	public void onCancel() {
		
	}

}
