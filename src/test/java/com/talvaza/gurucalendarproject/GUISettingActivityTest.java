/*
 * Tests the theme settings screen through its setting list. positionOf finds the row for a key,
 * clickRow clicks it, pick also chooses an item in the dialog the click opens, and result reads
 * the text a row shows for its current value. The tests check that the presets and the background,
 * transparency and font-size settings land in Preferences, that picking a portrait image starts a
 * crop into a fixed file and shows the result, and that colours saved to a file load back.
 */
package com.talvaza.gurucalendarproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.sync.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/** The theme settings as MainActivity's theme menu entry opens them. */
@RunWith(RobolectricTestRunner.class)
public class GUISettingActivityTest {
	GUISettingActivity activity;
	ListView list;

	@Before
	public void openFromMainMenu() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GUISettingActivity.class);
		activity = Robolectric.buildActivity(GUISettingActivity.class, intent).setup().get();
		list = (ListView) activity.findViewById(ResourceIds.listSetting);
	}

	/**
	 * Scans every adapter position, skipping items that are not SettingItem; a missing key fails
	 * the test.
	 */
	int positionOf(SettingKey key) {
		for (int pos = 0; pos < list.getAdapter().getCount(); pos++) {
			Object item = list.getAdapter().getItem(pos);
			if (item instanceof SettingItem && ((SettingItem) item).key == key) return pos;
		}
		throw new AssertionError("no row " + key);
	}

	View clickRow(SettingKey key) {
		int pos = positionOf(key);
		// The row view comes from the adapter and is the one handed to performItemClick, so
		// callers read the result text from this same view.
		View row = list.getAdapter().getView(pos, null, list);
		list.performItemClick(row, pos, pos);
		return row;
	}

	View pick(SettingKey key, int index) {
		View row = clickRow(key);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
		return row;
	}

	String result(View row) {
		return ((TextView) row.findViewById(ResourceIds.tvResult)).getText().toString();
	}

	@Test
	public void theFourPresetsAreApplied() {
		// Expected cell background per preset index; the loop runs from 3 down to 0, so it ends on
		// preset 0.
		int[] cellBackgrounds = {0xFFE5E5E5, 0xFFFFFFFF, 0xFF000000, 0xFFFFFFFF};
		int[] names = {StringResourceIds.theme_basic, StringResourceIds.theme_white, StringResourceIds.theme_black, StringResourceIds.theme_metal};
		for (int i = 3; i >= 0; i--) {
			View row = pick(SettingKey.THEME_SELECT, i);
			assertEquals(i, Preferences.getInt2("THEME_SELECT", 0));
			assertEquals(cellBackgrounds[i], Preferences.getInt2("COLOR_CALENDAR_CELLBG", 0));
			assertEquals(activity.getString(names[i]), result(row));
		}
	}

	@Test
	public void backgroundVisibilityTransparencyAndFontSizesAreSaved() {
		// Item 1 of the visibility list is stored as 1; item 2 of transparency is stored as 2 and
		// shown as 30%.
		assertEquals(activity.getString(StringResourceIds.visible), result(pick(SettingKey.BGIMAGE_VISIBILITY, 1)));
		assertEquals(1, Preferences.getInt2("BGIMAGE_VISIBILITY", 0));
		assertEquals("30%", result(pick(SettingKey.BGIMAGE_TRANSPARENT, 2)));
		assertEquals(2, Preferences.getInt2("BGIMAGE_TRANSPARENT", 5));

		View row = list.getAdapter().getView(positionOf(SettingKey.FONT_DATE_SIZE), null, list);
		SeekBar seek = (SeekBar) row.findViewById(ResourceIds.seekBar);
		assertEquals(15, seek.getProgress());
		// setProgress alone does not call onStopTrackingTouch, so the test calls it as the end of
		// a drag would; the value is expected to be saved then, 15 becoming 22.
		seek.setProgress(22);
		shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
		assertEquals(22, Preferences.getInt2("FONT_DATE_SIZE", 15));
		assertEquals("22", result(row));
	}

	@Test
	public void aPickedPortraitImageIsCroppedToItsFileAndShown() throws Exception {
		// Item 0 starts an ACTION_PICK for any image with cropping on, request code 1, and the
		// crop's output pointed at portraitImagePath.
		pick(SettingKey.BGIMAGE_SELECT, 0);
		ShadowActivity.IntentForResult pickIntent = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pickIntent.intent.getAction());
		assertEquals("image/*", pickIntent.intent.getType());
		assertEquals("true", pickIntent.intent.getStringExtra("crop"));
		assertEquals(1, pickIntent.requestCode);
		Uri output = pickIntent.intent.getParcelableExtra("output");
		assertEquals(GUISettingActivity.portraitImagePath, output.getPath());

		// The crop writes its JPEG there, then the result comes back.
		new File(output.getPath()).getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(output.getPath());
		Bitmap.createBitmap(4, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		shadowOf(activity).receiveResult(pickIntent.intent, Activity.RESULT_OK, new Intent());
		View row = list.getAdapter().getView(positionOf(SettingKey.BGIMAGE_SELECT), null, list);
		assertNotNull(((ImageView) row.findViewById(ResourceIds.ivBGImagePortrait)).getDrawable());
		assertNotNull(activity.portraitBitmap);
	}

	@Test
	public void coloursSavedToAFileAreLoadedBack() {
		Preferences.putInt("COLOR_TODO_TITLE", 0xFF123456);
		Preferences.putInt("COLOR_POPUP_TOPBG", 0xFF654321);
		// Saving writes exactly one file into the GuruCalendar folder of external storage; the two
		// colours are then zeroed so loading has something to restore.
		clickRow(SettingKey.COLOR_SAVE_FILE);
		File folder = new File(Environment.getExternalStorageDirectory(), "GuruCalendar");
		String[] saved = folder.list();
		assertEquals(1, saved.length);

		Preferences.putInt("COLOR_TODO_TITLE", 0);
		Preferences.putInt("COLOR_POPUP_TOPBG", 0);
		clickRow(SettingKey.COLOR_LOAD_FILE);
		AlertDialog files = ShadowAlertDialog.getLatestAlertDialog();
		// The load dialog lists file names, and the saved file's position among them is clicked.
		shadowOf(files).clickOnItem(Arrays.asList(shadowOf(files).getItems()).indexOf(saved[0]));
		assertEquals(0xFF123456, Preferences.getInt2("COLOR_TODO_TITLE", 0));
		assertEquals(0xFF654321, Preferences.getInt2("COLOR_POPUP_TOPBG", 0));
		assertEquals(activity.getString(StringResourceIds.notify_appliedcolor),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
