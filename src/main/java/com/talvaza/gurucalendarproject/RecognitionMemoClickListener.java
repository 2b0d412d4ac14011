package com.talvaza.gurucalendarproject;

/**
 * Starts speech input for the task memo. The result comes back to the activity's onActivityResult under
 * request code 1.
 */
class RecognitionMemoClickListener extends SpeechInputListener {
	RecognitionMemoClickListener(ToDoAddModifyActivity activity) {
		super(activity, 1, null);
	}
}
