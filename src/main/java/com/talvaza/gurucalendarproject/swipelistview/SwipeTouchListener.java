package com.talvaza.gurucalendarproject.swipelistview;

import android.graphics.Rect;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * Touch and scroll listener that SwipeListView creates for itself. A horizontal drag moves the
 * front view of the touched row. On release, a drag past half the row width or a fling runs the
 * action of that side: reveal opens the row to show its back view, dismiss throws it out and
 * reports it, choice toggles the row's checked state. Anything less slides the row back.
 */
public class SwipeTouchListener implements View.OnTouchListener {
	// Swipe modes, as in the swipeMode attribute
	static final int SWIPE_MODE_NONE = 0;
	static final int SWIPE_MODE_BOTH = 1;
	static final int SWIPE_MODE_RIGHT = 2;
	static final int SWIPE_MODE_LEFT = 3;

	// Swipe actions, as in the swipeActionLeft / swipeActionRight attributes
	static final int SWIPE_ACTION_REVEAL = 0;
	static final int SWIPE_ACTION_DISMISS = 1;
	static final int SWIPE_ACTION_CHOICE = 2;

	private final SwipeListView swipeListView;
	private final int frontViewId;
	private final int backViewId;

	private final int slop;
	private final int minFlingVelocity;
	private final int maxFlingVelocity;
	private final long defaultAnimationTime;
	private long animationTime;

	private float leftOffset = 0;
	private float rightOffset = 0;
	private int swipeMode = SWIPE_MODE_BOTH;
	private int swipeActionLeft = SWIPE_ACTION_REVEAL;
	private int swipeActionRight = SWIPE_ACTION_REVEAL;
	private int swipeDrawableChecked = 0;
	private int swipeDrawableUnchecked = 0;
	private StateListDrawable swipeStateListDrawableUnchecked;
	private boolean swipeCloseAllItemsWhenMoveList = true;
	private boolean swipeOpenOnLongPress = true;

	/**
	 * Per adapter position: back view shown, shown by a swipe to the right, and checked.
	 */
	private final List<Boolean> opened = new ArrayList<Boolean>();
	private final List<Boolean> openedRight = new ArrayList<Boolean>();
	private final List<Boolean> checked = new ArrayList<Boolean>();

	/**
	 * True while the list scrolls; no swipe starts then.
	 */
	private boolean listViewMoving;

	// The gesture in progress
	private int downPosition = ListView.INVALID_POSITION;
	private View frontView;
	private float downX;
	private float downY;
	private boolean swiping;
	private int swipeCurrentAction = SWIPE_ACTION_REVEAL;
	private VelocityTracker velocityTracker;
	private int viewWidth = 1;

	public SwipeTouchListener(SwipeListView swipeListView, int frontViewId, int backViewId) {
		this.swipeListView = swipeListView;
		this.frontViewId = frontViewId;
		this.backViewId = backViewId;
		ViewConfiguration vc = ViewConfiguration.get(swipeListView.getContext());
		slop = vc.getScaledTouchSlop();
		minFlingVelocity = vc.getScaledMinimumFlingVelocity();
		maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
		defaultAnimationTime = swipeListView.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
		animationTime = defaultAnimationTime;
	}

	/**
	 * 0 or less restores the default, the system's short animation time.
	 */
	public void setAnimationTime(long animationTime) {
		this.animationTime = animationTime > 0 ? animationTime : defaultAnimationTime;
	}

	public void setOffsetLeft(float offsetLeft) {
		this.leftOffset = offsetLeft;
	}

	public void setOffsetRight(float offsetRight) {
		this.rightOffset = offsetRight;
	}

	public int getLeftAction() {
		return swipeActionLeft;
	}

	public int getRightAction() {
		return swipeActionRight;
	}

	public void setSwipeActionLeft(int action) {
		this.swipeActionLeft = action;
	}

	public void setSwipeActionRight(int action) {
		this.swipeActionRight = action;
	}

	public void setSwipeMode(int swipeMode) {
		this.swipeMode = swipeMode;
	}

	public void setSwipeDrawableCheckedColor(int checked) {
		this.swipeDrawableChecked = checked;
	}

	public void setSwipeDrawableUncheckedColor(int unchecked) {
		this.swipeDrawableUnchecked = unchecked;
	}

	public void setSwipeStateListDrawableUncheckedColor(StateListDrawable unchecked) {
		this.swipeStateListDrawableUnchecked = unchecked;
	}

