/*
 * Reacts to taps on rows of the day list's SwipeListView. A tap on the front of a row opens the
 * event's detail, and a tap on the revealed back view shows its edit menu. Both find the on-screen
 * row for the adapter position, read the event id from the title view's tag set by
 * DayEventAdapter, and hand it to DayListActivity. The other swipe callbacks do nothing.
 */
package com.talvaza.gurucalendarproject;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.swipelistview.SwipeListenerAdapter;

class DayListSwipeListener extends SwipeListenerAdapter {
    final DayListActivity dayList;

    DayListSwipeListener(DayListActivity dayList) {
        this.dayList = dayList;
    }

    @Override
    public void onStartOpen(int position, int action, boolean right) {
    }

    @Override
    public void onStartClose(int position, boolean right) {
    }

    @Override
    public void onClickFrontView(int position) {
        // ListView children exist only for visible rows, so the position is shifted by the first
        // visible position less the header count; e.g. first visible 5, no headers, position 7
        // gives child 2.
        int viewIndex = (position - (dayList.listView.getFirstVisiblePosition() - dayList.listView.getHeaderViewsCount()));
        // A position with no on-screen child is logged as a warning and otherwise ignored.
        if (viewIndex < 0 || viewIndex >= dayList.listView.getChildCount()) {
            Log.w("DayListActivity", "Unable to get view for desired position, because it's not being displayed on screen.");
        } else {
            View itemView = dayList.listView.getChildAt(viewIndex);
            TextView tvDayListTitle = (TextView)itemView.findViewById(R.id.tvDayListTitle);
            // The Integer tag set by DayEventAdapter is unboxed to the event id.
            int eventId = (Integer)tvDayListTitle.getTag();
            dayList.openEventDetail(eventId);
        }
    }

    @Override
    public void onClickBackView(int position) {
        // Same lookup as onClickFrontView, but the id goes with the row view to the helper's edit
        // menu instead of to the detail screen.
        int viewIndex = (position - (dayList.listView.getFirstVisiblePosition() - dayList.listView.getHeaderViewsCount()));
        if (viewIndex < 0 || viewIndex >= dayList.listView.getChildCount()) {
            Log.w("DayListActivity", "Unable to get view for desired position, because it's not being displayed on screen.");
        } else {
            View itemView = dayList.listView.getChildAt(viewIndex);
            TextView tvDayListTitle = (TextView)itemView.findViewById(R.id.tvDayListTitle);
            int eventId = (Integer)tvDayListTitle.getTag();
            dayList.helper.showEditMenu(itemView, 0, eventId);
        }
    }

    @Override
    public void onMove(int position, float x) {
    }

    @Override
    public void onClosed(int position, boolean fromRight) {
    }

    @Override
    public void onListChanged() {
    }

    @Override
    public void onOpened(int position, boolean toRight) {
    }

    @Override
    public void onDismiss(int[] reverseSortedPositions) {
    }

    @Override
    public void onStartSwipe(int position) {
    }
}
