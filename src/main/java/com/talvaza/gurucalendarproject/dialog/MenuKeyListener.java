/*
 * Lets the menu key close the option menu while it is open.
 */
package com.talvaza.gurucalendarproject.dialog;

import android.view.KeyEvent;
import android.view.View;

class MenuKeyListener implements View.OnKeyListener {
    final OptionMenuPopup menu;

    MenuKeyListener(OptionMenuPopup menu) {
        this.menu = menu;
    }

    @Override
    public boolean onKey( View v, int keyCode, KeyEvent event ) {
        // The first menu key-up is ignored; later ones close the popup.
        if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_MENU ) {
            // skipKeyUp starts true in OptionMenuPopup, so one key-up per popup is swallowed
            // before later ones close the window.
            if( menu.skipKeyUp ) {
                menu.skipKeyUp = false;
            } else {
                if( menu.popupWindow.isShowing() ) {
                    menu.popupWindow.dismiss();
                }
            }
        }
        // Returning false leaves the event unconsumed, so other key handlers still receive it.
        return false;
    }
}
