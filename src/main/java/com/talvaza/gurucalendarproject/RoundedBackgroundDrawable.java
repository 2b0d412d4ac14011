/*
 * Paints a filled rectangle with rounded corners in one fixed color behind a text view. Its size
 * is taken from the view on each draw.
 */
package com.talvaza.gurucalendarproject;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

class RoundedBackgroundDrawable extends Drawable {
	final PeriodViewActivity activity;

	final TextView view;
	final int color;

	RoundedBackgroundDrawable(PeriodViewActivity activity, TextView view,
			int color) {
		super();

		this.activity = activity;

		this.view = view;
		this.color = color;
	}

	@Override
	public void draw(Canvas canvas) {
		// The size is read from the view, not from the drawable's bounds, so the fill tracks the
		// text view's current width and height.
		float width = view.getWidth();
		float height = view.getHeight();

		RectF rectF = new RectF(0f, 0f, width, height);

		Paint paint = new Paint();
		paint.setColor(color);

		// Both corner radii are 5 pixels; a 100 by 40 view gets a 100 by 40 rounded fill.
		canvas.drawRoundRect(rectF, 5f, 5f, paint);
	}

	@Override
	public int getOpacity() {
		return 0;
	}

	@Override
	public void setAlpha(int alpha) {

	}

	@Override
	public void setColorFilter(ColorFilter cf) {

	}

}
