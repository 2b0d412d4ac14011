/*
 * Handles a long press on an anniversary list row by reading the anniversary id stored as a tag on
 * the row's name view and showing a popup menu with edit and delete entries; the chosen index and
 * that id go to an IndexedSelectListener.
 */
package com.talvaza.gurucalendarproject;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.dialog.PopupMenu;

import java.util.ArrayList;

class AnniversaryLongClickListener implements AdapterView.OnItemLongClickListener {
	
	final AnniversaryActivity activity;
	
	AnniversaryLongClickListener(AnniversaryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		TextView tvName = (TextView) view.findViewById(ResourceIds.tvName);
		// The tag must hold an Integer; a row without one would fail on the cast or the unboxing.
		int anniversaryId = (Integer) tvName.getTag();
		
		ArrayList<String> itemList = new ArrayList<String>();
		itemList.add(activity.getString(StringResourceIds.edit));
		itemList.add(activity.getString(StringResourceIds.delete));
		
		PopupMenu popupMenu = new PopupMenu(activity.activity, false, false);
		popupMenu.setOnItemSelectedListener(new IndexedSelectListener(this, anniversaryId));
		popupMenu.setItems(itemList);
		popupMenu.setShowDelay(true);
		popupMenu.show(view);
		
		// Returning true marks the long press as handled.
		return true;
	}
}
