package com.talvaza.gurucalendarproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.app.CalendarManager;
import com.talvaza.gurucalendarproject.app.CalendarRepositoryHolder;
import com.talvaza.gurucalendarproject.app.CalendarUtils;
import com.talvaza.gurucalendarproject.database.CalendarDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Calendar management as MainActivity's menu opens it. */
@RunWith(RobolectricTestRunner.class)
public class CalendarManageActivityTest {
	ListView list;

	/** The row of the calendar of that name and its position. */
	View row(String name, int[] position) {
		for (int pos = 0; pos < list.getAdapter().getCount(); pos++) {
			View row = list.getAdapter().getView(pos, null, list);
			TextView title = (TextView) row.findViewById(ResourceIds.tvCalendarName);
			if (title != null && name.equals(title.getText().toString())) {
				position[0] = pos;
				return row;
			}
		}
		throw new AssertionError("no row " + name);
	}

	@Test
	public void visibilityHolidaySpecialColourAndInfoAreKept() {
		stubs.providers.StandInProviders.register();
		int work = CalendarManager.getInstance().createCalendar("Work", "Work", 0xff0000ff);
		int home = CalendarManager.getInstance().createCalendar("Home", "Home", 0xff00ff00);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalendarManageActivity.class);
		CalendarManageActivity activity = Robolectric.buildActivity(CalendarManageActivity.class, intent).setup().get();
		list = (ListView) activity.findViewById(ResourceIds.listManage);
		int[] pos = new int[1];

		row("Work", pos).findViewById(ResourceIds.btnVisible).performClick();
		assertEquals(0, CalendarRepositoryHolder.getDataSource().getCalendarById(work).visible);
		row("Work", pos).findViewById(ResourceIds.btnInVisible).performClick();
		assertEquals(1, CalendarRepositoryHolder.getDataSource().getCalendarById(work).visible);

		((CheckBox) row("Home", pos).findViewById(ResourceIds.cbHoliday)).setChecked(true);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(java.util.Arrays.asList(home), CalendarDao.getHolidayCalendarIds());

		((RadioButton) row("Home", pos).findViewById(ResourceIds.rbSpecial)).setChecked(true);
		assertEquals(home, CalendarUtils.getSpecialCalendarId());

		// Long click, change colour, basic palette, first colour.
		View home0 = row("Home", pos);
		list.getOnItemLongClickListener().onItemLongClick(list, home0, pos[0], pos[0]);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Dialog picker = ShadowDialog.getLatestDialog();
		picker.findViewById(ResourceIds.btnBasic).performClick();
		ListView colours = (ListView) picker.findViewById(ResourceIds.listColor);
		colours.performItemClick(colours.getAdapter().getView(0, null, colours), 0, 0);
		assertEquals(0xFFFFAFB0, CalendarDao.getCalendar(home).color);
		View homeRow = row("Home", pos);
		assertEquals(0xFFFFAFB0, ((ColorDrawable) homeRow.findViewById(ResourceIds.layoutCalendarColor).getBackground()).getColor());

		list.performItemClick(homeRow, pos[0], pos[0]);
		Dialog info = ShadowDialog.getLatestDialog();
		assertTrue(info.isShowing());
		assertEquals("Home", ((TextView) info.findViewById(ResourceIds.tvDisplayName)).getText().toString());
		assertEquals(0xFFFFAFB0, ((ColorDrawable) info.findViewById(ResourceIds.btnColor).getBackground()).getColor());
	}
}
