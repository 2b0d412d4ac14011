/*
 * On click, shows a SharePopupMenu anchored to the clicked view and routes the chosen entry to
 * OptionsMenuAction, which shares the birthday wish for the host's contactName.
 */
package com.talvaza.gurucalendarproject;

import android.view.View;

import com.talvaza.gurucalendarproject.dialog.SharePopupMenu;

class OptionsClickListener implements View.OnClickListener {
    final EventDetailActivity host;

    OptionsClickListener(final EventDetailActivity host) {
        this.host = host;
    }

    public void onClick(final View view) {
        final SharePopupMenu sharePopupMenu = new SharePopupMenu(this.host.activity, 69633);
        sharePopupMenu.setItemSelectedListener(new OptionsMenuAction(this));
        sharePopupMenu.show(view);
    }
}
