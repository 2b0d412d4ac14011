/*
 * Handles taps on rows of the swipeable event list: a tap on a row's back view opens the edit menu
 * for that event, and a tap on the front view opens the event. Both read the event id from the tag
 * that the adapter set on the row's title view, and the other swipe callbacks do nothing.
 */
package com.talvaza.gurucalendarproject;

import android.view.View;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.swipelistview.SwipeListenerAdapter;

class SwipeActionListener extends SwipeListenerAdapter {
    final EventListActivity activity;

    SwipeActionListener(final EventListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickBackView(final int position) {
        // Maps the adapter position to a child index as position - (firstVisible - headerCount),
        // and skips positions whose row is not on screen.
        final int n = position - (this.activity.eventListView.getFirstVisiblePosition() - this.activity.eventListView.getHeaderViewsCount());
        if (n >= 0 && n < this.activity.eventListView.getChildCount()) {
            final View child = this.activity.eventListView.getChildAt(n);
            this.activity.listHelper.showEditMenu(child, 1, (Integer)((TextView)child.findViewById(ResourceIds.tvDayListTitle)).getTag());
        }
    }

    @Override
    public void onClickFrontView(final int position) {
        final int n = position - (this.activity.eventListView.getFirstVisiblePosition() - this.activity.eventListView.getHeaderViewsCount());
        if (n >= 0 && n < this.activity.eventListView.getChildCount()) {
            this.activity.openEvent((Integer)((TextView)this.activity.eventListView.getChildAt(n).findViewById(ResourceIds.tvDayListTitle)).getTag());
        }
    }

    @Override
    public void onDismiss(final int[] reverseSortedPositions) {
    }

    @Override
    public void onListChanged() {
    }

    @Override
    public void onMove(final int position, final float x) {
    }

    @Override
    public void onOpened(final int position, final boolean toRight) {
    }

    @Override
    public void onStartOpen(final int position, final int action, final boolean right) {
    }

    @Override
    public void onClosed(final int position, final boolean fromRight) {
    }

    public void onMoveEnd(final int position) {
    }

    @Override
    public void onStartClose(final int position, final boolean right) {
    }
}
