/*
 * Opens the URL held in the facebook_url string resource with an ACTION_VIEW intent, leaving the
 * choice of browser or app to the system.
 */
package com.talvaza.gurucalendarproject;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class FacebookClickListener implements View.OnClickListener {
	private final AppInfoActivity activity;
	
	FacebookClickListener(AppInfoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String url = activity.getString(StringResourceIds.facebook_url);
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		activity.startActivity(intent);
	}
	
}
