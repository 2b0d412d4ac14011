package com.talvaza.gurucalendarproject.dialog;

import android.view.View;
import android.widget.CheckBox;

import com.talvaza.gurucalendarproject.ResourceIds;
import com.talvaza.gurucalendarproject.TodoListActivity;
import com.talvaza.gurucalendarproject.sync2.TaskDao;

class TodoConfirmClickListener implements View.OnClickListener
	{
		final TodoInfoDialog dialog;

		TodoConfirmClickListener(TodoInfoDialog todoDialog) {
			dialog = todoDialog;
		}
		@Override
	
		public void onClick(View view) {
			dialog.dismiss();
			CheckBox cbComplete = (CheckBox)dialog.contentView.findViewById(ResourceIds.cbComplete);
			// Saved on every confirm, even when unchanged; e.g. wasCompleted false with the box
			// now checked saves true and triggers the reload.
			if(cbComplete.isChecked())
				TaskDao.setTaskCompleted(true, dialog.todoId);
			else
				TaskDao.setTaskCompleted(false, dialog.todoId);
			
			boolean nowCompleted = cbComplete.isChecked();
			// The forecast opens this dialog too; only the task list is reloaded from here.
			if (dialog.wasCompleted != nowCompleted && dialog.context instanceof TodoListActivity)
			{
				((TodoListActivity)dialog.context).reloadTodos();
			}
		}
	}
