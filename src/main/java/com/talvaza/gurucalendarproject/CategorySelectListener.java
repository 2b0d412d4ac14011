/*
 * Shows the chosen context name on the context button and stores the matching id in the button's
 * tag.
 */
package com.talvaza.gurucalendarproject;

import android.widget.TextView;

import com.talvaza.gurucalendarproject.dialog.ItemSelectedListener;
import com.talvaza.gurucalendarproject.sync2.ContextData;

import java.util.ArrayList;

class CategorySelectListener implements ItemSelectedListener {
	/**
	 * Holds the ContextData list, while categories holds the names, which has one more entry
	 * because of the leading no-context item.
	 */
	final ArrayList categoryList;
	final ArrayList categories;
	final CategoryPickClickListener owner;

	CategorySelectListener(CategoryPickClickListener owner,
			ArrayList nameList, ArrayList contextList) {
		this.owner = owner;
		this.categories = nameList;
		this.categoryList = contextList;
	}

	/**
	 * For example, position 2 is the second real context at contextList index 1, and position 0
	 * sets the tag to -1.
	 */
	@Override
	public void onItemSelected(int position) {
		((TextView) owner.activity.contextButton.findViewById(ResourceIds.tvButtonTitle))
				.setText((CharSequence) categories.get(position));

		// the first entry stands for "no context"
		if (position == 0)
			owner.activity.contextButton.setTag(-1);
		else
			owner.activity.contextButton
					.setTag(((ContextData) categoryList.get(position - 1)).id);
	}
}
