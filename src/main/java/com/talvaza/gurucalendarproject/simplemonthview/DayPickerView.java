package com.talvaza.gurucalendarproject.simplemonthview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A scrolling list of months (MonthView rows) on which the user picks a day; declared in the
 * day list's layout as dayPickerView.
 */
public class DayPickerView extends ListView {
	MonthAdapter adapter;

	public DayPickerView(Context context) {
		super(context);
	}

	public DayPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init(Context context, DatePickerController controller) {
		adapter = controller.createMonthAdapter();
		adapter.setController(controller);
		setAdapter(adapter);
		setDividerHeight(0);
		setSelection(adapter.getSelectedPosition());
	}

	/** Redraws the months and shows the one holding the selected day. */
	public void refresh() {
		adapter.notifyDataSetChanged();
		setSelection(adapter.getSelectedPosition());
	}
}
