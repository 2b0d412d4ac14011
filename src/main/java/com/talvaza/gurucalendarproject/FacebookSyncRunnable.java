/*
 * When run, starts a Facebook single sign-on login whose result returns to the settings activity.
 */
package com.talvaza.gurucalendarproject;

import com.talvaza.gurucalendarproject.social.FacebookUtil;

class FacebookSyncRunnable implements Runnable {

	final SettingActivity activity;
	FacebookSyncRunnable(SettingActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		FacebookUtil.startSsoLoginForResult(this.activity, 1, false);
	}
	
}