	public void setSwipeCloseAllItemsWhenMoveList(boolean swipeCloseAllItemsWhenMoveList) {
		this.swipeCloseAllItemsWhenMoveList = swipeCloseAllItemsWhenMoveList;
	}

	public void setSwipeOpenOnLongPress(boolean swipeOpenOnLongPress) {
		this.swipeOpenOnLongPress = swipeOpenOnLongPress;
	}

	/**
	 * Swiping is off in mode none and while the list scrolls.
	 */
	public boolean canSwipe() {
		return swipeMode != SWIPE_MODE_NONE && !listViewMoving;
	}

	/**
	 * Forgets every open and checked row, one entry per adapter position.
	 */
	public void resetItems() {
		opened.clear();
		openedRight.clear();
		checked.clear();
		ensureSize();
	}

	private void ensureSize() {
		ListAdapter adapter = swipeListView.getAdapter();
		int count = adapter != null ? adapter.getCount() : 0;
		while (opened.size() < count) {
			opened.add(false);
			openedRight.add(false);
			checked.add(false);
		}
	}

	private boolean isOpened(int position) {
		return position >= 0 && position < opened.size() && opened.get(position);
	}

	private boolean isChecked(int position) {
		return position >= 0 && position < checked.size() && checked.get(position);
	}

	public int getCountSelected() {
		int count = 0;
		for (Boolean b : checked) {
			if (b) count++;
		}
		return count;
	}

	public List<Integer> getPositionsSelected() {
		List<Integer> list = new ArrayList<Integer>();
		for (int i = 0; i < checked.size(); i++) {
			if (checked.get(i)) list.add(i);
		}
		return list;
	}

	/**
	 * Unchecks every row and redraws the visible ones. The list's own choices are left to the
	 * list, which clears them when its action mode ends.
	 */
	public void clearSelection() {
		boolean hadSelection = getCountSelected() > 0;
		for (int i = 0; i < checked.size(); i++) {
			checked.set(i, false);
		}
		int first = swipeListView.getFirstVisiblePosition();
		for (int i = 0; i < swipeListView.getChildCount(); i++) {
			View front = swipeListView.getChildAt(i).findViewById(frontViewId);
			if (front != null) {
				setChoiceBackground(front, first + i);
			}
		}
		if (hadSelection) {
			swipeListView.notifyChoiceEnded();
		}
	}

	/**
	 * Called by the adapter for each row it hands out: places the front view where the row's open
	 * state says and paints its checked state, as the view may have shown another row before.
	 */
	public void updateItem(View frontView, int position) {
		ensureSize();
		if (frontView == null) {
			return;
		}
		float x = 0;
		if (isOpened(position)) {
			x = openedPosition(openedRight.get(position));
		}
		ViewHelper.setTranslationX(frontView, x);
		setChoiceBackground(frontView, position);
	}

	private void setChoiceBackground(View front, int position) {
		if (isChecked(position)) {
			front.setBackgroundColor(swipeDrawableChecked);
		} else if (swipeStateListDrawableUnchecked != null) {
			front.setBackgroundDrawable(swipeStateListDrawableUnchecked.getConstantState().newDrawable());
		} else {
			front.setBackgroundColor(swipeDrawableUnchecked);
		}
	}

	private float openedPosition(boolean toRight) {
		int width = swipeListView.getWidth();
		return toRight ? width - rightOffset : -width + leftOffset;
	}

	public void closeOpenedItems() {
		int first = swipeListView.getFirstVisiblePosition();
		int last = swipeListView.getLastVisiblePosition();
		for (int i = 0; i < opened.size(); i++) {
			if (opened.get(i)) {
				if (i >= first && i <= last) {
					View front = swipeListView.getChildAt(i - first).findViewById(frontViewId);
					if (front != null) {
						closeAnimate(front, i);
						continue;
					}
				}
				opened.set(i, false);
			}
		}
	}

