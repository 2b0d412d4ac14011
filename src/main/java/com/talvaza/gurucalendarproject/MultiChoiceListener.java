/*
 * Drives the day list's multi-select action mode: it fills the action menu, titles the mode with
 * the selection count, records each checked row's instance id in the activity's checkedPositions,
 * and on delete asks for confirmation before a DeleteConfirmListener starts the deletion.
 */
package com.talvaza.gurucalendarproject;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.dialog.ConfirmDialog;
import com.talvaza.gurucalendarproject.util.StringUtils;

class MultiChoiceListener implements AbsListView.MultiChoiceModeListener {
	
	final DayListActivity activity;
	
	MultiChoiceListener(DayListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onActionItemClicked(ActionMode mode,
			MenuItem item) {
		// Delete shows a confirmation naming how many rows are selected; true marks the item
		// handled, and false leaves other items to the system.
		if(item.getItemId()==ResourceIds.menu_delete)
		{
			// 확인창 생성!!
			String title = StringUtils.getStringResource(StringResourceIds.confirm);
			String message = String.format(StringUtils.getStringResource(StringResourceIds.confirm_delete_multiple_events),
					((DayListActivity)activity).listView.getCountSelected());
			ConfirmDialog confirmDialog = new ConfirmDialog(activity.self,
					StyleResources.PopupTheme, title, message, null, false, true);
			confirmDialog.setCallback(new DeleteConfirmListener(this, mode));
			confirmDialog.setCancelOnTouchOutside(false);
			confirmDialog.show();
			return true;
		}
		else
			return false;
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		MenuInflater inflater = mode.getMenuInflater();
		inflater.inflate(ActionModeResources.menu_actionmode_event_items, menu);
		// Clearing here stops ids from an earlier selection carrying into the new mode.
		activity.checkedPositions.clear();
		return true;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
		((DayListActivity)activity).listView.closeOpenedItems();
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		return false;
	}

	@Override
	public void onItemCheckedStateChanged(ActionMode mode,
			int position, long id, boolean checked) {
		mode.setTitle(String.format(StringUtils.getStringResource(StringResourceIds.selected_events),
				((DayListActivity)activity).listView.getCountSelected()));
		
		// Converts the adapter position to a child index among the on-screen rows. Example: first
		// visible 5 and one header give firstPos 4, so position 7 maps to child 3.
		int firstPos = ((DayListActivity)activity).listView.getFirstVisiblePosition() - ((DayListActivity)activity).listView.getHeaderViewsCount();
		int pos = position - firstPos;
		View llItem = ((DayListActivity)activity).listView.getChildAt(pos);
		
		TextView tvTitle = llItem == null ? null : (TextView) llItem.findViewById(ResourceIds.tvDayListTitle);
		// An off-screen row has no child view, so its change is not recorded.
		if(tvTitle != null)
		{
			int instanceId = (Integer) tvTitle.getTag();
			activity.checkedPositions.put(instanceId, checked);
		}
	}
}
