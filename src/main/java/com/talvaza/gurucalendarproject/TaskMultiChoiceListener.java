/*
 * Drives the list's multi-select action mode. Creating the mode inflates its menu and empties
 * activity.checkedStates. Each check toggle updates the title count and records the row under an
 * ItemKey built from tags on the row's tvTitle. Action items open a confirm dialog, a popup menu
 * or a date picker. The work starts only from that dialog's listener, which receives this object
 * and the same ActionMode. The method returns true for the delete, complete and star items and
 * false for the picker items and for unknown ids.
 */
package com.talvaza.gurucalendarproject;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.talvaza.gurucalendarproject.dialog.ConfirmDialog;
import com.talvaza.gurucalendarproject.dialog.PopupMenu;
import com.talvaza.gurucalendarproject.sync.Preferences;
import com.talvaza.gurucalendarproject.sync2.ContextData;
import com.talvaza.gurucalendarproject.sync2.FolderData;
import com.talvaza.gurucalendarproject.sync2.TaskDao;
import com.talvaza.gurucalendarproject.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;

class TaskMultiChoiceListener implements AbsListView.MultiChoiceModeListener {
	final TaskForecastActivity activity;
	
	TaskMultiChoiceListener(TaskForecastActivity a) {
		activity = a;
	}

	@Override
	public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {
		int itemId = item.getItemId();
		boolean handled = true;
		// Each of the three confirm items puts the current selected count into its message.
		// Touching outside the dialog does not dismiss it, and nothing runs until the callback
		// fires.
		if (itemId == ResourceIds.menu_delete) {
			ConfirmDialog d = new ConfirmDialog(activity.activity, StyleResources.PopupTheme, 
					StringUtils.getStringResource(StringResourceIds.confirm),
					String.format(StringUtils.getStringResource(StringResourceIds.confirm_delete_multiple_items),
							activity.swipeListView.getCountSelected()), null, false, true);
			d.setCallback(new DeleteConfirmListener3(this, mode));
			d.setCancelOnTouchOutside(false);
			d.show();			
		} else if (itemId == ResourceIds.menu_complete) {
			ConfirmDialog d = new ConfirmDialog(activity.activity, StyleResources.PopupTheme,
					StringUtils.getStringResource(StringResourceIds.confirm),
					String.format(StringUtils.getStringResource(StringResourceIds.confirm_complete_multiple_tasks),
							activity.swipeListView.getCountSelected()), null, false, true);
			d.setCallback(new CompleteConfirmListener(this, mode));
			d.setCancelOnTouchOutside(false);
			d.show();
		} else if (itemId == ResourceIds.menu_starred) {
			ConfirmDialog d = new ConfirmDialog(activity.activity, StyleResources.PopupTheme,
					StringUtils.getStringResource(StringResourceIds.confirm),
					String.format(StringUtils.getStringResource(StringResourceIds.confirm_star_multiple_tasks),
							activity.swipeListView.getCountSelected()), null, false, true);
			d.setCallback(new StarConfirmListener(this, mode));
			d.setCancelOnTouchOutside(false);
			d.show();
		} else if (itemId == ResourceIds.menu_folder) {
			// The folder list is read fresh on each click. Entry 0 is the no-folder label, so
			// entry n shows folders[n-1], the mapping FolderPickerListener undoes.
			PopupMenu m = new PopupMenu(activity.activity, false, true);
			ArrayList<FolderData> folders = TaskDao.getAllFolders();
			ArrayList<String> items = new ArrayList<String>();
			items.add(activity.getString(StringResourceIds.nofolder));
			
			for (FolderData f : folders) {
				items.add(f.name);
			}
			m.setItems(items);
			m.show(null);
			m.setOnItemSelectedListener(new FolderPickerListener(this, folders, mode));
			handled = false;
			
		} else if (itemId == ResourceIds.menu_context) {
			// Built the same way as the folder menu. Entry 0 means no context, and
			// ContextPickerListener maps entry n to contexts[n-1].
			PopupMenu m = new PopupMenu(activity.activity, false, true);
			ArrayList<ContextData> contexts = TaskDao.getAllContexts();
			ArrayList<String> items = new ArrayList<String>();
			items.add(activity.getString(StringResourceIds.nocontext));
			
			for (ContextData c : contexts) {
				items.add(c.name);
			}
			m.setItems(items);
			m.show(null);
			m.setOnItemSelectedListener(new ContextPickerListener(this, contexts, mode));
			handled = false;
		} else if (itemId == ResourceIds.menu_duedate) {
			// The picker opens on today, or on today plus selectedDay minus 1 days when
			// selectedDay is 1 to 5. Selected day 3 opens two days ahead, and 0 or 6 open today.
			// The last argument is a stored boolean preference that defaults to true.
			Calendar c = Calendar.getInstance();
			if (activity.selectedDay >= 1 && activity.selectedDay <= 5) {
				c.add(Calendar.DATE, activity.selectedDay - 1);
			}
			DatePickerDialog d = DatePickerDialog.newInstance(new DueDatePickedListener(this, mode), 
			c.get(Calendar.YEAR),
			c.get(Calendar.MONTH),
			c.get(Calendar.DATE), 
			Preferences.getBoolean2("preferences_alerts_vibrate", true));
			d.show(activity.getSupportFragmentManager(), "datepicker");
			handled = false;
			
		} else {
			handled = false;
		}
		return handled;
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		MenuInflater inflater = mode.getMenuInflater();
		inflater.inflate(ActionModeResources.menu_actionmode_task_items, menu);
		// Clearing here means each selection session starts empty. Entries are added only in
		// onItemCheckedStateChanged.
		activity.checkedStates.clear();
		return true;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
		// Undoes the list selection when the mode ends, whether or not an action ran.
		activity.swipeListView.clearSelection();
	}

	@Override
	public void onItemCheckedStateChanged(ActionMode mode,
			int position, long id,
			boolean checked) {
		mode.setTitle(String.format(StringUtils.getStringResource(StringResourceIds.selected_events), 
    			activity.swipeListView.getCountSelected()));
		
		// Turns the adapter position into a child index. With first visible 10 and one header,
		// offset is 9, so position 12 reads child 3.
		int offset = activity.swipeListView.getFirstVisiblePosition() - activity.swipeListView.getHeaderViewsCount();
		int itemPos = position - offset;    
		  View v = activity.swipeListView.getChildAt(itemPos);
		  
	       // A row scrolled off screen has no child view, so its toggle is not recorded.
	       TextView tvTitle = v == null ? null : (TextView) v.findViewById(ResourceIds.tvTitle);
	       if (tvTitle != null) {
	    	   Integer type = (Integer)tvTitle.getTag(StringResourceIds.key_type);
	    	   Integer elId = (Integer)tvTitle.getTag(StringResourceIds.key_id);
	    	   // Rows without both tags are skipped. Toggling a row again builds an equal ItemKey,
	    	   // so the new value replaces the earlier one.
	    	   if (type != null && elId != null ) {
	    		   activity.checkedStates.put(new ItemKey(activity, type, elId), checked);
	    	   }	    	   
	       }
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		// Returning false reports that the menu was not changed.
		return false;
	}

}
