package com.talvaza.gurucalendarproject;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;

/**
 * Starts free-form speech input; the result comes back to the activity's onActivityResult under
 * the given request code. The named speech listeners of each screen extend it.
 */
class SpeechInputListener implements View.OnClickListener {
	private final Activity activity;
	private final int requestCode;
	private final String prompt;

	SpeechInputListener(Activity activity, int requestCode, String prompt) {
		this.activity = activity;
		this.requestCode = requestCode;
		this.prompt = prompt;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		if (prompt != null) {
			intent.putExtra(RecognizerIntent.EXTRA_PROMPT, prompt);
		}
		activity.startActivityForResult(intent, requestCode);
	}
}
