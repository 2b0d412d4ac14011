package com.talvaza.gurucalendarproject;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the ToodleDo website in whichever app handles ACTION_VIEW for it.
 */
class WebsiteClickListener implements View.OnClickListener {
	static final String WEBSITE_URL = "https://www.toodledo.com/";
	private final ToodleDoLoginActivity activity;

	WebsiteClickListener(ToodleDoLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(WEBSITE_URL));
		activity.startActivity(intent);
	}
}
