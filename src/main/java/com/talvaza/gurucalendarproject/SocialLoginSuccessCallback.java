/*
 * Marks the Facebook setting as logged in when the user profile arrives, passing the returned user
 * to the settings activity.
 */
package com.talvaza.gurucalendarproject;

import com.facebook.model.GraphUser;
import com.talvaza.gurucalendarproject.social.MeCallback;

class SocialLoginSuccessCallback implements MeCallback {
	final SettingActivity activity;

	SocialLoginSuccessCallback(SettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onUser(GraphUser user) {
		activity.updateFacebookItem(true, user);
	}

}
