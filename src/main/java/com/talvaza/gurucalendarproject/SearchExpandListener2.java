package com.talvaza.gurucalendarproject;

import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.MenuItem.OnActionExpandListener;
import com.talvaza.gurucalendarproject.app.CalendarDataStore;
import com.talvaza.gurucalendarproject.app.CalendarRepositoryHolder;

/**
 * Tracks whether the search action view is open. Collapsing it also drops the query and the
 * filter, and reloads the unsearched list.
 */
class SearchExpandListener2 implements OnActionExpandListener {
    final EventListActivity activity;

    SearchExpandListener2(final EventListActivity activity) {
        this.activity = activity;
    }

    public boolean onMenuItemActionCollapse(final MenuItem item) {
        this.activity.searchExpanded = false;
        this.activity.query = null;
        this.activity.filterIndex = 0;
        // This reloads the events of the activity's date range, which returns the list to its
        // unsearched state. refreshList must come after the reassignment, or the old list is shown.
        final CalendarDataStore dataSource = CalendarRepositoryHolder.getDataSource();
        this.activity.events.clear();
        this.activity.events = dataSource.queryInstancesBetween(null, null, this.activity.startDate, this.activity.endDate);
        this.activity.refreshList();
        return true;
    }

    public boolean onMenuItemActionExpand(final MenuItem menuItem) {
        this.activity.searchExpanded = true;
        return true;
    }
}
