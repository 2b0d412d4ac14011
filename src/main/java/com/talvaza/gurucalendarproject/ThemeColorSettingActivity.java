/*
 * Screen for theme color settings. It shows a SectionedAdapter in a list, routes item clicks
 * through SettingItemClickListener2 into onResultItemClick or onActionItemClick, and closes when
 * the action bar's home button is pressed. Both click hooks have empty bodies in this class.
 */
package com.talvaza.gurucalendarproject;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

public class ThemeColorSettingActivity extends SherlockActivity {
	ListView settingList;
	SectionedAdapter menuAdapter;
	
	private void setupActionBar() {
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(getString(StringResourceIds.theme_color_setting));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutResources.activity_setting);
		setupActionBar();

		settingList = (ListView) findViewById(ResourceIds.listSetting);
		menuAdapter = new SectionedAdapter(this);
		settingList.setAdapter(menuAdapter);

		// A divider drawable is set with color -1973791, but the height of zero set next means no
		// divider line is drawn between rows.
		settingList.setDivider(new ColorDrawable(-1973791));
		settingList.setDividerHeight(0);
		settingList.setHeaderDividersEnabled(false);
		settingList.setFooterDividersEnabled(false);		
				
		// The listener keeps this activity so that its row clicks can call back into the two hooks
		// below.
		settingList.setOnItemClickListener(new SettingItemClickListener2(this));
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}

		// Returns true for every item, reporting it as handled even when it is not the home
		// button.
		return true;
	}	
	
	protected void onResultItemClick(SettingKey key, ItemViewType type, View view){
	}
	
	protected void onActionItemClick(SettingKey key, ItemViewType type, View view){
	}
}
