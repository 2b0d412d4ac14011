/*
 * ListView that decides, for each touch gesture, whether a drag is a horizontal swipe of a row or
 * a vertical scroll of the list. Row swipes go to a SwipeTouchListener and scrolls go to the
 * ListView itself. Every constructor runs initAttributes, which resolves the front and back child
 * view ids, reads styling attributes, and builds and configures that touch listener; it is also
 * installed as the view's touch and scroll listener. Almost every public setter simply forwards to
 * it. The touch listener calls back through the protected notify methods, which forward to the
 * optional SwipeListViewListener. touchMode is the gesture state shared by onInterceptTouchEvent,
 * detectSwipeDirection and resetTouchMode.
 */
package com.talvaza.gurucalendarproject.swipelistview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.talvaza.gurucalendarproject.StyleableResourceIds;

import java.util.List;

/**
 * ListView subclass that provides the swipe behavior
 */
public class SwipeListView extends ListView {

	// Touch states: no movement yet, horizontal movement, vertical movement
	private static final int TOUCH_STATE_REST = 0;
	private static final int TOUCH_STATE_SCROLLING_X = 1;
	private static final int TOUCH_STATE_SCROLLING_Y = 2;

	/**
	 * Minimum finger travel in pixels, taken from the paging touch slop, before a move counts as
	 * horizontal or vertical.
	 */
	private int touchSlop;
	/**
	 * Reference point for slop checks. It is set on ACTION_DOWN and moved to the current point
	 * whenever a direction is detected.
	 */
	private float downX;
	private float downY;
	private int touchMode = TOUCH_STATE_REST;
	/**
	 * May be null; every notify method checks it before forwarding.
	 */
	private SwipeListViewListener listener;
	/**
	 * Created in initAttributes; package-visible so AdapterDataObserver can reset its items.
	 */
	SwipeTouchListener touchListener;

	/**
	 * Ids of the row's front and back child views. A value of 0 means unset and triggers the
	 * fallback lookup in initAttributes.
	 */
	int frontViewId = 0;
	int backViewId = 0;

