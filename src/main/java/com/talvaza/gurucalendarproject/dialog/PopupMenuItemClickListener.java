package com.talvaza.gurucalendarproject.dialog;

import android.view.View;
import android.widget.AdapterView;

/**
 * Popup-mode list handler: closes the popup first, then reports the tapped index when a listener
 * is set.
 */
class PopupMenuItemClickListener implements AdapterView.OnItemClickListener {

    final PopupMenu owner;

    PopupMenuItemClickListener(PopupMenu owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int index, long id) {
        owner.popupWindow.dismiss();

        if (owner.listener != null) {
            owner.listener.onItemSelected(index);
        }
    }
}
