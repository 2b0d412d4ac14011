package com.talvaza.gurucalendarproject.simplemonthview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.Calendar;

/**
 * One MonthView per month from the controller's first year to its last. The selected day is the
 * Calendar given at construction, which the host moves before each refresh.
 */
public class MonthAdapter extends BaseAdapter {
	final Calendar selectedDay;
	DatePickerController controller;

	public MonthAdapter(Calendar selectedDay) {
		this.selectedDay = selectedDay;
	}

	void setController(DatePickerController controller) {
		this.controller = controller;
	}

	/** The position of the month that holds the selected day. */
	int getSelectedPosition() {
		int position = (selectedDay.get(Calendar.YEAR) - controller.getMinYear()) * 12 + selectedDay.get(Calendar.MONTH);
		return Math.max(0, Math.min(position, getCount() - 1));
	}

	@Override
	public int getCount() {
		return (controller.getMaxYear() - controller.getMinYear() + 1) * 12;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MonthView monthView = convertView instanceof MonthView ? (MonthView) convertView : new MonthView(parent.getContext());
		monthView.setMonth(controller, controller.getMinYear() + position / 12, position % 12, selectedDay);
		return monthView;
	}
}
