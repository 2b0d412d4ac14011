/*
 * Drives the event list's multi-select mode. Each check change records the affected row's event id
 * in the activity's checkedIds, and choosing delete asks for confirmation before DeleteEventsTask
 * removes the checked events. checkedIds is cleared when the mode starts, and opened swipe items
 * are closed when it ends.
 */
package com.talvaza.gurucalendarproject;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.dialog.ConfirmDialog;
import com.talvaza.gurucalendarproject.util.StringUtils;

class MultiChoiceListener2 implements AbsListView.MultiChoiceModeListener {
    final EventListActivity activity;

    MultiChoiceListener2(final EventListActivity activity) {
        this.activity = activity;
    }

    public boolean onActionItemClicked(final ActionMode actionMode, final MenuItem menuItem) {
        boolean b = true;
        // Only the delete menu item is handled, and it returns true; any other item returns false.
        if (menuItem.getItemId() == ResourceIds.menu_delete) {
            final String stringResource = StringUtils.getStringResource(StringResourceIds.confirm);
            final String format = String.format(StringUtils.getStringResource(StringResourceIds.confirm_delete_multiple_events), new Object[] { this.activity.eventListView.getCountSelected() });
            final ConfirmDialog confirmDialog = new ConfirmDialog(this.activity, StyleResources.PopupTheme, stringResource, format, null, false, true);
            confirmDialog.setCallback(new DeleteConfirmListener2(this, actionMode));
            confirmDialog.setCancelOnTouchOutside(false);
            confirmDialog.show();
        } else {
            b = false;
        }
        return b;
    }

    public boolean onCreateActionMode(final ActionMode actionMode, final Menu menu) {
        actionMode.getMenuInflater().inflate(ActionModeResources.menu_actionmode_event_items, menu);
        this.activity.checkedIds.clear();
        return true;
    }

    public void onDestroyActionMode(final ActionMode actionMode) {
        this.activity.eventListView.closeOpenedItems();
    }

    public void onItemCheckedStateChanged(final ActionMode actionMode, final int position, final long id, final boolean checked) {
        actionMode.setTitle(String.format(StringUtils.getStringResource(StringResourceIds.selected_events), new Object[] { this.activity.eventListView.getCountSelected() }));
        // Converts the adapter position to a child index as position - (firstVisible -
        // headerCount); for example, position 12 with first visible 10 and one header gives child
        // 3. A row that is off screen yields null and records nothing.
        final View row = this.activity.eventListView.getChildAt(position - (this.activity.eventListView.getFirstVisiblePosition() - this.activity.eventListView.getHeaderViewsCount()));
        final TextView textView = row == null ? null : (TextView)row.findViewById(ResourceIds.tvDayListTitle);
        if (textView != null) {
            final int intValue = (Integer)textView.getTag();
            // Unchecking stores false instead of removing the id, and DeleteEventsTask keeps only
            // the true entries.
            this.activity.checkedIds.put(intValue, checked);
        }
    }

    public boolean onPrepareActionMode(final ActionMode actionMode, final Menu menu) {
        // Returning false reports that the menu was not changed.
        return false;
    }
}
