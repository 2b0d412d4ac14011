/*
 * On click, shows a SharePopupMenu anchored to the clicked view and routes the chosen entry to
 * MoreMenuAction, which shares the detail screen's event.
 */
package com.talvaza.gurucalendarproject;

import android.view.View;

import com.talvaza.gurucalendarproject.dialog.SharePopupMenu;

class MoreClickListener implements View.OnClickListener {
    final EventDetailActivity host;

    MoreClickListener(final EventDetailActivity host) {
        this.host = host;
    }

    public void onClick(final View view) {
        final SharePopupMenu sharePopupMenu = new SharePopupMenu(this.host.activity, 286331153);
        sharePopupMenu.setItemSelectedListener(new MoreMenuAction(this));
        sharePopupMenu.show(view);
    }
}
