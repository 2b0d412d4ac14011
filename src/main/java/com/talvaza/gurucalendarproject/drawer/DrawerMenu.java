/*
 * Builds the plain navigation drawer. After the shared setup, it fills the ListView with one row
 * per view mode, plus an upgrade row when sync is enabled, and routes row taps back to selectItem.
 * The ids 0 to 6 given to the items match the cases in selectItem.
 */
package com.talvaza.gurucalendarproject.drawer;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talvaza.gurucalendarproject.DrawableIds;
import com.talvaza.gurucalendarproject.StringResourceIds;
import com.talvaza.gurucalendarproject.provider.FeatureRegistry;
import com.talvaza.gurucalendarproject.util.StringUtils;

import java.util.ArrayList;

public class DrawerMenu extends DrawerBase {
	public DrawerMenu(Activity activity, DrawerLayout drawerLayout, LinearLayout drawerContainer, ListView listView, int selectedMode)
	{
		super(activity, drawerLayout, drawerContainer, listView, selectedMode);
		
		ArrayList<DrawerEntry> items = new ArrayList<DrawerEntry>();
		// Order matters here because a row's position becomes the id passed to selectItem, so
		// inserting a row shifts every mode below it.
		items.add(new DrawerMenuItem(this, DrawableIds.ic_drawer_list, StringUtils.getStringResource(StringResourceIds.drawer_monthview), 0));
		items.add(new DrawerMenuItem(this, DrawableIds.ic_drawer_list, StringUtils.getStringResource(StringResourceIds.drawer_weekview), 1));
		items.add(new DrawerMenuItem(this, DrawableIds.ic_drawer_list, StringUtils.getStringResource(StringResourceIds.drawer_dayview), 2));
		items.add(new DrawerMenuItem(this, DrawableIds.ic_drawer_list, StringUtils.getStringResource(StringResourceIds.drawer_agenda), 3));
		items.add(new DrawerMenuItem(this, DrawableIds.ic_drawer_list, StringUtils.getStringResource(StringResourceIds.drawer_task), 4));
		items.add(new DrawerMenuItem(this, DrawableIds.ic_drawer_list, StringUtils.getStringResource(StringResourceIds.drawer_anniversary), 5));
		// Without sync enabled the list has six rows, so position 6 cannot be chosen.
		if( FeatureRegistry.isSyncEnabled() )
		items.add(new DrawerMenuItem(this, DrawableIds.ic_drawer_list, StringUtils.getStringResource(StringResourceIds.drawer_upgrade), 6));

		DrawerAdapter adapter = new DrawerAdapter(this, activity, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new DrawerItemClickListener(this) );
		// A cache color hint of 0 lets the rows draw over a transparent background while
		// scrolling.
		listView.setCacheColorHint(0);
		listView.setScrollingCacheEnabled(false);
		listView.setScrollContainer(false);
		listView.setFastScrollEnabled(true);
		listView.setSmoothScrollbarEnabled(true);
		// Scrolls the list so the current mode's row is shown.
		listView.setSelection(selectedMode);
	}
}
