/*
 * Opens a popup menu of contexts next to the clicked view, with a localized no-context entry first
 * and then every context name from TaskDao in list order. CategorySelectListener handles the
 * selection and receives both lists, so a menu position can be mapped back to a context.
 */
package com.talvaza.gurucalendarproject;

import android.view.View;

import com.talvaza.gurucalendarproject.dialog.PopupMenu;
import com.talvaza.gurucalendarproject.sync2.ContextData;
import com.talvaza.gurucalendarproject.sync2.TaskDao;

import java.util.ArrayList;

class CategoryPickClickListener implements View.OnClickListener {
	final ToDoAddModifyActivity activity;

	CategoryPickClickListener(ToDoAddModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PopupMenu dialog = new PopupMenu(activity.activity, false, true);

		ArrayList<ContextData> contextList = TaskDao.getAllContexts();
		ArrayList<String> nameList = new ArrayList<String>();
		nameList.add(activity.getString(StringResourceIds.nocontext));
		for (ContextData data : contextList)
			nameList.add(data.name);

		dialog.setItems(nameList);
		dialog.show(v);

		dialog.setOnItemSelectedListener(new CategorySelectListener(this,
				nameList, contextList));
	}

}
