/*
 * Click handler for the favorite tab; it rebuilds the picker list from the saved favorite colors,
 * index 1.
 */
package com.talvaza.gurucalendarproject.dialog;

import android.view.View;

class ShowFavoritePaletteListener implements View.OnClickListener {
  final ColorPickerDialog picker;
    
  ShowFavoritePaletteListener(ColorPickerDialog picker) {
    this.picker = picker;
  }
    
  @Override
  public void onClick(View v) {
    picker.showPalette(1);
  }
}
