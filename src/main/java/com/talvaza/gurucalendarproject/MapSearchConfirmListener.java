/*
 * Returns the selected place to the caller as one string under "address_result", or cancels if
 * nothing is selected.
 */
package com.talvaza.gurucalendarproject;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class MapSearchConfirmListener implements View.OnClickListener {
    final MapSearchActivity activity;

    MapSearchConfirmListener(MapSearchActivity activityRef) {
        this.activity = activityRef;
    }

    @Override
    public void onClick(View clickedView) {
        // A negative index means no row was picked.
        if (MapSearchActivity.selectedIndex >= 0) {
            String result;
            PlaceItem selectedPlace = activity.results.get(MapSearchActivity.selectedIndex);
            // Name and address are joined by a newline, for example "Cafe" and "12 Main St" become
            // "Cafe\n12 Main St".
            result = selectedPlace.name + "\n" + selectedPlace.address;
            
            Intent resultIntent = new Intent();
            resultIntent.putExtra("address_result", result);
            activity.setResult(Activity.RESULT_OK, resultIntent);
        } else {
            activity.setResult(Activity.RESULT_CANCELED);
        }
        activity.finish();
    }
}
