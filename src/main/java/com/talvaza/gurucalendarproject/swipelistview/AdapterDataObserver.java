/*
 * Registered by SwipeListView.setAdapter. On each adapter data change it notifies the list's
 * listener through notifyListChanged, then resets the touch listener's item state.
 */
package com.talvaza.gurucalendarproject.swipelistview;

import android.database.DataSetObserver;

class AdapterDataObserver extends DataSetObserver {
    final SwipeListView listView;

    AdapterDataObserver(SwipeListView listView) {
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        listView.notifyListChanged();
        listView.touchListener.resetItems();
    }
}
