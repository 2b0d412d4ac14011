package com.talvaza.gurucalendarproject;

import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;

/**
 * Starts speech input for the task memo. The result comes back to the activity's
 * onActivityResult under request code 1.
 */
class RecognitionMemoClickListener implements View.OnClickListener {
	final ToDoAddModifyActivity activity;

	RecognitionMemoClickListener(ToDoAddModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		activity.startActivityForResult(intent, 1);
	}
}
