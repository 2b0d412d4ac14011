/*
 * Handles taps on the task drawer's child rows by only writing an error-level log line with the
 * group and child positions.
 */
package com.talvaza.gurucalendarproject.drawer;

import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;

class ChildClickListener implements ExpandableListView.OnChildClickListener {
	 
    final TaskDrawerMenu owner;
    
    ChildClickListener(TaskDrawerMenu owner) {
		this.owner = owner;
	}

	public boolean onChildClick(ExpandableListView parent, View v,
            int groupPosition, int childPosition, long id) {
        Log.e("TTTT", "OnChildClickListener clicked group: " + groupPosition +
                " child:" + childPosition);
 
        // Returning false tells the ExpandableListView that the click was not consumed, so its
        // default handling still runs.
        return false;
    }
}
