package com.talvaza.gurucalendarproject;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the ToodleDo sign-up page in whichever app handles ACTION_VIEW for it.
 */
class RegisterClickListener implements View.OnClickListener {
	static final String REGISTER_URL = "https://www.toodledo.com/register.php";
	private final ToodleDoLoginActivity activity;

	RegisterClickListener(ToodleDoLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(REGISTER_URL));
		activity.startActivity(intent);
	}
}
