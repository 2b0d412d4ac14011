/*
 * First step of deleting a local calendar. When a calendar is picked in the select popup, a dialog
 * showing its name asks for confirmation. The chosen calendar value is handed to
 * LocalCalendarDeleteConfirmListener, which performs the deletion on confirm.
 */
package com.talvaza.gurucalendarproject;

import com.talvaza.gurucalendarproject.app.CalendarRepositoryHolder;
import com.talvaza.gurucalendarproject.dialog.CalendarSelectPopup;
import com.talvaza.gurucalendarproject.dialog.ConfirmDialog;
import com.talvaza.gurucalendarproject.dialog.OnCalendarSelectedListener;
import com.talvaza.gurucalendarproject.util.StringUtils;

class LocalCalendarDeleteHandler implements OnCalendarSelectedListener {
	final SettingActivity activity;
	final CalendarSelectPopup dialog;
	
	LocalCalendarDeleteHandler(SettingActivity activity, CalendarSelectPopup dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onCalendarSelected(int res) {
		String name = CalendarRepositoryHolder.getDataSource().getCalendarName(res);
		
		String title = StringUtils.getStringResource(StringResourceIds.confirm);
		String message = StringUtils.getStringResource(StringResourceIds.confirm_localcalendar_will_be_removed);
		ConfirmDialog dialog = new ConfirmDialog(SettingActivity.currentActivity, StyleResources.PopupTheme, title, message, name, false, true);
		dialog.setCancelOnTouchOutside(false);
		
		dialog.setCallback(new LocalCalendarDeleteConfirmListener(this, res));
		dialog.show();

		// The select popup is closed right after the confirmation dialog is shown, whether or not
		// the deletion is later confirmed.
		this.dialog.dismiss();
	}
	
	
}
