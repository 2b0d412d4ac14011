package com.talvaza.gurucalendarproject;

/**
 * Opens the ToodleDo sign-up page in whichever app handles ACTION_VIEW for it.
 */
class RegisterClickListener extends WebsiteClickListener {
	static final String REGISTER_URL = "https://www.toodledo.com/register.php";

	RegisterClickListener(ToodleDoLoginActivity activity) {
		super(activity, REGISTER_URL);
	}
}
