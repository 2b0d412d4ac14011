/*
 * Draws one month as eight equal rows: the title, the weekday names, then six week rows. The
 * adapter calls setMonth for each row it shows, which works out the first day's column and the
 * month's length. onDraw and dayAt both rely on those values and on the same geometry, and the
 * shared selectedDay Calendar is read on every draw.
 */
package com.talvaza.gurucalendarproject.simplemonthview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.talvaza.gurucalendarproject.sync.ThemeColors;
import com.talvaza.gurucalendarproject.util.DateFormatter;
import com.talvaza.gurucalendarproject.util.UiUtils;

import java.util.Calendar;

/**
 * Draws one month: its title, the weekday names from the controller's first weekday, and the
 * days in up to six weeks, the selected day on a filled circle. A tap on a day hands it to the
 * controller.
 */
public class MonthView extends View {
	/**
	 * A month needs at most six: the last cell index is at most 6 + 30 = 36, which falls in row 36
	 * / 7 = 5.
	 */
	static final int ROWS = 6;

	DatePickerController controller;
	int year;
	int month;
	Calendar selectedDay;
	int firstColumn;
	int daysInMonth;
	final int rowHeight = UiUtils.dpToPx(32);
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MonthView(Context context) {
		super(context);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(UiUtils.dpToPx(14));
	}

	void setMonth(DatePickerController controller, int year, int month, Calendar selectedDay) {
		this.controller = controller;
		this.year = year;
		this.month = month;
		this.selectedDay = selectedDay;
		Calendar first = Calendar.getInstance();
		first.clear();
		first.set(year, month, 1);
		// Column of day 1: a month starting on Wednesday (4) with Monday (2) first gives (4 - 2 +
		// 7) % 7 = 2; the +7 keeps the result non-negative.
		firstColumn = (first.get(Calendar.DAY_OF_WEEK) - controller.getFirstDayOfWeek() + 7) % 7;
		daysInMonth = first.getActualMaximum(Calendar.DAY_OF_MONTH);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), rowHeight * (ROWS + 2));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (controller == null) {
			return;
		}
		float cellWidth = getWidth() / 7f;
		// Baseline that centres text in a row, since ascent is negative.
		float textOffset = (rowHeight - paint.descent() - paint.ascent()) / 2;
		paint.setColor(ThemeColors.eventDateColor);
		paint.setFakeBoldText(true);
		canvas.drawText(year + "." + (month + 1), getWidth() / 2f, textOffset, paint);
		paint.setFakeBoldText(false);
		for (int column = 0; column < 7; column++) {
			// Calendar weekdays are 1-based: with Monday (2) first, column 0 reads index 1 and
			// column 6 wraps to 0.
			int weekday = (controller.getFirstDayOfWeek() - 1 + column) % 7;
			canvas.drawText(DateFormatter.shortWeekdayNames[weekday], cellWidth * (column + 0.5f), rowHeight + textOffset, paint);
		}
		for (int day = 1; day <= daysInMonth; day++) {
			int cell = firstColumn + day - 1;
			float x = cellWidth * (cell % 7 + 0.5f);
			// Adding 2 skips the title and weekday rows.
			float top = rowHeight * (cell / 7 + 2);
			if (isSelected(day)) {
				paint.setColor(ThemeColors.selectedDayColor);
				canvas.drawCircle(x, top + rowHeight / 2f, rowHeight * 0.45f, paint);
				paint.setColor(Color.WHITE);
			} else {
				paint.setColor(ThemeColors.eventDateColor);
			}
			canvas.drawText(String.valueOf(day), x, top + textOffset, paint);
		}
	}

	private boolean isSelected(int day) {
		return selectedDay.get(Calendar.YEAR) == year && selectedDay.get(Calendar.MONTH) == month
				&& selectedDay.get(Calendar.DAY_OF_MONTH) == day;
	}

	/** The day under the point, or 0 for none. */
	int dayAt(float x, float y) {
		// The inverse of onDraw: with firstColumn 2, a tap in the first week row (row 2) at column
		// 4 gives 0 * 7 + 4 - 2 + 1 = 3.
		int row = (int) (y / rowHeight) - 2;
		int column = (int) (x / (getWidth() / 7f));
		if (row < 0 || column < 0 || column > 6) {
			return 0;
		}
		int day = row * 7 + column - firstColumn + 1;
		return (day >= 1 && day <= daysInMonth) ? day : 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && controller != null) {
			int day = dayAt(event.getX(), event.getY());
			if (day > 0) {
				controller.onDateSet(year, month, day);
			}
		}
		// Returning true for every event keeps the gesture coming here until ACTION_UP; the
		// controller decides what the tap selects.
		return true;
	}
}
