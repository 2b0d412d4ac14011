package com.talvaza.gurucalendarproject;

/**
 * Starts speech input for the task title. The result comes back to the activity's onActivityResult under
 * request code 0.
 */
class RecognitionTitleClickListener extends SpeechInputListener {
	RecognitionTitleClickListener(ToDoAddModifyActivity activity) {
		super(activity, 0, null);
	}
}
