/*
 * Click handler for the trailing add row of the task list; it starts the task editor from the
 * owning adapter's context, which must be an Activity for the cast to succeed.
 */
package com.talvaza.gurucalendarproject.customview;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talvaza.gurucalendarproject.ToDoAddModifyActivity;

class AddTodoClickListener implements View.OnClickListener {
    final TodoListAdapter owner;

    AddTodoClickListener(TodoListAdapter TodoAdapter) {
        owner = TodoAdapter;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(owner.context, ToDoAddModifyActivity.class);
        intent.putExtra("TODOID", -1);
        ((Activity) owner.context).startActivity(intent);
    }
}
