/*
 * Opens the AmbilWarna color dialog from the picker's confirm button, starting at the picker's
 * current color and reporting back through CustomColorPickedListener.
 */
package com.talvaza.gurucalendarproject.dialog;

import android.view.View;

import yuku.ambilwarna.AmbilWarnaDialog;

class CustomColorClickListener implements View.OnClickListener {
  final ColorPickerDialog picker;
  
  CustomColorClickListener(ColorPickerDialog picker) {
    this.picker = picker;
  }
  
  @Override
  public void onClick(View view) {
    AmbilWarnaDialog cp = new AmbilWarnaDialog(picker.context, picker.currentColor, new CustomColorPickedListener(this));
    cp.show();
  }
}
