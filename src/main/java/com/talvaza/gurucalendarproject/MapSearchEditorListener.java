/*
 * Runs a place search when the keyboard's search action is pressed, in the same way as the search
 * button.
 */
package com.talvaza.gurucalendarproject;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.util.StringUtils;

class MapSearchEditorListener implements TextView.OnEditorActionListener {
    final MapSearchActivity activity;

    MapSearchEditorListener(MapSearchActivity activityRef) {
        this.activity = activityRef;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Any other editor action is ignored here.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager inputManager = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);
            
            // Reads the text from the view that fired the event, not from the activity's field.
            String searchTerm = textView.getText().toString();
            if (!StringUtils.isEmpty(searchTerm)) {
                activity.searchLocations(searchTerm);
            }
            // Both branches return false, so the event is never marked as handled and the editor's
            // default handling still runs.
            return false;
        }
        return false;
    }
}
