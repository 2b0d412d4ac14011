package com.talvaza.gurucalendarproject;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.dialog.PopupMenu;
import com.talvaza.gurucalendarproject.dialog.TodoInfoDialog;
import com.talvaza.gurucalendarproject.sync.ActivityRouter;
import com.talvaza.gurucalendarproject.swipelistview.SwipeListenerAdapter;

import java.util.ArrayList;

class TaskSwipeListener extends SwipeListenerAdapter {

	final TaskForecastActivity activity;
	
	TaskSwipeListener(TaskForecastActivity a) {
		activity = a;
	}
	/**
	 * The remaining swipe callbacks are empty on purpose, so opening, closing, moving and
	 * dismissing do nothing here.
	 */
	@Override
	public void onStartSwipe(int position) {
		
	}

	@Override
	public void onListChanged() {
		
	}

	@Override
	public void onMove(int position, float x) {

	}

	@Override
	public void onClickFrontView(int position) {
     	// With first visible 10 and one header, the offset is 9, so position 12 maps to child 3.
     	int offset = activity.swipeListView.getFirstVisiblePosition() - activity.swipeListView.getHeaderViewsCount();
     	int itemPos = position - offset;
     	// The range check guarantees getChildAt returns a child. Positions off screen go to the
     	// warning below.
     	if (itemPos >= 0 && itemPos < activity.swipeListView.getChildCount()) {
          View v = activity.swipeListView.getChildAt(itemPos);
          TextView tvTitle = (TextView) v.findViewById(ResourceIds.tvTitle);
          Integer type = (Integer) tvTitle.getTag(StringResourceIds.key_type);
          Integer id = (Integer) tvTitle.getTag(StringResourceIds.key_id);     	
     	
     	    // Rows lacking either tag are ignored, and types other than 2 or 3 do nothing.
     	    if(type != null && id != null) {
          	  if (type == 2) {
          		  // The dialog offers no cancel button and ignores outside touches, so the user
          		  // has to close it through its own controls.
          		  TodoInfoDialog dlg = new TodoInfoDialog(activity.activity, StyleResources.PopupTheme, id);
	              dlg.hideCancelButton();
	              dlg.setCanceledOnTouchOutside(false);
	              dlg.show();
          	  } else if (type == 3) {
					// The row id goes in as an int extra named INSTANCEID.
					Intent intent = new Intent(activity.context, ActivityRouter.getInstance().getThirdActivityClass());
					intent.putExtra("INSTANCEID", (int) id);
				    activity.startActivity(intent);
          	  }
            }
		} else {
			Log.w("TaskForecastActivity", "Unable to get view for desired position, because it's not being displayed on screen.");
		}		

	}

	@Override
	public void onDismiss(int[] reverseSortedPositions) {

		
	}
	@Override
	public void onStartOpen(int position, int action, boolean right) {
		
	}
	@Override
	public void onStartClose(int position, boolean right) {
		
	}
	@Override
	public void onClickBackView(int position) {
		
		
	     
		// Uses the same offset and range check as onClickFrontView.
		int offset = activity.swipeListView.getFirstVisiblePosition() - activity.swipeListView.getHeaderViewsCount();
     	int itemPos = position - offset;
     	
     	 if (itemPos >= 0 && itemPos < activity.swipeListView.getChildCount()) {
		      View v = activity.swipeListView.getChildAt(itemPos);
		      TextView tvTitle = (TextView) v.findViewById(ResourceIds.tvTitle);
		      Integer type = (Integer) tvTitle.getTag(StringResourceIds.key_type);
		      final Integer id = (Integer) tvTitle.getTag(StringResourceIds.key_id);		      
		      
		      
		      if(type != null && id != null) {
	          	  if (type == 2) {
				    	// The menu order is edit, delete, star, complete. The chosen position, 0
				    	// to 3, is what handleItemAction receives, so reordering changes which
				    	// action runs.
				    	ArrayList<String> items = new ArrayList<String>();
				    	items.add(0, activity.getString(StringResourceIds.edit));  
				    	items.add(1, activity.getString(StringResourceIds.delete));
				    	items.add(2, activity.getString(StringResourceIds.star));
				    	items.add(3, activity.getString(StringResourceIds.complete));
				    	
				    	PopupMenu d = new PopupMenu(activity.activity, false, false);
				    	// The id is captured in the listener, so handleItemAction receives both
				    	// the chosen position and this row's id.
				    	d.setOnItemSelectedListener(new EditMenuListener(this, id));
				    	d.setItems(items);
				    	// The popup is shown anchored to the row view v.
				    	d.setShowDelay(true);
				    	d.show(v);
				    	
	        	  } else if (type == 3) {
	        		  // Type 3 rows do not use this popup and call showEditMenu with the row view,
	        		  // 0 and the id instead.
	        		  activity.helper.showEditMenu(v, 0, id);
	        	  }
		      }
     	} else {
     		Log.w("TaskForecastActivity", "Unable to get view for desired position, because it's not being displayed on screen.");
     	}			

		
	}
	@Override
	public void onOpened(int position, boolean toRight) {
		

	}
	@Override
	public void onClosed(int position, boolean fromRight) {

		
	}

}
