package com.talvaza.gurucalendarproject.dialog;

import android.view.View;

import yuku.ambilwarna.a_2;

class CustomColorClickListener implements View.OnClickListener {
  final ColorPickerDialog picker;
  
  CustomColorClickListener(ColorPickerDialog picker) {
    this.picker = picker;
  }
  
  @Override
  public void onClick(View view) {
    // Starts from the color passed to the picker's constructor. The result comes back through
    // CustomColorPickedListener.
    a_2 cp = new a_2(picker.context, picker.currentColor, new CustomColorPickedListener(this));
    cp.c();
  }
}
