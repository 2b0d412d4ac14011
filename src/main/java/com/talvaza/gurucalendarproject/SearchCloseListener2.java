/*
 * Marks the event list's search as collapsed when the search view closes.
 */
package com.talvaza.gurucalendarproject;

import com.actionbarsherlock.widget.SearchView.OnCloseListener;

class SearchCloseListener2 implements OnCloseListener {
    final EventListActivity activity;

    SearchCloseListener2(final EventListActivity activity) {
        this.activity = activity;
    }

    public boolean onClose() {
        this.activity.searchExpanded = false;
        // Returning false lets the search view run its default close handling.
        return false;
    }
}
