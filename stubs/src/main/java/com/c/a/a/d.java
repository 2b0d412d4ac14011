// Stand-in for the drawer toggle library under its other name (com.c.a.a.d), which no registry
// serves: the same toggle as com.drawer.toggle.compat.DrawerToggle, with a() for syncState and
// a(MenuItem) for onOptionsItemSelected.
package com.c.a.a;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;

import com.actionbarsherlock.view.MenuItem;
import com.drawer.toggle.compat.DrawerToggle;

public class d extends DrawerToggle {
	public d(Activity activity, DrawerLayout drawerLayout, int drawerImageRes, int openDrawerContentDescRes,
			int closeDrawerContentDescRes) {
		super(activity, drawerLayout, drawerImageRes, openDrawerContentDescRes, closeDrawerContentDescRes);
	}

	public void a() {
		syncState();
	}

	public boolean a(MenuItem item) {
		return onOptionsItemSelected(item);
	}
}
