/*
 * Receives the AmbilWarna dialog result. OK passes the color to the picker's onColorSelected,
 * while cancel does nothing and leaves the picker open.
 */
package com.talvaza.gurucalendarproject.dialog;

import yuku.ambilwarna.AmbilWarnaDialog;

class CustomColorPickedListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
  final CustomColorClickListener clickListener;
  
  CustomColorPickedListener(CustomColorClickListener clickListener) {
    this.clickListener = clickListener;
  }
  
  @Override
  public void onCancel(AmbilWarnaDialog dialog) { }

  @Override
  public void onOk(AmbilWarnaDialog dialog, int color) {
    clickListener.picker.onColorSelected(color);
  }

}
