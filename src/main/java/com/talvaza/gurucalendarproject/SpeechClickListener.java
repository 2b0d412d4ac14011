package com.talvaza.gurucalendarproject;

/**
 * Starts speech input for the event title. The result comes back to the activity's onActivityResult under
 * request code EventAddModifyActivity.REQ_CODE_SPEECH_INPUT.
 */
class SpeechClickListener extends SpeechInputListener {
	SpeechClickListener(EventAddModifyActivity activity) {
		super(activity, EventAddModifyActivity.REQ_CODE_SPEECH_INPUT, activity.getString(StringResourceIds.say_event_name));
	}
}
