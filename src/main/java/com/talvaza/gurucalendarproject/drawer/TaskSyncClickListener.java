/*
 * Tapping the task row attaches the host activity to SyncManager with a null second argument. It
 * then starts the spinning icon, whose listener polls SyncManager.
 */
package com.talvaza.gurucalendarproject.drawer;

import android.view.View;

import com.talvaza.gurucalendarproject.sync2.SyncManager;

class TaskSyncClickListener implements View.OnClickListener {
	final DrawerBase drawer;

	TaskSyncClickListener(DrawerBase drawer) {
		this.drawer = drawer;
	}

	public void onClick(View v) {
		SyncManager.getInstance().attach(drawer.activity, null);
		drawer.startTaskSyncAnimation();
	}
}
