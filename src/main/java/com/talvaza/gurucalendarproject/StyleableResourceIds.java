package com.talvaza.gurucalendarproject;

/**
 * Styleable attribute arrays for obtainStyledAttributes, in ascending attr id order. The
 * position of each attr in an array is the index its reader uses.
 */
public final class StyleableResourceIds {
	/**
	 * Read by SwipeListView.initAttributes: index 0 swipeOpenOnLongPress through 11
	 * swipeDrawableUnchecked.
	 */
	public static final int[] SwipeListView = {
		R.attr.swipeOpenOnLongPress,
		R.attr.swipeAnimationTime,
		R.attr.swipeOffsetLeft,
		R.attr.swipeOffsetRight,
		R.attr.swipeCloseAllItemsWhenMoveList,
		R.attr.swipeFrontView,
		R.attr.swipeBackView,
		R.attr.swipeMode,
		R.attr.swipeActionLeft,
		R.attr.swipeActionRight,
		R.attr.swipeDrawableChecked,
		R.attr.swipeDrawableUnchecked
	};
}
