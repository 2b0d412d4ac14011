package com.talvaza.gurucalendarproject;

import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;

/**
 * Starts speech input for the event title. The result comes back to the editor's
 * onActivityResult under REQ_CODE_SPEECH_INPUT (1).
 */
class SpeechClickListener implements View.OnClickListener {
	private final EventAddModifyActivity activity;

	SpeechClickListener(EventAddModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		intent.putExtra(RecognizerIntent.EXTRA_PROMPT, activity.getString(StringResourceIds.say_event_name));
		activity.startActivityForResult(intent, EventAddModifyActivity.REQ_CODE_SPEECH_INPUT);
	}
}
