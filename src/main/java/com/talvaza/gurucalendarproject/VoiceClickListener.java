package com.talvaza.gurucalendarproject;

/**
 * Starts speech input for a quick-add task. The result comes back to the activity's onActivityResult under
 * request code 1000.
 */
class VoiceClickListener extends SpeechInputListener {
	VoiceClickListener(TaskForecastActivity activity) {
		super(activity, 1000, null);
	}
}
