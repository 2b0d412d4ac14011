/*
 * Forwards a task long-press menu choice to EventTodoSwitcher.handleAction, together with the task
 * id captured when the menu opened. Position 0 means edit and 1 means delete.
 */
package com.talvaza.gurucalendarproject.customview;

import com.talvaza.gurucalendarproject.dialog.ItemSelectedListener;

class OptionSelectedCallback implements ItemSelectedListener {
	final TodoItemLongClickListener listener;
	final int todoId;
	
	OptionSelectedCallback(TodoItemLongClickListener listener, int todoId) {
		this.listener = listener;
		this.todoId = todoId;
	}
	
	@Override
	public void onItemSelected(int position) {
		listener.view.handleAction(position, todoId);
	}
}
