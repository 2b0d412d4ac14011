/*
 * On confirmation, logs out of Facebook and resets the settings row to logged out with no user;
 * cancelling does nothing.
 */
package com.talvaza.gurucalendarproject;

import com.talvaza.gurucalendarproject.dialog.ButtonCallback;
import com.talvaza.gurucalendarproject.social.FacebookUtil;

class SocialLogoutCallback implements ButtonCallback {
	final SettingActivity activity;

	SocialLogoutCallback(SettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCancel() {
		
	}

	@Override
	public void onConfirm() {
		FacebookUtil.logout();
		activity.updateFacebookItem(false, null);
	}

	
	
}
