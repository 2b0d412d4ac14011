/*
 * Dispatches clicks in the theme settings list by the row's view type, which is read from the tag
 * on its subtitle view; the title view's tag supplies the setting key. Check rows toggle their
 * checkbox and save its state, while result rows and every other type go to the activity's
 * handlers.
 */
package com.talvaza.gurucalendarproject;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.sync.Preferences;

class SettingItemClickListener2 implements AdapterView.OnItemClickListener {
	private final ThemeColorSettingActivity settingActivity;
	
	SettingItemClickListener2(ThemeColorSettingActivity settingActivity){
		this.settingActivity = settingActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		TextView tvTitle = (TextView) view.findViewById(ResourceIds.tvTitle);
		TextView tvSubTitle = (TextView) view
				.findViewById(ResourceIds.tvSubTitle);

		SettingKey key = (SettingKey) tvTitle.getTag();
		ItemViewType type = (ItemViewType) tvSubTitle.getTag();

		if(type == ItemViewType.CHECK) {
			CheckBox cbCheck = (CheckBox) view.findViewById(ResourceIds.cbCheck);
			cbCheck.toggle();
			// The state is read after toggle, so the new value is written to the
			// preferences_alerts_vibrate key; the row's SettingKey is not used in this branch.
			Preferences.putBoolean("preferences_alerts_vibrate", cbCheck.isChecked());
		} else if(type == ItemViewType.RESULT) {
			settingActivity.onResultItemClick(key, type, view);
		} else {	
			settingActivity.onActionItemClick(key, type, view);
		}
	}
}
