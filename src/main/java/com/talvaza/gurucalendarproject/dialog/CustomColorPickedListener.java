package com.talvaza.gurucalendarproject.dialog;

import yuku.ambilwarna.a_2;
import yuku.ambilwarna.h;

class CustomColorPickedListener implements h {
  final CustomColorClickListener clickListener;
  
  CustomColorPickedListener(CustomColorClickListener clickListener) {
    this.clickListener = clickListener;
  }
  
  @Override
  public void a(a_2 dialog) { }

  @Override
  public void a(a_2 dialog, int color) {
    // Sends the custom color down the same path as a row tap, so the callback, recents and target
    // rules all apply.
    clickListener.picker.onColorSelected(color);
  }

}
