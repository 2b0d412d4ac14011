/*
 * Forwards the index picked in an item dialog to the settings save method that matches the action
 * type given at construction, along with the setting's row view.
 */
package com.talvaza.gurucalendarproject;

import android.view.View;

import com.talvaza.gurucalendarproject.dialog.ItemSelectedListener;

class ItemDialogCallback implements ItemSelectedListener {

	final SettingActivity activity;
	final int actionType;
	final View view;
	ItemDialogCallback(SettingActivity activity, int actionType, View view) {
		this.activity = activity;
		this.actionType = actionType;
		this.view = view;
	}
	
	@Override
	public void onItemSelected(int item) {
		// Only action types 3, 4, 5, 7 and 8 are handled; any other type ignores the selection.
		switch (this.actionType) {
			case 3 :
				activity.saveStartWeek(item, view);
				break;
			case 4 :
				activity.saveDayHourStart(item, view);
				break;
			case 5 :
				activity.saveDayHourEnd(item, view);
				break;
			case 7 :
				activity.saveRecentDays(item, view);
				break;
			case 8 :
				activity.saveBottomType(item, view);
				break;
		}
	}

}
