/*
 * Opens the login activity from the host activity when the task row's settings button is tapped;
 * the intent carries no extras.
 */
package com.talvaza.gurucalendarproject.drawer;

import android.content.Intent;
import android.view.View;

import com.talvaza.gurucalendarproject.ToodleDoLoginActivity;

class TaskLoginClickListener implements View.OnClickListener {
	final DrawerBase drawer;

	TaskLoginClickListener(DrawerBase drawer) {
		this.drawer = drawer;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(drawer.activity, ToodleDoLoginActivity.class);
		drawer.activity.startActivity(intent);
	}
}
