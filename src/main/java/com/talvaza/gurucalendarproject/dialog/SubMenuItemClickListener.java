/*
 * Closes the sub menu on any tap, then reports the tapped entry's action to the listener if one is
 * set.
 */
package com.talvaza.gurucalendarproject.dialog;

import android.view.View;
import android.widget.AdapterView;

class SubMenuItemClickListener implements AdapterView.OnItemClickListener {
    final SubMenuPopup menu;

    SubMenuItemClickListener(SubMenuPopup menu) {
        this.menu = menu;
    }

    @Override
    public void onItemClick( AdapterView<?> adapterView, View view, int position, long id ) {
        menu.popupWindow.dismiss();
        if( menu.listener != null ) {
            // The position indexes SubMenuPopup's items, the same list the adapter displays, so
            // rows and actions stay paired.
            MenuAction selected = menu.items.get(position).type;
            menu.listener.onItemSelected( selected );
        }
    }
}
