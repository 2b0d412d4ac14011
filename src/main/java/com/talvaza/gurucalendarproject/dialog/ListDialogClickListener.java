package com.talvaza.gurucalendarproject.dialog;

import android.content.DialogInterface;

/**
 * Dialog-mode item handler: passes the clicked index to the menu's listener when one is set.
 */
class ListDialogClickListener implements DialogInterface.OnClickListener {

    final PopupMenu owner;

    ListDialogClickListener(PopupMenu owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.listener != null) {
            owner.listener.onItemSelected(which);
        }
    }
}
