/*
 * Callback interface that receives the color chosen in the color picker.
 */
package com.talvaza.gurucalendarproject.dialog;

public interface ColorSelectListener {
	public void onColorPicked(int color);
}
