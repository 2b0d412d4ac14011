/*
 * Click handler for the recent tab; it rebuilds the picker list from the recently used colors,
 * index 2.
 */
package com.talvaza.gurucalendarproject.dialog;

import android.view.View;

class ShowRecentPaletteListener implements View.OnClickListener {
  final ColorPickerDialog picker;
  
  ShowRecentPaletteListener(ColorPickerDialog picker) {
    this.picker = picker;
  }
  
  @Override
  public void onClick(View v) {
    picker.showPalette(2);
  }
}
