/*
 * Click handler for the picker's cancel button; it closes the picker with cancel() and selects no
 * color.
 */
package com.talvaza.gurucalendarproject.dialog;

import android.view.View;

class ColorPickerCancelListener implements View.OnClickListener {
  final ColorPickerDialog picker;
    
  ColorPickerCancelListener(ColorPickerDialog picker) {
    this.picker = picker;
  }

  @Override
  public void onClick(View v) {
    picker.cancel();
  }

}
