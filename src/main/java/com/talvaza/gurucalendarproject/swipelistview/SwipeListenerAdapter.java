/*
 * No-op implementation of SwipeListViewListener, for subclassing when only a few callbacks are
 * needed. Each event method does nothing. getItemHeight returns -1, the same value
 * SwipeListView.getItemHeight gives when no listener is set or the position is invalid.
 */
package com.talvaza.gurucalendarproject.swipelistview;

public class SwipeListenerAdapter implements SwipeListViewListener {

	@Override
	public int getItemHeight(int position) { return -1; }

	@Override
	public void onClickBackView(int position) { }

	@Override
	public void onClickFrontView(int position) { }

	@Override
	public void onClosed(int position, boolean fromRight) { }

	@Override
	public void onStartSwipe(int position) { }

	@Override
	public void onStartOpen(int position, int action, boolean right) { }

	@Override
	public void onStartClose(int position, boolean right) { }

	@Override
	public void onChoiceChanged(int position, boolean selected) { }

	@Override
	public void onChoiceStarted() { }

	@Override
	public void onChoiceEnded() { }

	@Override
	public void onListChanged() { }

	@Override
	public void onMove(int position, float x) { }

	@Override
	public void onOpened(int position, boolean toRight) { }

	@Override
	public void onStartScroll() { }

	@Override
	public void onStopScroll() { }

	@Override
	public void onDismiss(int[] reverseSortedPositions) { }
}
