package com.talvaza.gurucalendarproject;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the ToodleDo website (or another of its pages) in whichever app handles ACTION_VIEW for it.
 */
class WebsiteClickListener implements View.OnClickListener {
	static final String WEBSITE_URL = "https://www.toodledo.com/";
	private final ToodleDoLoginActivity activity;
	private final String url;

	WebsiteClickListener(ToodleDoLoginActivity activity) {
		this(activity, WEBSITE_URL);
	}

	WebsiteClickListener(ToodleDoLoginActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		activity.startActivity(intent);
	}
}
