package com.talvaza.gurucalendarproject;

import android.view.View;

/**
 * When clicked, sets the activity's selectedDay to the stored index and reloads the list with a
 * new LoadListTask.
 */
class FilterClickListener implements View.OnClickListener {

	final TaskForecastActivity activity;
	final int position;
	FilterClickListener(TaskForecastActivity taskForecastActivity,
			int count) {
		activity = taskForecastActivity;
		position = count;
	}

	@Override
	public void onClick(View v) {
		activity.selectedDay = position;	
		new LoadListTask(activity).execute();	
	}

}