	/**
	 * The ids set here survive initAttributes(null), which falls back to the default identifiers
	 * only when either id is 0. Note the argument order: the back id comes before the front id.
	 */
	public SwipeListView(Context context, int backViewId, int frontViewId) {
		super(context);
        this.frontViewId = frontViewId;
        this.backViewId = backViewId;
        initAttributes(null);
	}

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(attrs);
	}

	public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(attrs);
	}

	/**
	 * @see android.widget.ListView#onInterceptTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning true takes the gesture away from the rows so the list scrolls; returning false
		// lets the children and the touch listener keep it.
		int action = MotionEventCompat.getActionMasked(ev);
		final float x = ev.getX();
		final float y = ev.getY();

		// When the view is disabled or canSwipe() is false, the ListView's own interception is
		// used unchanged.
		if (isEnabled() && touchListener.canSwipe()) {

			// Once a horizontal swipe is detected, every later event goes straight to the touch
			// listener, and its result decides interception.
			if (touchMode == TOUCH_STATE_SCROLLING_X) {
				return touchListener.onTouch(this, ev);
			}

			switch (action) {
			case MotionEvent.ACTION_DOWN:
				// The touch listener also gets the down event. Then the state is reset and the
				// start point saved, and the base class still sees the event so its own gesture
				// tracking starts, but nothing is intercepted yet.
				touchListener.onTouch(this, ev);
				touchMode = TOUCH_STATE_REST;
				downX = x;
				downY = y;
				super.onInterceptTouchEvent(ev);
				return false;

			case MotionEvent.ACTION_CANCEL:
				touchMode = TOUCH_STATE_REST;
				break;

			case MotionEvent.ACTION_UP:
				touchListener.onTouch(this, ev);
				// The release is intercepted only if the gesture had become a vertical scroll.
				return touchMode == TOUCH_STATE_SCROLLING_Y;

			case MotionEvent.ACTION_MOVE:
				// Example with a slop of 16: a move of 20 px sideways and 5 px down sets
				// horizontal mode, so later events go to the touch listener. A move of 5 px
				// sideways and 20 px down sets vertical mode and is intercepted at once.
				detectSwipeDirection(x, y);
				return touchMode == TOUCH_STATE_SCROLLING_Y;

			default:
				break;

			}

		}

		// Reached for ACTION_CANCEL, for other actions, and whenever swiping is unavailable.
		return super.onInterceptTouchEvent(ev);

	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Items are reset for the new adapter, and an observer is registered so later data changes
		// reset them too. adapter must not be null because it is dereferenced here.
		super.setAdapter(adapter);
		touchListener.resetItems();
		adapter.registerDataSetObserver(new AdapterDataObserver(this));
	}

	// ======================================================================
	// Public methods
	// ======================================================================

	/**
	 * Defines animation time when the user gives up or throw an item of the
	 * list
	 * 
	 * @param animationTime
	 */
	public void setAnimationTime(long animationTime) {
		touchListener.setAnimationTime(animationTime);
	}

	/**
	 * Defines left offset of the item
	 * 
	 * @param offsetLeft
	 */
	public void setOffsetLeft(float offsetLeft) {
		touchListener.setOffsetLeft(offsetLeft);
	}

	/**
	 * Defines right offset of the item
	 * 
	 * @param offsetRight
	 */
	public void setOffsetRight(float offsetRight) {
		touchListener.setOffsetRight(offsetRight);
	}

	/**
	 * Return action on left
	 * 
	 * @return Action
	 */
	public int getSwipeActionLeft() {
		return touchListener.getLeftAction();
	}

	/**
	 * Return action on right
	 * 
	 * @return Action
	 */
	public int getSwipeActionRight() {
		return touchListener.getRightAction();
	}

	/**
	 * Set action on left
	 * 
	 * @param action
	 *            Action
	 */
	public void setSwipeActionLeft(int action) {
		touchListener.setSwipeActionLeft(action);
	}

	/**
	 * Set action on right
	 * 
	 * @param action
	 *            Action
	 */
	public void setSwipeActionRight(int action) {
		touchListener.setSwipeActionRight(action);
	}

	/**
	 * Set swipe mode
	 * 
	 * @param swipeMode
	 */
	public void setSwipeMode(int swipeMode) {
		touchListener.setSwipeMode(swipeMode);
	}

	/**
	 * Set the color of the swipe drawable for checked items
	 * 
	 * @param checked
	 *            Color
	 */
	public void setSwipeDrawableCheckedColor(int checked) {
		touchListener.setSwipeDrawableCheckedColor(checked);
	}

	/**
	 * Set the color of the swipe drawable for unchecked items
	 * 
	 * @param unchecked
	 *            Color
	 */
	public void setSwipeDrawableUncheckedColor(int unchecked) {
		touchListener.setSwipeDrawableUncheckedColor(unchecked);
	}

	/**
	 * Set the state list drawable for unchecked items
	 * 
	 * @param unchecked
	 *            Drawable
	 */
	public void setSwipeStateListDrawableUncheckedColor(StateListDrawable unchecked) {
		touchListener.setSwipeStateListDrawableUncheckedColor(unchecked);
	}

	/**
	 * Sets the swipe close all item when touch event is in the list
	 * 
	 * @param swipeCloseAllItemsWhenMoveList
	 */
	public void setSwipeCloseAllItemsWhenMoveList(boolean swipeCloseAllItemsWhenMoveList) {
		touchListener.setSwipeCloseAllItemsWhenMoveList(swipeCloseAllItemsWhenMoveList);
	}

	/**
	 * Set if the user can open an item with a long press or not
	 * 
	 * @param swipeOpenOnLongPress
	 */
	public void setSwipeOpenOnLongPress(boolean swipeOpenOnLongPress) {
		touchListener.setSwipeOpenOnLongPress(swipeOpenOnLongPress);
	}

	/**
	 * Set the listener to get open and close action events
	 * 
	 * @param l
	 *            Listener
	 */
	public void setSwipeListViewListener(SwipeListViewListener l) {
		listener = l;
	}

	/**
	 * Close all opened items
	 */
	public void closeOpenedItems() {
		touchListener.closeOpenedItems();
	}

	/**
	 * Uncheck all selected items
	 */
	public void clearSelection() {
		touchListener.clearSelection();
	}

	/**
	 * Count selected
	 */
	public int getCountSelected() {
		return touchListener.getCountSelected();
	}

	/**
	 * Positions selected
	 */
	public List<Integer> getPositionsSelected() {
		return touchListener.getPositionsSelected();
	}

	/**
	 * Update front view item. Useful from custom adapters
	 * 
	 * @param v
	 *            View
	 */
	public void updateItemView(View v, int position) {
		// v is a whole row view; only its front child, found by frontViewId, is passed to the
		// touch listener.
		View frontView = v.findViewById(frontViewId);
		touchListener.updateItem(frontView, position);
	}

	// ======================================================================
	// Notify events
	// ======================================================================
	protected void notifyClickFrontView(int position) {
		// Position-based notifications are dropped when no listener is set or the position is
		// INVALID_POSITION; the other notifications below check only the listener.
		if (listener != null && position != ListView.INVALID_POSITION) {
			listener.onClickFrontView(position);
		}
	}

	protected void notifyMove(int position, float x) {
		if (listener != null && position != ListView.INVALID_POSITION) {
			listener.onMove(position, x);
		}
	}

	protected void notifyStartOpen(int position, int action, boolean right) {
		if (listener != null && position != ListView.INVALID_POSITION) {
			listener.onStartOpen(position, action, right);
		}
	}

	protected void notifyStartClose(int position, final boolean right) {
		if (listener != null && position != ListView.INVALID_POSITION) {
			listener.onStartClose(position, right);
		}
	}

	protected void notifyChoiceChanged(int pos, boolean state) {
		if (listener != null && pos != ListView.INVALID_POSITION) {
			listener.onChoiceChanged(pos, state);
		}
	}

	protected void notifyChoiceStarted() {
		if (listener != null) {
			listener.onChoiceStarted();
		}
	}

	protected void notifyChoiceEnded() {
		if (listener != null) {
			listener.onChoiceEnded();
		}
	}

	protected void notifyClosed(int position, boolean fromRight) {
		if (listener != null && position != ListView.INVALID_POSITION) {
			listener.onClosed(position, fromRight);
		}
	}

	protected void notifyOpened(int position, boolean toRight) {
		if (listener != null && position != ListView.INVALID_POSITION) {
			listener.onOpened(position, toRight);
		}

	}

	protected void notifyStartSwipe(int position) {
		if (listener != null && position != ListView.INVALID_POSITION) {
			listener.onStartSwipe(position);
		}
	}

	protected void notifyStartScroll() {
		if (listener != null) {
			listener.onStartScroll();
		}
	}

	protected void notifyStopScroll() {
		if (listener != null) {
			listener.onStopScroll();
		}
	}

	protected void notifyListChanged() {
		if (listener != null) {
			listener.onListChanged();
		}
	}

	protected void notifyDismiss(int[] selected) {
		if (listener != null) {
			listener.onDismiss(selected);
		}
	}

	protected void notifyClickBackView(int position) {
		if (listener != null && position != ListView.INVALID_POSITION) {
			listener.onClickBackView(position);
		}
	}

	protected int getItemHeight(int position) {
		if (listener != null && position != ListView.INVALID_POSITION) {
			return listener.getItemHeight(position);
		}
		// -1 means no listener could supply a height, either because none is set or because the
		// position is invalid.
		return -1;
	}

	/**
	 * Puts the gesture state back to rest without moving the start point, so a later move is
	 * classified against the old downX and downY.
	 */
	public void resetTouchMode() {
		touchMode = TOUCH_STATE_REST;
	}

	// ======================================================================
	// Private
	// ======================================================================

	/**
	 * Init ListView attributes
	 * 
	 * @param attrs
	 */
	private void initAttributes(AttributeSet attrs) {
		// Defaults used when no attributes are given, as in the programmatic constructor. An
		// animation time of 0 leaves the touch listener's own default in place.
		int swipeMode = 1;
		boolean swipeOpenOnLongPress = true;
		boolean swipeCloseAllItemsWhenMoveList = true;
		long animationTime = 0;
		float offsetLeft = 0;
		float offsetRight = 0;
		int swipeActionLeft = 0;
		int swipeActionRight = 0;
		int swipeDrawableChecked = 0;
		int swipeDrawableUnchecked = 0;

		if (attrs != null) {
			// These indices are positions in the StyleableResourceIds.SwipeListView array, so they
			// must stay in step with its order. The styled array is recycled once it has been
			// read.
			TypedArray styled = getContext().obtainStyledAttributes(attrs, StyleableResourceIds.SwipeListView);
			swipeMode = styled.getInt(7, 1);
			swipeActionLeft = styled.getInt(8, 0);
			swipeActionRight = styled.getInt(9, 0);
			offsetLeft = styled.getDimension(2, 0);
			offsetRight = styled.getDimension(3, 0);
			swipeOpenOnLongPress = styled.getBoolean(0, true);
			animationTime = styled.getInteger(1, 0);
			swipeCloseAllItemsWhenMoveList = styled.getBoolean(4, true);
			swipeDrawableChecked = styled.getColor(10, 0);
			swipeDrawableUnchecked = styled.getColor(11, 0);
			frontViewId = styled.getResourceId(5, 0);
			backViewId = styled.getResourceId(6, 0);
			styled.recycle();
		}

		// Fallback: look up swipelist_frontview and swipelist_backview in the app package. Both
		// ids are replaced together, even if only one was missing, and construction fails if
		// either still resolves to 0.
		if (frontViewId == 0 || backViewId == 0) {
			frontViewId = getContext().getResources().getIdentifier("swipelist_frontview", "id", getContext().getPackageName());
			backViewId = getContext().getResources().getIdentifier("swipelist_backview", "id", getContext().getPackageName());
			if (frontViewId == 0 || backViewId == 0)
				throw new RuntimeException(String.format("You forgot the attributes swipeFrontView or swipeBackView. You can add this attributes or use '%s' and '%s' identifiers",
						"swipelist_frontview", "swipelist_backview"));
		}

		ViewConfiguration configuration = ViewConfiguration.get(getContext());
		touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);

		touchListener = new SwipeTouchListener(this, frontViewId, backViewId);
		// Only a positive time is applied, so 0 keeps the listener's own default.
		if (animationTime > 0)
			touchListener.setAnimationTime(animationTime);
		touchListener.setOffsetRight(offsetRight);
		touchListener.setOffsetLeft(offsetLeft);
		touchListener.setSwipeActionLeft(swipeActionLeft);
		touchListener.setSwipeActionRight(swipeActionRight);
		touchListener.setSwipeMode(swipeMode);
		touchListener.setSwipeCloseAllItemsWhenMoveList(swipeCloseAllItemsWhenMoveList);
		touchListener.setSwipeOpenOnLongPress(swipeOpenOnLongPress);
		touchListener.setSwipeDrawableCheckedColor(swipeDrawableChecked);
		touchListener.setSwipeDrawableUncheckedColor(swipeDrawableUnchecked);
		// The same object gets the view's touch events and, through its scroll listener, the
		// list's scroll events.
		setOnTouchListener(touchListener);
		setOnScrollListener(touchListener.getScrollListener());
	}

	/**
	 * Detect swipe direction (horizontal / vertical)
	 * 
	 * @param x
	 * @param y
	 */
	private void detectSwipeDirection(float x, float y) {
		// Distances are measured from the last reference point and cut down to whole pixels before
		// they are compared with the slop.
		int xDiff = (int) Math.abs(x - downX);
		int yDiff = (int) Math.abs(y - downY);

		boolean moveH = xDiff > touchSlop;
		boolean moveV = yDiff > touchSlop;

		if (moveH) {
			touchMode = TOUCH_STATE_SCROLLING_X;
			downX = x;
			downY = y;
		}

		// This is checked after the horizontal test, so when both axes pass the slop in one move,
		// vertical wins. For example, 30 px sideways and 25 px down with a slop of 16 ends in
		// vertical mode.
		if (moveV) {
			touchMode = TOUCH_STATE_SCROLLING_Y;
			downX = x;
			downY = y;
		}
	}
}
