/*
 * Keeps the task row's sync icon spinning while SyncManager reports a running sync. It shows a
 * syncing message each time a turn starts, and shows the drawer's stored last-sync text once the
 * sync stops.
 */
package com.talvaza.gurucalendarproject.drawer;

import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.StringResourceIds;
import com.talvaza.gurucalendarproject.sync2.SyncManager;
import com.talvaza.gurucalendarproject.util.StringUtils;

class TaskSyncAnimationListener implements Animation.AnimationListener {
	final DrawerBase drawer;
	final TextView statusView;
	final ImageView syncIcon;
	final Animation animation;

	TaskSyncAnimationListener(DrawerBase drawer, final TextView statusView, final ImageView syncIcon, final Animation animation) {
		this.drawer = drawer;
		this.statusView = statusView;
		this.syncIcon = syncIcon;
		this.animation = animation;
	}

	@Override
	public void onAnimationEnd(Animation animation) {

		if (SyncManager.getInstance().isSyncing() == true) {
			// Restarting the same animation fires onAnimationStart again, so the loop goes one
			// rotation at a time and checks the sync state after each rotation.
			syncIcon.startAnimation(this.animation);
		} else {
			statusView.setText(drawer.getTaskSyncStatus());
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		statusView.setText(StringUtils.getStringResource(StringResourceIds.sync_task_now));
	}
}
