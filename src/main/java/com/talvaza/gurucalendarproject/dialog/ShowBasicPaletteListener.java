/*
 * Click handler for the basic tab; it rebuilds the picker list with the fixed color set, index 3.
 */
package com.talvaza.gurucalendarproject.dialog;

import android.view.View;

class ShowBasicPaletteListener implements View.OnClickListener {
  final ColorPickerDialog picker;
  
  ShowBasicPaletteListener(ColorPickerDialog picker) {
    this.picker = picker;
  }
  
  @Override
  public void onClick(View v) {
    picker.showPalette(3);
  }
}
