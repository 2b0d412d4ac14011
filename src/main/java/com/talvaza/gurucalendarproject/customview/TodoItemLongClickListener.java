/*
 * On a long-press of a task row, shows a popup menu with edit and delete. The chosen position and
 * the row's task id go through OptionSelectedCallback to EventTodoSwitcher.handleAction.
 */
package com.talvaza.gurucalendarproject.customview;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.ResourceIds;
import com.talvaza.gurucalendarproject.StringResourceIds;
import com.talvaza.gurucalendarproject.dialog.ItemSelectedListener;
import com.talvaza.gurucalendarproject.dialog.PopupMenu;
import com.talvaza.gurucalendarproject.util.StringUtils;

import java.util.ArrayList;

class TodoItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final EventTodoSwitcher view;

	TodoItemLongClickListener(EventTodoSwitcher view) {
		this.view = view;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View itemView, int position, long id) {
		TextView todoTitle = (TextView)itemView.findViewById(ResourceIds.tvRecentTitle);
		int todoId = (Integer)todoTitle.getTag();
		ArrayList<String> menuItems = new ArrayList<String>();
		String editTitle = StringUtils.getStringResource(StringResourceIds.edit);
		String deleteTitle = StringUtils.getStringResource(StringResourceIds.delete);
		// The order matters: handleAction treats position 0 as edit and 1 as delete.
		menuItems.add(editTitle);
		menuItems.add(deleteTitle);
		
		PopupMenu popupMenu = new PopupMenu(view.context, false, false);
		ItemSelectedListener callback = new OptionSelectedCallback(this, todoId);
		popupMenu.setOnItemSelectedListener(callback);
		popupMenu.setItems(menuItems);
		popupMenu.setShowDelay(true);
		popupMenu.show(itemView);

		// Consumes the long-press so that the item click's info dialog does not also open.
		return true;
	}
}
