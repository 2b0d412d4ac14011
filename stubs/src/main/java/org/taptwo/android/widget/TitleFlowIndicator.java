// Stand-in for the ViewFlow library's TitleFlowIndicator (org.taptwo.android.widget), which no
// registry serves: draws the title of the shown page in the middle and its neighbours at the
// sides, following the flow as it scrolls. Text size and colour come from android:textSize and
// android:textColor.
package org.taptwo.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class TitleFlowIndicator extends View {
	private static final int[] ATTRS = { android.R.attr.textSize, android.R.attr.textColor };

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int textColor;
	private TitleProvider titleProvider;
	private ViewFlow viewFlow;
	private int currentPosition;

	public TitleFlowIndicator(Context context) {
		this(context, null);
	}

	public TitleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
		float defaultSize = 15 * context.getResources().getDisplayMetrics().scaledDensity;
		paint.setTextSize(a.getDimension(0, defaultSize));
		textColor = a.getColor(1, Color.DKGRAY);
		a.recycle();
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setTitleProvider(TitleProvider provider) {
		titleProvider = provider;
		invalidate();
	}

	void setViewFlow(ViewFlow flow) {
		viewFlow = flow;
	}

	void onSwitched(int position) {
		currentPosition = position;
		invalidate();
	}

	public int getCurrentPosition() {
		return currentPosition;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = (int) (paint.getFontSpacing() + getPaddingTop() + getPaddingBottom());
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
			height = MeasureSpec.getSize(heightMeasureSpec);
		}
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (titleProvider == null || viewFlow == null || viewFlow.getAdapter() == null) {
			return;
		}
		int width = getWidth();
		int flowWidth = Math.max(viewFlow.getWidth(), 1);
		// The scroll of the flow, in pages.
		float offset = viewFlow.getScrollX() / (float) flowWidth;
		float baseline = (getHeight() - paint.descent() - paint.ascent()) / 2;
		int count = viewFlow.getAdapter().getCount();
		for (int i = 0; i < count; i++) {
			String title = titleProvider.getTitle(i);
			if (title == null) {
				continue;
			}
			float distance = i - offset;
			if (Math.abs(distance) >= 1.5f) {
				continue;
			}
			// Side titles stop at the edges instead of leaving the indicator.
			float half = paint.measureText(title) / 2;
			float x = width / 2f + distance * width / 2f;
			x = Math.max(half + getPaddingLeft(), Math.min(x, width - half - getPaddingRight()));
			paint.setColor(textColor);
			// The shown page's title is drawn full, the others faded.
			paint.setAlpha(Math.abs(distance) < 0.5f ? Color.alpha(textColor) : Color.alpha(textColor) * 2 / 5);
			canvas.drawText(title, x, baseline, paint);
		}
	}
}
