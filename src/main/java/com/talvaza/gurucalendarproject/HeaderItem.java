/*
 * A section header row in the event list, holding only the title that the adapter shows in its
 * header layout.
 */
package com.talvaza.gurucalendarproject;

class HeaderItem implements ListItem {
    final EventListActivity activity;
    public String title;

    HeaderItem(final EventListActivity activity, final String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public boolean isHeader() {
        return true;
    }
}
