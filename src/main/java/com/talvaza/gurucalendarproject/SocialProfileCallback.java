/*
 * Passes a fetched Facebook user to the settings activity, marking the Facebook row as logged in.
 */
package com.talvaza.gurucalendarproject;

import com.facebook.model.GraphUser;
import com.talvaza.gurucalendarproject.social.MeCallback;

class SocialProfileCallback implements MeCallback {
	final SettingActivity activity;

	SocialProfileCallback(SettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onUser(GraphUser user) {
		activity.updateFacebookItem(true, user);
	}

}
