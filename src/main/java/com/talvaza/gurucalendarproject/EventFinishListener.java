/*
 * Finishes the event editor when the callback reports completion, without setting a result first.
 */
package com.talvaza.gurucalendarproject;

import com.talvaza.gurucalendarproject.sync.Callback;

class EventFinishListener implements Callback {
    final EventAddModifyActivity activity;

    EventFinishListener(EventAddModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.finish();
    }
}
