/*
 * Ends the map search screen with RESULT_CANCELED, so the calling screen gets no address.
 */
package com.talvaza.gurucalendarproject;

import android.app.Activity;
import android.view.View;

class MapSearchCancelListener implements View.OnClickListener {
    final MapSearchActivity activity;

    MapSearchCancelListener(MapSearchActivity activityRef) {
        this.activity = activityRef;
    }

    @Override
    public void onClick(View clickedView) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
