/*
 * Drives the settings list rows and the screens they affect. Each test starts from a reset
 * environment and a freshly built SettingActivity. clickRow finds a row by its SettingItem2 mode,
 * builds its view through the adapter and clicks it. pick then chooses an item in the alert dialog
 * that click shows, and result reads the row's summary text. Tests check saved Preferences values,
 * row texts, started intents, and a newly built MainActivity that follows those values.
 */
package com.talvaza.gurucalendarproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.app.CalendarManager;
import com.talvaza.gurucalendarproject.app.CalendarRepositoryHolder;
import com.talvaza.gurucalendarproject.event.CalendarEvent;
import com.talvaza.gurucalendarproject.event.CalendarInfo;
import com.talvaza.gurucalendarproject.sync.IcsHelper;
import com.talvaza.gurucalendarproject.sync.Preferences;
import com.talvaza.gurucalendarproject.tutorial.TutorialActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;

/** The settings screen as MainActivity's settings menu entry opens it. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
	SettingActivity activity;
	ListView list;

	@Before
	public void openFromMainMenu() throws Exception {
		// Reset comes first so the activity built next starts from that state.
		AppTestEnvironment.reset();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class);
		activity = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
		list = (ListView) activity.findViewById(ResourceIds.listSetting);
	}

	/** Clicks the row of the given mode, as the list would; returns the row view. */
	View clickRow(int mode) {
		// Items that are not SettingItem2 are passed over; a mode with no row fails with
		// AssertionError rather than returning null.
		for (int pos = 0; pos < list.getAdapter().getCount(); pos++) {
			Object item = list.getAdapter().getItem(pos);
			if (item instanceof SettingItem2 && ((SettingItem2) item).mode == mode) {
				// The row is built with no convert view, and that same view goes to
				// performItemClick, so text the click writes into it can be read back through
				// result().
				View row = list.getAdapter().getView(pos, null, list);
				list.performItemClick(row, pos, pos);
				return row;
			}
		}
		throw new AssertionError("no row " + mode);
	}

	View pick(int mode, int index) {
		View row = clickRow(mode);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
		return row;
	}

	String result(View row) {
		return ((TextView) row.findViewById(ResourceIds.tvResult)).getText().toString();
	}

	Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void rowsSaveTheirSettingsAndShowThem() {
		// Mode 3, item 1 saves SETTING_STARTWEEK as 1, shown as Monday.
		View row = pick(3, 1);
		assertEquals(1, Preferences.getInt2("SETTING_STARTWEEK", 0));
		assertEquals(activity.getString(StringResourceIds.monday_full), result(row));

		row = pick(8, 1);
		assertEquals(1, Preferences.getInt2("SETTING_BOTTOMTYPE", 0));
		assertEquals(activity.getString(StringResourceIds.option_taskslist), result(row));

		// Mode 6 is a checkbox row: one click turns SETTING_ENABLE_EVENTTODOSWITCHER from its
		// default true to false.
		row = clickRow(6);
		assertTrue(!((CheckBox) row.findViewById(ResourceIds.cbCheck)).isChecked());
		assertTrue(!Preferences.getBoolean2("SETTING_ENABLE_EVENTTODOSWITCHER", true));
		clickRow(10);
		assertTrue(!Preferences.getBoolean2("preferences_alerts_vibrate", true));
	}

	/** The month page showing in a newly started main screen. */
	static ViewGroup shownMonthPage(MainActivity main) {
		ViewPager pager = (ViewPager) main.findViewById(ResourceIds.viewPager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			// The visible page is the child whose left edge equals the pager's scroll offset.
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return (ViewGroup) pager.getChildAt(i);
		}
		throw new AssertionError("no page");
	}

	/** The heights the month grid gives its header and six week rows. */
	static int gridHeight(MainActivity main) {
		ViewGroup grid = (ViewGroup) shownMonthPage(main).findViewById(ResourceIds.calendar);
		int height = 0;
		// Sums the layout-param heights of every grid child, not their measured heights.
		for (int row = 0; row < grid.getChildCount(); row++) height += grid.getChildAt(row).getLayoutParams().height;
		return height;
	}

	static String firstText(View view) {
		// Descends through first children until it reaches a TextView.
		if (view instanceof TextView) return ((TextView) view).getText().toString();
		return firstText(((ViewGroup) view).getChildAt(0));
	}

	@Test
	public void theMainScreenFollowsTheSavedSettings() {
		CalendarEvent event = new CalendarEvent();
		event.calendarId = CalendarManager.getInstance().createCalendar("Club", "Club", 0xff00ff00);
		event.title = "Regatta";
		// Twenty days ahead, so the recent list includes it only with the 28-day setting chosen
		// below.
		event.startTime = System.currentTimeMillis() + 20 * 86400000L;
		event.endTime = event.startTime + 3600000L;
		event.timeZone = java.util.TimeZone.getDefault().getID();
		CalendarRepositoryHolder.getDataSource().insertEvent(event);
		// Monday week start (mode 3), 28 recent days (mode 7, item 3) and the task list at the
		// bottom (mode 8, item 1).
		pick(3, 1);
		pick(7, 3);
		pick(8, 1);
		View row = list.getAdapter().getView(positionOf(9), null, list);
		SeekBar seek = (SeekBar) row.findViewById(ResourceIds.seekBar);
		seek.setProgress(40);
		// Saving happens in onStopTrackingTouch, called here as a finished drag would; progress 40
		// is stored as 70.
		shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewGroup page = shownMonthPage(main);
		ViewGroup header = (ViewGroup) ((ViewGroup) page.findViewById(ResourceIds.calendar)).getChildAt(0);
		// getShortWeekdays is indexed by Calendar day constants, so MONDAY picks the locale's
		// short name for Monday.
		assertEquals(java.text.DateFormatSymbols.getInstance().getShortWeekdays()[java.util.Calendar.MONDAY],
				firstText(header));
		// The recent list reaches the event 20 days on (and its add row); the task page shows first.
		assertEquals(2, ((ListView) main.findViewById(ResourceIds.listRecentEvent)).getAdapter().getCount());
		View flow = main.findViewById(ResourceIds.viewflow);
		// The scroll offset equals one full width, so the flow shows its second page.
		assertTrue(flow.getWidth() > 0 && flow.getScrollX() == flow.getWidth());
		int shortHeight = gridHeight(main);

		// Turning the switcher off before a new main screen is built.
		clickRow(6);
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(View.GONE, main.findViewById(ResourceIds.eventTodoSwitcher).getVisibility());
		// With the switcher the grid gets 70% of the height it has without it (rows round down).
		assertEquals(0.7, (shortHeight + 6) / (double) (gridHeight(main) + 6), 0.03);
	}

	@Test
	public void anEndHourAtOrBeforeTheStartIsRefused() {
		// Start items map straight to hours, so item 14 saves 14.
		pick(4, 14);
		assertEquals(14, Preferences.getInt2("SETTING_DAYHOURSTART", 8));
		// End index 4 is 14:00, the start itself.
		View row = pick(5, 4);
		// The refused end keeps its default 21, and the error message is shown in an alert dialog.
		assertEquals(21, Preferences.getInt2("SETTING_DAYHOUREND", 21));
		assertEquals(activity.getString(StringResourceIds.error_setting_dayhour),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// End item 5 is 15:00, after the start of 14, so it is saved.
		pick(5, 5);
		assertEquals(15, Preferences.getInt2("SETTING_DAYHOUREND", 21));
		// A start at the saved end is refused as well.
		pick(4, 14);
		// Writing the values directly sets end 10, so picking start 10 below equals the end and
		// must leave 8.
		Preferences.putInt("SETTING_DAYHOURSTART", 8);
		Preferences.putInt("SETTING_DAYHOUREND", 10);
		pick(4, 10);
		assertEquals(8, Preferences.getInt2("SETTING_DAYHOURSTART", 8));
	}

	@Test
	public void recentDaysAndBottomHeightAreStoredAsTheirValues() {
		View row = pick(7, 3);
		// Item 3 of the recent-days list stores 28 days, shown as one month.
		assertEquals(28, Preferences.getInt2("SETTING_RECENTDAYS", 7));
		assertEquals(activity.getString(StringResourceIds.onemonth), result(row));

		row = list.getAdapter().getView(positionOf(9), null, list);
		SeekBar seek = (SeekBar) row.findViewById(ResourceIds.seekBar);
		// The stored value is progress plus 30: the initial 30 stands for the default 60, and 40
		// saves 70, shown as 70%.
		assertEquals(30, seek.getProgress());
		seek.setProgress(40);
		shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
		assertEquals(70, Preferences.getInt2("SETTING_BOTTOM_HEIGHT", 60));
		assertEquals("70%", result(row));
	}

	/** A device app that takes the intent, so the shares find their target. */
	static void installApp(Intent intent, String name) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		// The package name is the class name up to its last dot, so a matching intent resolves to
		// that class.
		info.activityInfo.packageName = name.substring(0, name.lastIndexOf('.'));
		info.activityInfo.name = name;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
	}

	/** Picks the calendar of that name in the calendar popup that is showing. */
	static void pickCalendar(String name) {
		// The calendar chooser is the app's most recent PopupWindow.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView calendars = (ListView) popup.getContentView().findViewById(ResourceIds.listSelectCalendar);
		for (int pos = 0; pos < calendars.getAdapter().getCount(); pos++) {
			View row = calendars.getAdapter().getView(pos, null, calendars);
			// Rows are matched by their displayed name, and the first match is clicked.
			if (name.equals(((TextView) row.findViewById(ResourceIds.tvCalendarName)).getText().toString())) {
				calendars.performItemClick(row, pos, pos);
				return;
			}
		}
		throw new AssertionError("no calendar " + name);
	}

	static int localCalendarId(String name) {
		CalendarInfo info = localCalendar(name);
		// Gives -1 when no calendar of that name exists.
		return info == null ? -1 : info.id;
	}

	static CalendarInfo localCalendar(String name) {
		for (CalendarInfo info : CalendarManager.getInstance().listCalendars()) {
			if (name.equals(info.name)) return info;
		}
		return null;
	}

	@Test
	public void aLocalCalendarIsAddedUnlessItsNameIsEmptyAndRemoved() {
		// Mode 20 opens the add dialog; confirming with an empty name adds nothing and keeps the
		// dialog open.
		clickRow(20);
		Dialog add = ShadowDialog.getLatestDialog();
		add.findViewById(ResourceIds.btnConfirm).performClick();
		assertEquals(0, CalendarManager.getInstance().listCalendars().size());
		assertTrue(add.isShowing());

		((EditText) add.findViewById(ResourceIds.etCalendarName)).setText("Club");
		add.findViewById(ResourceIds.btnChangeColor).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		picker.findViewById(ResourceIds.btnBasic).performClick();
		ListView colours = (ListView) picker.findViewById(ResourceIds.listColor);
		// The first colour of the basic palette becomes the preview background and the new
		// calendar's colour.
		colours.performItemClick(colours.getAdapter().getView(0, null, colours), 0, 0);
		assertEquals(0xFFFFAFB0, ((ColorDrawable) add.findViewById(ResourceIds.viewCalendarColor).getBackground()).getColor());
		add.findViewById(ResourceIds.btnConfirm).performClick();
		assertEquals(0xFFFFAFB0, localCalendar("Club").color);
		assertTrue(!add.isShowing());

		// Mode 21 removes the picked calendar on the positive button; idling the main looper lets
		// the removal finish before the check.
		clickRow(21);
		pickCalendar("Club");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(-1, localCalendarId("Club"));
	}

	@Test
	public void icsRowsImportAChosenFileAndExportToTheFolderAndByMail() throws Exception {
		int calendarId = CalendarManager.getInstance().createCalendar("Club", "Club", 0xff00ff00);
		// The ICS file is written to the GuruCalendar folder under external storage, which the
		// import dialog lists and export is checked to use.
		File folder = new File(Environment.getExternalStorageDirectory(), "GuruCalendar");
		folder.mkdirs();
		FileWriter ics = new FileWriter(new File(folder, "club.ics"));
		ics.write("BEGIN:VCALENDAR\r\nVERSION:2.0\r\nBEGIN:VEVENT\r\nUID:club-1\r\nSUMMARY:Rowing\r\n"
				+ "DTSTART:20260105T090000\r\nDTEND:20260105T100000\r\nEND:VEVENT\r\nEND:VCALENDAR\r\n");
		ics.close();

		clickRow(31);
		AlertDialog files = ShadowAlertDialog.getLatestAlertDialog();
		// The index of club.ics is looked up among the dialog's items rather than assumed.
		shadowOf(files).clickOnItem(java.util.Arrays.asList(shadowOf(files).getItems()).indexOf("club.ics"));
		pickCalendar("Club");
		ArrayList<CalendarEvent> events = CalendarRepositoryHolder.getDataSource().getEventsForCalendar(calendarId);
		assertEquals(1, events.size());
		assertEquals("Rowing", events.get(0).title);

		// Mode 30 exports the picked calendar: item 0 writes the file to the folder, item 1 sends
		// it by mail.
		clickRow(30);
		pickCalendar("Club");
		pick0(0);
		File exported = new File(IcsHelper.getInstance().getExportDir(), IcsHelper.getInstance().getExportFileName());
		assertEquals(folder.getAbsolutePath(), exported.getParentFile().getAbsolutePath());
		assertTrue(new String(java.nio.file.Files.readAllBytes(exported.toPath())).contains("SUMMARY:Rowing"));

		clickRow(30);
		pickCalendar("Club");
		pick0(1);
		Intent mail = nextStarted();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		// The mail carries the exported file's URI as EXTRA_STREAM.
		assertEquals(Uri.fromFile(new File(IcsHelper.getInstance().getExportDir(), IcsHelper.getInstance().getExportFileName())),
				mail.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	static void pick0(int index) {
		// Clicks the given item in the latest alert dialog without clicking a row first.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
	}

	int positionOf(int mode) {
		// Same match as clickRow but with no click; gives -1 when no row has the mode.
		for (int pos = 0; pos < list.getAdapter().getCount(); pos++) {
			Object item = list.getAdapter().getItem(pos);
			if (item instanceof SettingItem2 && ((SettingItem2) item).mode == mode) return pos;
		}
		return -1;
	}

	@Test
	public void toodleDoAndTutorialRowsOpenTheirScreens() {
		// Modes 2 and 92 each start their own screen.
		clickRow(2);
		assertEquals(ToodleDoLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
		clickRow(92);
		assertEquals(TutorialActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void recommendIconsEachStartTheirTarget() {
		// Three resolvable targets are registered so those icons have an app to start; the message
		// and email icons are checked by type and subject instead.
		installApp(new Intent(Intent.ACTION_VIEW, Uri.parse("kakaolink://sendurl")), "kakao.Talk");
		installApp(new Intent(Intent.ACTION_VIEW, Uri.parse("storylink://posting")), "kakao.Story");
		installApp(new Intent(Intent.ACTION_SEND).setType("text/plain"), "com.twitter.Post");
		View row = list.getAdapter().getView(positionOf(91), null, list);
		row.findViewById(ResourceIds.ivKakaoTalk).performClick();
		// Each link icon's intent keeps the scheme registered for it.
		assertTrue(nextStarted().getDataString().startsWith("kakaolink://"));
		row.findViewById(ResourceIds.ivKakaoStory).performClick();
		assertTrue(nextStarted().getDataString().startsWith("storylink://"));
		row.findViewById(ResourceIds.ivTwitter).performClick();
		assertEquals("com.twitter.Post", nextStarted().getComponent().getClassName());
		row.findViewById(ResourceIds.ivMessage).performClick();
		assertEquals("vnd.android-dir/mms-sms", nextStarted().getType());
		row.findViewById(ResourceIds.ivEmail).performClick();
		Intent mail = nextStarted();
		assertEquals(activity.getString(StringResourceIds.recommend_title), mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}
}
