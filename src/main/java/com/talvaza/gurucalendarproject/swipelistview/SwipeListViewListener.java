package com.talvaza.gurucalendarproject.swipelistview;

/**
 * Callbacks from SwipeListView. Position-based callbacks never receive ListView.INVALID_POSITION,
 * and none of them fire while no listener is set. getItemHeight is the only one whose return value
 * is used, and -1 is what the view falls back to without a listener. Choice, scroll, list-change
 * and dismiss callbacks carry no single position.
 */
public interface SwipeListViewListener {

	/**
	 * Called when user clicks on front view.
	 * 
	 * @param position
	 */
	public void onClickFrontView(int position);

	/**
	 * Called when user clicks on back view.
	 * 
	 * @param position
	 */
	public void onClickBackView(int position);

	/**
	 * Called when open animation finishes.
	 * 
	 * @param position
	 * @param toRight
	 */
	public void onOpened(int position, boolean toRight);

	/**
	 * Called when close animation finishes.
	 * 
	 * @param position
	 * @param fromRight
	 */
	public void onClosed(int position, boolean fromRight);

	/**
	 * Called to determine the size of a row in a given position.
	 * 
	 * @param position
	 */
	public int getItemHeight(int position);

	/**
	 * Called when open starts.
	 * 
	 * @param position
	 * @param action
	 * @param right
	 */
	public void onStartOpen(int position, int action, boolean right);

	/**
	 * Called when close animation starts.
	 * 
	 * @param position
	 * @param right
	 */
	public void onStartClose(int position, boolean right);

	/**
	 * Called when user is moving an item.
	 * 
	 * @param position
	 * @param x
	 */
	public void onMove(int position, float x);

	/**
	 * Called when choice mode changes.
	 * 
	 * @param position
	 * @param selected
	 */
	public void onChoiceChanged(int position, boolean selected);

	/**
	 * Called when choice mode starts.
	 */
	public void onChoiceStarted();

	/**
	 * Called when choice mode ends.
	 */
	public void onChoiceEnded();

	/**
	 * Called when user starts swiping an item.
	 */
	public void onStartSwipe(int position);

	/**
	 * Called when the list starts scrolling.
	 */
	public void onStartScroll();

	/**
	 * Called when the list stops scrolling.
	 */
	public void onStopScroll();

	/**
	 * Called when the list changes. Useful to reset a state.
	 */
	public void onListChanged();

	/**
	 * Called when list items are dismissed.
	 *
	 * @param reverseSortedPositions positions in the adapter
	 */
	public void onDismiss(int[] reverseSortedPositions);
}
