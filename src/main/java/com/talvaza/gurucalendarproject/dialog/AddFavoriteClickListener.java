/*
 * Handles taps on a palette row's add-to-favorites button: it reads the color stored in the view's
 * tag, saves it through Preferences, then shows a confirmation dialog built on the adapter's
 * context.
 */
package com.talvaza.gurucalendarproject.dialog;

import android.view.View;

import com.talvaza.gurucalendarproject.StringResourceIds;
import com.talvaza.gurucalendarproject.StyleResources;
import com.talvaza.gurucalendarproject.sync.Preferences;
import com.talvaza.gurucalendarproject.util.StringUtils;

class AddFavoriteClickListener implements View.OnClickListener
	{
		final ColorPickerAdapter adapter;

		AddFavoriteClickListener(ColorPickerAdapter colorPickerAdapter) {
			adapter = colorPickerAdapter;
		}
				@Override
				public void onClick(View view) {
					
					// The tag is set to the row's color int by ColorPickerAdapter.getView; a
					// missing tag would make this unboxing throw.
					int colorTag = (Integer)view.getTag();
					
					Preferences.addFavoriteColor(colorTag);
					
					String title = StringUtils.getStringResource(StringResourceIds.confirm);
					String content = StringUtils.getStringResource(StringResourceIds.notify_saved_to_favorite);
					ConfirmDialog dialog = new ConfirmDialog(adapter.context, StyleResources.PopupTheme, title, content,
							null, true, false);
					dialog.setCancelOnTouchOutside(false);
					dialog.show();
				}
	}
