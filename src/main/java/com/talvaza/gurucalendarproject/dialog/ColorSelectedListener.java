/*
 * Receives the picked colour from the colour picker. It stores the colour in the owning
 * AddCalendarDialog, reached through the button listener's owner, and paints the preview view with
 * it.
 */
package com.talvaza.gurucalendarproject.dialog;

import android.view.View;

import com.talvaza.gurucalendarproject.ResourceIds;

class ColorSelectedListener implements ColorSelectListener {

    final ColorButtonClickListener owner;

    ColorSelectedListener(ColorButtonClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onColorPicked(int color) {
        // put selected color into color varible and fill into view
        owner.owner.selectedColor = color;
        // The lookup goes through contentView, so the dialog's layout must already be inflated,
        // which its constructor does.
        View v = owner.owner.contentView.findViewById(ResourceIds.viewCalendarColor);
        v.setBackgroundColor(owner.owner.selectedColor);
    }
}
