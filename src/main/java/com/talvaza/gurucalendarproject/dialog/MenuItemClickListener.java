/*
 * Handles a tap on one of the six option menu slots, either reporting that slot's action or
 * opening the overflow sub menu.
 */
package com.talvaza.gurucalendarproject.dialog;

import android.view.View;

class MenuItemClickListener implements View.OnClickListener {
    final OptionMenuPopup menu;
    final int index;

    MenuItemClickListener(OptionMenuPopup menu, int index) {
        this.menu = menu;
        this.index = index;
    }

    @Override
    public void onClick( View v ) {
        // The option menu closes first in both cases, so the sub menu replaces it rather than
        // stacking over it.
        menu.popupWindow.dismiss();
        // Slot 5 opens the sub menu only when there are more than six items. The sub menu is given
        // the same listener, so its choices arrive the same way.
        if (menu.hasMore && index == 5) {
            SubMenuPopup subMenu = new SubMenuPopup(menu.context, menu.overflowItems);
            subMenu.setListener( menu.listener );
            subMenu.show();
        } else {
            if( menu.listener != null ) {
                MenuAction selected = menu.menuItems.get(index).type;
                menu.listener.onItemSelected( selected );
            }
        }
    }
}
