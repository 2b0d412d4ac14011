/*
 * Binds a fixed item index to a selection dialog, so the chosen position and that index both reach
 * the owner's activity through handleItemAction.
 */
package com.talvaza.gurucalendarproject;

import com.talvaza.gurucalendarproject.dialog.ItemSelectedListener;

class IndexedSelectListener implements ItemSelectedListener {
    final AnniversaryLongClickListener owner;
    final int index;

    IndexedSelectListener(AnniversaryLongClickListener owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onItemSelected(int selectedPosition) {
        owner.activity.handleItemAction(selectedPosition, index);
    }
}
