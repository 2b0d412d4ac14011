package com.talvaza.gurucalendarproject;

/**
 * Starts speech input for the anniversary title. The result comes back to the activity's onActivityResult under
 * request code 1000.
 */
class SpeechRecognitionListener extends SpeechInputListener {
	SpeechRecognitionListener(AnniversaryAddModifyActivity activity) {
		super(activity, 1000, null);
	}
}
