/*
 * Opens the map search screen with the editor's current location text; the outcome comes back to
 * the editor's onActivityResult under request code 2.
 */
package com.talvaza.gurucalendarproject;

import android.content.Intent;
import android.view.View;

class LocationClickListener implements View.OnClickListener {
    final EventAddModifyActivity activity;

    LocationClickListener(EventAddModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String address = activity.locationField.getText().toString();
        Intent intent = new Intent(activity, MapSearchActivity.class);
        intent.putExtra("LOCATION", address);
        activity.startActivityForResult(intent, 2);
    }
}
