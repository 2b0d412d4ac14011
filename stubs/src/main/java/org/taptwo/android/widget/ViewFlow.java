// Stand-in for the ViewFlow library's ViewFlow (org.taptwo.android.widget), which no registry
// serves: a horizontal flow of the adapter's pages, one on screen at a time, switched by a
// sideways swipe and shown by a TitleFlowIndicator.
package org.taptwo.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.Scroller;

public class ViewFlow extends ViewGroup {
	private static final int SNAP_VELOCITY = 1000;

	private Adapter adapter;
	private TitleFlowIndicator indicator;
	private final Scroller scroller;
	private final int touchSlop;
	private VelocityTracker velocityTracker;
	private int currentScreen;
	private int nextScreen = -1;
	private float lastMotionX;
	private float lastMotionY;
	private boolean dragging;
	private int lastWidth;

	public ViewFlow(Context context) {
		this(context, null);
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/**
	 * Builds every page at once, so their views can be looked up right after this call, and
	 * shows the page at initialPosition.
	 */
	public void setAdapter(Adapter adapter, int initialPosition) {
		// Unlike the library's ViewFlow, this registers no data set observer on the adapter, so
		// pages are not rebuilt when the adapter's data changes after this call.
		this.adapter = adapter;
		removeAllViews();
		// The library's ViewFlow keeps only a side buffer of pages on each side of the shown one.
		// This stub builds every page the adapter has.
		for (int i = 0; i < adapter.getCount(); i++) {
			View page = adapter.getView(i, null, this);
			addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		setSelection(initialPosition);
	}

	public Adapter getAdapter() {
		return adapter;
	}

	public void setFlowIndicator(TitleFlowIndicator indicator) {
		this.indicator = indicator;
		indicator.setViewFlow(this);
		indicator.onSwitched(currentScreen);
	}

	public void setSelection(int position) {
		int count = getChildCount();
		if (count == 0) {
			return;
		}
		currentScreen = Math.max(0, Math.min(position, count - 1));
		nextScreen = -1;
		scroller.forceFinished(true);
		scrollTo(currentScreen * getWidth(), 0);
		if (indicator != null) {
			indicator.onSwitched(currentScreen);
		}
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(width, height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
		}
		if (width != lastWidth) {
			lastWidth = width;
			scrollTo(currentScreen * width, 0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastMotionX = ev.getX();
			lastMotionY = ev.getY();
			dragging = !scroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(ev.getX() - lastMotionX);
			float dy = Math.abs(ev.getY() - lastMotionY);
			// Only a sideways drag belongs to the flow; a vertical one stays with the page.
			if (dx > touchSlop && dx > dy) {
				dragging = true;
				lastMotionX = ev.getX();
			}
			break;
		default:
			dragging = false;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (getChildCount() == 0) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			scroller.forceFinished(true);
			lastMotionX = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			int delta = (int) (lastMotionX - ev.getX());
			lastMotionX = ev.getX();
			int max = (getChildCount() - 1) * getWidth();
			int x = Math.max(0, Math.min(getScrollX() + delta, max));
			scrollTo(x, 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.computeCurrentVelocity(1000);
			int velocity = (int) velocityTracker.getXVelocity();
			if (velocity > SNAP_VELOCITY && currentScreen > 0) {
				snapToScreen(currentScreen - 1);
			} else if (velocity < -SNAP_VELOCITY && currentScreen < getChildCount() - 1) {
				snapToScreen(currentScreen + 1);
			} else {
				int width = Math.max(getWidth(), 1);
				snapToScreen((getScrollX() + width / 2) / width);
			}
			velocityTracker.recycle();
			velocityTracker = null;
			dragging = false;
			break;
		}
		return true;
	}

	private void snapToScreen(int screen) {
		nextScreen = Math.max(0, Math.min(screen, getChildCount() - 1));
		int delta = nextScreen * getWidth() - getScrollX();
		scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		} else if (nextScreen != -1) {
			currentScreen = nextScreen;
			nextScreen = -1;
			if (indicator != null) {
				indicator.onSwitched(currentScreen);
			}
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (indicator != null) {
			indicator.invalidate();
		}
	}
}
