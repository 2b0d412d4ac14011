/*
 * Keeps the calendar sync icon spinning while any Google account reports an active calendar sync.
 * It shows a syncing message each time a turn starts, and shows the drawer's last-success text
 * once no sync is active.
 */
package com.talvaza.gurucalendarproject.drawer;

import android.accounts.Account;
import android.content.ContentResolver;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.StringResourceIds;
import com.talvaza.gurucalendarproject.util.StringUtils;

class CalendarSyncAnimationListener implements Animation.AnimationListener {
	final DrawerBase drawer;
	final TextView statusView;
	final Account[] accounts;
	final ImageView syncIcon;
	final Animation animation;

	CalendarSyncAnimationListener(DrawerBase drawer, final TextView statusView, final Account[] accounts, final ImageView syncIcon, final Animation animation) {
		this.drawer = drawer;
		this.statusView = statusView;
		this.accounts = accounts;
		this.syncIcon = syncIcon;
		this.animation = animation;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		boolean isActive = false;
		// Every account is checked, and one active account is enough to keep spinning. An empty
		// account array counts as not active.
		for (Account a : accounts) {
			if (ContentResolver.isSyncActive(a, "com.android.calendar") == true) {
				isActive = true;
			}
		}

		if (isActive == true) {
			// Restarting the same animation object fires onAnimationStart again, so the loop goes
			// one rotation at a time and re-checks the accounts after each rotation.
			syncIcon.startAnimation(this.animation);
		} else {
			statusView.setText(drawer.getCalendarSyncStatus());
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		statusView.setText(StringUtils.getStringResource(StringResourceIds.sync_calendar_now));
	}
}
