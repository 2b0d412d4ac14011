package com.talvaza.gurucalendarproject.dialog;

import android.view.View;

/**
 * Uses cancel() rather than dismiss(), so the dialog's cancel listener runs. Nothing is saved.
 */
class TodoCancelClickListener implements View.OnClickListener
	{
		final TodoInfoDialog dialog;

		TodoCancelClickListener(TodoInfoDialog todoDialog) {
			dialog = todoDialog;
		}
		
		@Override
		public void onClick(View view) {
			dialog.cancel();
		}
	}
