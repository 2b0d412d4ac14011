/*
 * Starts a place search from the search button, reading the term from the activity's search input.
 */
package com.talvaza.gurucalendarproject;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.talvaza.gurucalendarproject.util.StringUtils;

class MapSearchButtonListener implements View.OnClickListener {
    final MapSearchActivity activity;

    MapSearchButtonListener(MapSearchActivity activityRef) {
        this.activity = activityRef;
    }

    @Override
    public void onClick(View clickedView) {
        InputMethodManager inputManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is closed first so the results list is not covered when they arrive.
        inputManager.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);
        
        String searchTerm = activity.searchInput.getText().toString();
        // Blank input starts no search and leaves the current results as they are.
        if (!StringUtils.isEmpty(searchTerm)) {
            activity.searchLocations(searchTerm);
        }
    }
}
