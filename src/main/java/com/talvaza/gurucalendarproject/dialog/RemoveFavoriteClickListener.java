/*
 * Handles a favorite row's remove button: passes the button's tag (the row position set by
 * ColorPickerAdapter) to Preferences.removeFavoriteColor, then calls showPalette(1) on the picker
 * dialog.
 */
package com.talvaza.gurucalendarproject.dialog;

import android.view.View;

import com.talvaza.gurucalendarproject.sync.Preferences;

class RemoveFavoriteClickListener implements View.OnClickListener
	{
		final ColorPickerAdapter adapter;


		RemoveFavoriteClickListener(ColorPickerAdapter colorPickerAdapter) {
			adapter = colorPickerAdapter;
		}
				@Override
				public void onClick(View view) {
					
					int colorTag = (Integer)view.getTag();
					
					Preferences.removeFavoriteColor(colorTag);
					
					adapter.pickerCallback.showPalette(1);
				}
	}
