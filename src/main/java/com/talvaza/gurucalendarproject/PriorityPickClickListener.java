package com.talvaza.gurucalendarproject;

import android.view.View;

import com.talvaza.gurucalendarproject.dialog.PopupMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class PriorityPickClickListener implements View.OnClickListener {
	final ToDoAddModifyActivity activity;

	PriorityPickClickListener(ToDoAddModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PopupMenu dialog = new PopupMenu(activity.activity, false, true);
		// The listener is attached before show, so it is in place when the menu appears.
		dialog.setOnItemSelectedListener(new PrioritySelectListener(this));

		// Arrays.asList is a fixed-size view of the array, so the labels are copied into an
		// ArrayList for setItems.
		List<String> priorityList = Arrays.asList(ToDoAddModifyActivity.priorityLabels);
		ArrayList<String> nameList = new ArrayList<String>(priorityList.size());
		// Menu positions match indices in priorityLabels.
		nameList.addAll(priorityList);

		dialog.setItems(nameList);
		dialog.show(v);
	}
}
