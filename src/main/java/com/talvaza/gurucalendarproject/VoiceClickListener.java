package com.talvaza.gurucalendarproject;

import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;

/**
 * Starts speech input for a quick-add task. The result comes back to the activity's
 * onActivityResult under request code 1000.
 */
class VoiceClickListener implements View.OnClickListener {
	final TaskForecastActivity activity;

	VoiceClickListener(TaskForecastActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		activity.startActivityForResult(intent, 1000);
	}
}
