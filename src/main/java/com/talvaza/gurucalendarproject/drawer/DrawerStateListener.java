/*
 * Forwards each DrawerLayout event to the drawer's toggle so the home icon follows the drawer, and
 * tells the action bar helper on open and close. It reads drawerToggle and actionBarHelper from
 * the drawer on every event, so both must be set before the first event.
 */
package com.talvaza.gurucalendarproject.drawer;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

public class DrawerStateListener implements DrawerLayout.DrawerListener {
	
	final DrawerBase drawer;
	
	protected DrawerStateListener(DrawerBase drawer)
	{
		this.drawer = drawer;
	}
	
	@Override
	public void onDrawerClosed(View view) {
		drawer.drawerToggle.onDrawerClosed(view);
        drawer.actionBarHelper.onClosed();
	}

	@Override
	public void onDrawerOpened(View view) {
		drawer.drawerToggle.onDrawerOpened(view);
        drawer.actionBarHelper.onOpened();
	}

	@Override
	public void onDrawerSlide(View view, float slideOffset) {
		drawer.drawerToggle.onDrawerSlide(view, slideOffset);

	}

	@Override
	public void onDrawerStateChanged(int state) {
		drawer.drawerToggle.onDrawerStateChanged(state);		
	}
}
