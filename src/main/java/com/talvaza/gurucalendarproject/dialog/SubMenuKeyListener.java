/*
 * Closes the sub menu when the menu key is released.
 */
package com.talvaza.gurucalendarproject.dialog;

import android.view.KeyEvent;
import android.view.View;

class SubMenuKeyListener implements View.OnKeyListener {
    final SubMenuPopup menu;

    SubMenuKeyListener(SubMenuPopup menu) {
        this.menu = menu;
    }

    @Override
    public boolean onKey( View v, int keyCode, KeyEvent event ) {
        // Unlike MenuKeyListener, there is no first key-up to skip, so the first menu key-up
        // already closes the menu. Returning false leaves the event unconsumed.
        if( event.getAction() == KeyEvent.ACTION_UP ) {
            if( keyCode == KeyEvent.KEYCODE_MENU ) {
                if( menu.popupWindow.isShowing() ) {
                    menu.popupWindow.dismiss();
                }
            }
        }
        return false;
    }
}
