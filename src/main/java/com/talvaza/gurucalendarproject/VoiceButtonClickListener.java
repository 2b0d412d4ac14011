package com.talvaza.gurucalendarproject;

/**
 * Starts speech input for a new to-do. The result comes back to the activity's onActivityResult under
 * request code 1000.
 */
class VoiceButtonClickListener extends SpeechInputListener {
	VoiceButtonClickListener(TodoListActivity activity) {
		super(activity, 1000, null);
	}
}
