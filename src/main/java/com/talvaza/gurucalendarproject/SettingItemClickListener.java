/*
 * Dispatches a tap on a settings row by the type and subtype stored as tags on its title and
 * subtitle views. Subtype 1 toggles the row's checkbox and stores the result for types 6 and 10.
 * Subtype 2 opens a choice picker, and subtype 4 opens a share menu answered by
 * ReminderChoiceListener. Any other subtype goes to onSettingItemClick.
 */
package com.talvaza.gurucalendarproject;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.dialog.SharePopupMenu;
import com.talvaza.gurucalendarproject.sync.Preferences;

class SettingItemClickListener implements AdapterView.OnItemClickListener {
	final SettingActivity activity;
	SettingItemClickListener(SettingActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int idx, long id) {
		TextView tvText = (TextView) view.findViewById(ResourceIds.tvTitle);
		TextView tvSubText = (TextView) view.findViewById(ResourceIds.tvSubTitle);
		// Both tags must be set as Integer on every row, because a missing tag makes the unboxing
		// throw.
		int type = (Integer) tvText.getTag();
		int subType = (Integer) tvSubText.getTag();
			    						
		if (subType == 1) { // checkbox
			CheckBox cbCheck = (CheckBox) view.findViewById(ResourceIds.cbCheck);					    			
	    	// The checkbox is toggled first, so the stored preference is its new state.
	    	cbCheck.toggle();
	    	boolean checked = cbCheck.isChecked();

    		switch (type) {
			case 6 :
				Preferences.putBoolean("SETTING_ENABLE_EVENTTODOSWITCHER", checked);
				
				break;
			case 10 :
				Preferences.putBoolean("preferences_alerts_vibrate", checked);
				break;
    		}
		} else if (subType == 2) { // choice
			activity.showChoicePicker(type, subType, view);
		} else if ( subType == 4 ) { // share popup
		
			SharePopupMenu sharePopupMenu = new SharePopupMenu(SettingActivity.currentActivity, 286331153);
			sharePopupMenu.setItemSelectedListener(new ReminderChoiceListener(this));
			
			sharePopupMenu.show(view);
			
		} else {					    			
			// call the process, according to the type
			activity.onSettingItemClick(type, subType, view);
		}
	}
	
	

}
