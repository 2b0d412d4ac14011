package com.talvaza.gurucalendarproject;

import android.widget.TextView;

import com.talvaza.gurucalendarproject.dialog.ItemSelectedListener;

class PrioritySelectListener implements ItemSelectedListener {
	final PriorityPickClickListener owner;

	PrioritySelectListener(PriorityPickClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(int position) {
		((TextView) owner.activity.priorityButton
				.findViewById(ResourceIds.tvButtonTitle))
				.setText(ToDoAddModifyActivity.priorityLabels[position]);
		// The selected index is kept as the button's tag, so position must be a valid
		// priorityLabels index.
		owner.activity.priorityButton.setTag(position);
	}
}