	/**
	 * Flips the checked state of a row, keeping the list's own check state (and with it a
	 * multi-choice action mode) in step.
	 */
	private void swapChoiceState(View front, int position) {
		ensureSize();
		if (position < 0 || position >= checked.size()) {
			return;
		}
		int before = getCountSelected();
		boolean nowChecked = !checked.get(position);
		checked.set(position, nowChecked);
		if (before == 0 && nowChecked) {
			swipeListView.notifyChoiceStarted();
		}
		if (Build.VERSION.SDK_INT >= 11 && swipeListView.getChoiceMode() != AbsListView.CHOICE_MODE_NONE) {
			swipeListView.setItemChecked(position, nowChecked);
		}
		swipeListView.notifyChoiceChanged(position, nowChecked);
		if (before == 1 && !nowChecked) {
			swipeListView.notifyChoiceEnded();
		}
		if (front != null) {
			setChoiceBackground(front, position);
		}
	}

	private void openAnimate(View front, final int position, final boolean toRight) {
		ensureSize();
		if (position < 0 || position >= opened.size()) {
			return;
		}
		swipeListView.notifyStartOpen(position, SWIPE_ACTION_REVEAL, toRight);
		opened.set(position, true);
		openedRight.set(position, toRight);
		animateTo(front, openedPosition(toRight), new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				swipeListView.notifyOpened(position, toRight);
			}
		});
	}

	private void closeAnimate(View front, final int position) {
		final boolean fromRight = openedRight.get(position);
		swipeListView.notifyStartClose(position, fromRight);
		opened.set(position, false);
		animateTo(front, 0, new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				swipeListView.notifyClosed(position, fromRight);
			}
		});
	}

	private void animateTo(View view, float x, Animator.AnimatorListener listener) {
		ViewPropertyAnimator.animate(view).translationX(x).setDuration(animationTime).setListener(listener);
	}

	/**
	 * Runs the action of the released swipe on the row.
	 */
	private void finishSwipe(final View front, final int position, boolean swap, boolean toRight) {
		if (swipeCurrentAction == SWIPE_ACTION_REVEAL) {
			if (swap && !isOpened(position)) {
				openAnimate(front, position, toRight);
			} else if (swap || !isOpened(position)) {
				if (isOpened(position)) {
					closeAnimate(front, position);
				} else {
					animateTo(front, 0, null);
				}
			} else {
				animateTo(front, openedPosition(openedRight.get(position)), null);
			}
		} else if (swipeCurrentAction == SWIPE_ACTION_DISMISS && swap) {
			animateTo(front, toRight ? swipeListView.getWidth() : -swipeListView.getWidth(), new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					// The listener removes the row; the view goes back for reuse.
					ViewHelper.setTranslationX(front, 0);
					swipeListView.notifyDismiss(new int[] { position });
				}
			});
		} else {
			animateTo(front, 0, null);
			if (swipeCurrentAction == SWIPE_ACTION_CHOICE && swap) {
				swapChoiceState(front, position);
			}
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		if (!canSwipe()) {
			return false;
		}
		viewWidth = Math.max(swipeListView.getWidth(), 1);

		switch (motionEvent.getActionMasked()) {
		case MotionEvent.ACTION_DOWN: {
			resetGesture();
			// The event comes in the list's own coordinates, from its intercept or its dispatch
			int childCount = swipeListView.getChildCount();
			int x = (int) motionEvent.getX();
			int y = (int) motionEvent.getY();
			Rect rect = new Rect();
			for (int i = 0; i < childCount; i++) {
				View child = swipeListView.getChildAt(i);
				child.getHitRect(rect);
				if (!rect.contains(x, y)) {
					continue;
				}
				int position = swipeListView.getPositionForView(child);
				ListAdapter adapter = swipeListView.getAdapter();
				View front = child.findViewById(frontViewId);
				if (position == ListView.INVALID_POSITION || adapter == null || !adapter.isEnabled(position) || front == null) {
					break;
				}
				ensureSize();
				downPosition = position;
				frontView = front;
				setClickListeners(child, front, position);
				downX = motionEvent.getRawX();
				downY = motionEvent.getRawY();
				velocityTracker = VelocityTracker.obtain();
				velocityTracker.addMovement(motionEvent);
				break;
			}
			return false;
		}

		case MotionEvent.ACTION_MOVE: {
			if (velocityTracker == null || downPosition == ListView.INVALID_POSITION) {
				break;
			}
			velocityTracker.addMovement(motionEvent);
			float deltaX = motionEvent.getRawX() - downX;
			float deltaY = motionEvent.getRawY() - downY;
			boolean open = isOpened(downPosition);

			if (!swiping) {
				// A closed row moves only in the directions the mode allows
				if (!open && ((swipeMode == SWIPE_MODE_LEFT && deltaX > 0) || (swipeMode == SWIPE_MODE_RIGHT && deltaX < 0))) {
					return false;
				}
				if (Math.abs(deltaX) > slop && Math.abs(deltaY) < Math.abs(deltaX)) {
					swiping = true;
					if (open) {
						swipeCurrentAction = SWIPE_ACTION_REVEAL;
					} else {
						swipeCurrentAction = deltaX > 0 ? swipeActionRight : swipeActionLeft;
					}
					swipeListView.requestDisallowInterceptTouchEvent(true);
					frontView.setPressed(false);
					frontView.cancelLongPress();
					swipeListView.notifyStartSwipe(downPosition);
				}
			}

			if (swiping) {
				float x = deltaX;
				if (open) {
					x += openedPosition(openedRight.get(downPosition));
				} else if ((swipeMode == SWIPE_MODE_LEFT && x > 0) || (swipeMode == SWIPE_MODE_RIGHT && x < 0)) {
					x = 0;
				}
				ViewHelper.setTranslationX(frontView, x);
				swipeListView.notifyMove(downPosition, deltaX);
				return true;
			}
			break;
		}

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL: {
			if (!swiping || velocityTracker == null || downPosition == ListView.INVALID_POSITION) {
				resetGesture();
				swipeListView.resetTouchMode();
				break;
			}
			float deltaX = motionEvent.getRawX() - downX;
			velocityTracker.addMovement(motionEvent);
			velocityTracker.computeCurrentVelocity(1000);
			float velocityX = velocityTracker.getXVelocity();
			float absVelocityX = Math.abs(velocityX);
			float absVelocityY = Math.abs(velocityTracker.getYVelocity());

			boolean swap = false;
			boolean toRight = false;
			if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
				if (minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity && absVelocityY < absVelocityX
						&& (velocityX > 0) == (deltaX > 0)) {
					swap = true;
					toRight = velocityX > 0;
				} else if (Math.abs(deltaX) > viewWidth / 2) {
					swap = true;
					toRight = deltaX > 0;
				}
			}
			// A closed row goes only to the side the mode allows
			if (!isOpened(downPosition) && swap && ((swipeMode == SWIPE_MODE_LEFT && toRight) || (swipeMode == SWIPE_MODE_RIGHT && !toRight))) {
				swap = false;
			}
			// An open row only closes, whichever way it is thrown
			if (isOpened(downPosition) && swap && toRight == openedRight.get(downPosition)) {
				swap = false;
			}
			finishSwipe(frontView, downPosition, swap, toRight);

			resetGesture();
			swipeListView.resetTouchMode();
			return true;
		}
		}
		return false;
	}

	private void resetGesture() {
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
		swiping = false;
		downPosition = ListView.INVALID_POSITION;
		frontView = null;
	}

	/**
	 * Taps on the front and back views go to the list's listener. A long press on the front view
	 * opens the row when swipeOpenOnLongPress is set.
	 */
	private void setClickListeners(View row, final View front, final int position) {
		front.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				swipeListView.notifyClickFrontView(position);
			}
		});
		if (swipeOpenOnLongPress) {
			front.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					// Opens to the side whose action is reveal, the right one when both or neither are
					if (!isOpened(position)) {
						openAnimate(front, position, swipeActionRight == SWIPE_ACTION_REVEAL || swipeActionLeft != SWIPE_ACTION_REVEAL);
					}
					return true;
				}
			});
		} else {
			front.setOnLongClickListener(null);
			front.setLongClickable(false);
		}
		View back = row.findViewById(backViewId);
		if (back != null) {
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					swipeListView.notifyClickBackView(position);
				}
			});
		}
	}

	/**
	 * Scroll listener for the same list: a scroll closes open rows when so set and blocks swipes
	 * until the list comes to rest.
	 */
	public AbsListView.OnScrollListener getScrollListener() {
		return new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView absListView, int scrollState) {
				if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
					if (swiping) {
						return;
					}
					listViewMoving = true;
					if (swipeCloseAllItemsWhenMoveList) {
						closeOpenedItems();
					}
					swipeListView.notifyStartScroll();
				} else if (scrollState == SCROLL_STATE_IDLE) {
					listViewMoving = false;
					resetGesture();
					swipeListView.resetTouchMode();
					swipeListView.notifyStopScroll();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		};
	}
}
