/*
 * Tests the calendar colour settings. Each test first opens the theme screen, clicks its
 * calendar-section row, and builds the colour screen from the intent that click started.
 * openPicker clicks a colour-key row and returns the picker dialog, and it keeps that row so
 * swatch() can read the row's displayed colour later. The tests pick colours from the basic,
 * recent, favourite and custom palettes, then check the saved preference, the swatch, the recent
 * list and the theme colour fields.
 */
package com.talvaza.gurucalendarproject;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.sync.Preferences;
import com.talvaza.gurucalendarproject.sync.ThemeColors;
import com.talvaza.gurucalendarproject.sync.ThemeLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The calendar colours, opened from the theme screen's calendar colour row. */
@RunWith(RobolectricTestRunner.class)
public class ColorSettingActivityTest {
	ListView list;
	/**
	 * The row last clicked by openPicker; swatch() reads its colour view.
	 */
	View row;

	@Before
	public void openFromThemeScreen() {
		GUISettingActivity gui = Robolectric.buildActivity(GUISettingActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), GUISettingActivity.class)).setup().get();
		ListView guiList = (ListView) gui.findViewById(ResourceIds.listSetting);
		for (int pos = 0; pos < guiList.getAdapter().getCount(); pos++) {
			Object item = guiList.getAdapter().getItem(pos);
			// The calendar-section row is matched by its SettingItem key, not by position. The
			// intent its click starts becomes the colour screen's launch intent.
			if (item instanceof SettingItem && ((SettingItem) item).key == SettingKey.SECTION_CALENDAR) {
				guiList.performItemClick(guiList.getAdapter().getView(pos, null, guiList), pos, pos);
			}
		}
		Intent intent = shadowOf(gui).getNextStartedActivity();
		ColorSettingActivity activity = Robolectric.buildActivity(ColorSettingActivity.class, intent).setup().get();
		list = (ListView) activity.findViewById(ResourceIds.listSetting);
	}

	/** Clicks the row of the colour key and returns the picker it opens. */
	Dialog openPicker(ColorKey key) {
		for (int pos = 0; pos < list.getAdapter().getCount(); pos++) {
			row = list.getAdapter().getView(pos, null, list);
			View title = row.findViewById(ResourceIds.tvTitle);
			// Rows are matched by identity against the ColorKey tag on their title view. A row
			// without a title view is passed over.
			if (title != null && title.getTag() == key) {
				list.performItemClick(row, pos, pos);
				return ShadowDialog.getLatestDialog();
			}
		}
		throw new AssertionError("no row " + key);
	}

	static ListView colours(Dialog picker) {
		return (ListView) picker.findViewById(ResourceIds.listColor);
	}

	static View paletteRow(Dialog picker, int pos) {
		return colours(picker).getAdapter().getView(pos, null, colours(picker));
	}

	static int colourOf(View paletteRow) {
		// Each palette row keeps its colour as an Integer tag on the colour view, so the tests can
		// read the value without parsing the drawable.
		return (Integer) paletteRow.findViewById(ResourceIds.linearColor).getTag();
	}

	int swatch() {
		return ((ColorDrawable) row.findViewById(ResourceIds.linearColor).getBackground()).getColor();
	}

	@Test
	public void aBasicColourIsSavedShownAndReachesThemeColors() {
		Dialog picker = openPicker(ColorKey.CALENDAR_SUNDAYTEXT);
		picker.findViewById(ResourceIds.btnBasic).performClick();
		colours(picker).performItemClick(paletteRow(picker, 3), 3, 3);
		// Basic palette entry 3 is stored under the key's preference name and shown in the row's
		// swatch.
		assertEquals(0xFFF2CFA5, Preferences.getInt2("COLOR_CALENDAR_SUNDAYTEXT", 0));
		assertEquals(0xFFF2CFA5, swatch());
		// Building a ThemeLoader reloads the theme colours from preferences, and the Sunday text
		// colour must then be the saved one.
		new ThemeLoader(1, 0xff000000, 0xffffffff);
		assertEquals(0xFFF2CFA5, ThemeColors.sundayColor);
	}

	@Test
	public void recentFavouriteAndCustomPalettesPickTheirColours() {
		Dialog picker = openPicker(ColorKey.CALENDAR_CELLBG);
		picker.findViewById(ResourceIds.btnBasic).performClick();
		colours(picker).performItemClick(paletteRow(picker, 5), 5, 5);

		picker = openPicker(ColorKey.CALENDAR_HOLIDAYTEXT);
		picker.findViewById(ResourceIds.btnRecent).performClick();
		// After one pick (entry 5 for the cell background), the recent palette holds exactly that
		// colour.
		assertEquals(1, colours(picker).getAdapter().getCount());
		assertEquals(0xFFAEE4FF, colourOf(paletteRow(picker, 0)));

		picker.findViewById(ResourceIds.btnBasic).performClick();
		// Entry 7's favourite button adds it to the favourites. The favourites list then holds one
		// colour, and picking it saves to the holiday text key.
		paletteRow(picker, 7).findViewById(ResourceIds.btnAddColorToFavorite).performClick();
		picker.findViewById(ResourceIds.btnFavorite).performClick();
		assertEquals(1, colours(picker).getAdapter().getCount());
		colours(picker).performItemClick(paletteRow(picker, 0), 0, 0);
		assertEquals(0xFFC4F4FE, Preferences.getInt2("COLOR_CALENDAR_HOLIDAYTEXT", 0));

		// The custom colour dialog starts from the row's colour; OK hands it back.
		Preferences.putInt("COLOR_CALENDAR_TODAYCELLBG", 0xFF102030);
		picker = openPicker(ColorKey.CALENDAR_TODAYCELLBG);
		picker.findViewById(ResourceIds.btnConfirm).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The custom dialog's result is applied through posted work, so the main looper is idled
		// before the recent list and the swatch are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0xFF102030, (int) Preferences.getRecentColors().get(0));
		assertEquals(0xFF102030, swatch());
	}
}
