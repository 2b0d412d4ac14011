package com.talvaza.gurucalendarproject.dialog;

import android.view.View;

import com.talvaza.gurucalendarproject.StyleResources;

class ColorButtonClickListener implements View.OnClickListener {

    final AddCalendarDialog owner;

    ColorButtonClickListener(AddCalendarDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // show color picker dialog and wait fot user to select the specific color.

        ColorPickerDialog dlg = new ColorPickerDialog(owner.context, StyleResources.PopupTheme, 0xFFB5E61D, 0);

        dlg.setCallback(new ColorSelectedListener(this));
        dlg.show();
    }
}
