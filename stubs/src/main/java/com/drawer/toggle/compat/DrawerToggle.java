// Stand-in for the drawer toggle library (com.drawer.toggle.compat.DrawerToggle), which no
// registry serves: ties support-v4's DrawerLayout to the ActionBarSherlock home button. The home
// button opens and closes the drawer on the start side, and shows the drawer image with the
// description of what a tap does next.
package com.drawer.toggle.compat;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Build;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.actionbarsherlock.view.MenuItem;

public class DrawerToggle implements DrawerLayout.DrawerListener {
	private final Activity activity;
	private final DrawerLayout drawerLayout;
	private final int drawerImageRes;
	private final int openDrawerContentDescRes;
	private final int closeDrawerContentDescRes;

	public DrawerToggle(Activity activity, DrawerLayout drawerLayout, int drawerImageRes,
			int openDrawerContentDescRes, int closeDrawerContentDescRes) {
		this.activity = activity;
		this.drawerLayout = drawerLayout;
		this.drawerImageRes = drawerImageRes;
		this.openDrawerContentDescRes = openDrawerContentDescRes;
		this.closeDrawerContentDescRes = closeDrawerContentDescRes;
	}

	/**
	 * Puts the indicator in step with the drawer: call once the activity's views exist.
	 */
	public void syncState() {
		setIndicator(drawerLayout.isDrawerOpen(GravityCompat.START) ? closeDrawerContentDescRes : openDrawerContentDescRes);
	}

	/**
	 * A tap on the home button toggles the drawer; other items are left to the caller.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item != null && item.getItemId() == android.R.id.home) {
			if (drawerLayout.isDrawerVisible(GravityCompat.START)) {
				drawerLayout.closeDrawer(GravityCompat.START);
			} else {
				drawerLayout.openDrawer(GravityCompat.START);
			}
			return true;
		}
		return false;
	}

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		setIndicator(closeDrawerContentDescRes);
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		setIndicator(openDrawerContentDescRes);
	}

	@Override
	public void onDrawerStateChanged(int newState) {
	}

	private void setIndicator(int contentDescRes) {
		ActionBar nativeBar = Build.VERSION.SDK_INT >= 11 ? activity.getActionBar() : null;
		if (nativeBar != null && Build.VERSION.SDK_INT >= 18) {
			nativeBar.setHomeAsUpIndicator(drawerImageRes);
			nativeBar.setHomeActionContentDescription(contentDescRes);
			return;
		}
		// Older bars: ActionBarSherlock's own up image, or the one beside the native home icon.
		View up = activity.findViewById(com.actionbarsherlock.R.id.abs__up);
		if (up == null) {
			View home = activity.findViewById(android.R.id.home);
			if (home != null && home.getParent() instanceof ViewGroup) {
				up = ((ViewGroup) home.getParent()).getChildAt(0);
			}
		}
		if (up instanceof ImageView) {
			((ImageView) up).setImageResource(drawerImageRes);
			up.setContentDescription(activity.getString(contentDescRes));
		}
	}
}
