/*
 * Forwards a tap on a palette row to the color picker, reading the chosen color from the Integer
 * tag stored on the row's color view.
 */
package com.talvaza.gurucalendarproject.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.talvaza.gurucalendarproject.ResourceIds;

class ColorItemClickListener implements AdapterView.OnItemClickListener {
  final ColorPickerDialog picker;
  
  ColorItemClickListener(ColorPickerDialog picker) {
    this.picker = picker;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    LinearLayout color = (LinearLayout)view.findViewById(ResourceIds.linearColor);
    // The tag must be an Integer; a missing tag fails when it is unboxed.
    int selectedColor = (Integer)color.getTag();
    picker.onColorSelected(selectedColor);
  }
}
