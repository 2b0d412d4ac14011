/*
 * Shows the device's calendars in two sections, visible and hidden, and lets the user toggle each
 * calendar's visibility and pick holiday calendars. On creation it first reconciles the app's own
 * calendar table with the calendar data store. It adds rows for new calendars and deletes rows
 * whose calendar is no longer listed. It then builds the two lists, taking each calendar's color
 * from the app table when a row exists there. The list view, section adapter, mode and selected
 * ids are static fields, which onDestroy clears only for the instance that owns them. Holiday
 * choices held in CalendarListAdapter.checkedCalendarIds are written to the DAO when the user
 * leaves with back, the home key or the up button.
 */
package com.talvaza.gurucalendarproject;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.talvaza.gurucalendarproject.app.CalendarDataStore;
import com.talvaza.gurucalendarproject.app.CalendarItem;
import com.talvaza.gurucalendarproject.app.CalendarRepositoryHolder;
import com.talvaza.gurucalendarproject.app.CalendarUtils;
import com.talvaza.gurucalendarproject.event.CalendarInfo;
import com.talvaza.gurucalendarproject.database.CalendarDao;
import com.talvaza.gurucalendarproject.sync.ThemeLoader;

import java.util.ArrayList;
import java.util.Iterator;

public class CalendarManageActivity extends SherlockActivity
{

	/**
	 * loadCalendars clears and refills these same two list objects, which onCreate hands to the
	 * two section adapters.
	 */
	ArrayList<CalendarItem> visibleCalendars;
	ArrayList<CalendarItem> hiddenCalendars;

	static ListView calendarListView;
	/**
	 * Set in onCreate from CalendarUtils.getSpecialCalendarId.
	 */
	static int mode = 0;

	Context context;
	Activity activity;
	static SectionedAdapter adapter;
	/**
	 * Holiday calendar ids read from the DAO in onCreate.
	 */
	static ArrayList<Integer> selectedIds = null;
	
	/**
	 * Lets onWindowFocusChanged skip the reload on the first focus gain, because onCreate has just
	 * loaded the lists.
	 */
	private boolean firstFocus = true;

	// Radio butonların checklenmelerini kaldırmak için kullanıyoruz
	static void uncheckAllRadios()
	{
		LinearLayout listRow;
		// getCount counts adapter positions, but getChildAt only reaches rows that exist as child
		// views. It returns null past them, so the loop skips off-screen rows.
		int count = calendarListView.getCount();

		for (int i = 0; i < count; i++)
		{
			listRow = (LinearLayout) calendarListView.getChildAt(i);

			if (listRow != null)
			{
				RadioButton chkToggle = (RadioButton) listRow
						.findViewById(ResourceIds.rbSpecial);

				if (chkToggle != null) chkToggle.setChecked(false);
			}
		}
	}

	/**
	 * Searches the visible list first, then the hidden one. It returns null when the id is in
	 * neither, so callers must check for null.
	 */
	private CalendarItem findCalendar(int id)
	{

		for (CalendarItem calendar : visibleCalendars)
		{
			if (calendar.id == id) return calendar;
		}

		for (CalendarItem calendar : hiddenCalendars)
		{
			if (calendar.id == id) return calendar;
		}

		return null;
	}

	private void setupActionBar()
	{

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(
				getString(StringResourceIds.calendar_management));

	}

	/**
	 * Needs the lists and adapter created in onCreate; the adapter is told to redraw after both
	 * lists are refilled.
	 */
	final void refresh()
	{
		loadCalendars();
		adapter.notifyDataSetChanged();
	}

	private void syncCalendarColors()
	{
		CalendarDataStore calendarRepository  = CalendarRepositoryHolder.getDataSource();
		SparseArray<Boolean> androidCalendarIds = new SparseArray<Boolean>();

		ArrayList<CalendarInfo> calendars = calendarRepository.getCalendars();
		SparseArray<com.talvaza.gurucalendarproject.database.CalendarInfo> ourCalendars = CalendarDao.getAllCalendars();

		for (CalendarInfo info : calendars)
		{
			androidCalendarIds.put(info.id, true);
			com.talvaza.gurucalendarproject.database.CalendarInfo ourCal = ourCalendars.get(info.id);

			// Bu takvimi ekle
			if (ourCal == null)
			{
				// A positive provider color has its alpha byte forced to opaque, so 0x00336699 is
				// stored as 0xFF336699. A zero or negative color is stored unchanged.
				CalendarDao.addCalendar(new com.talvaza.gurucalendarproject.database.CalendarInfo(info.id, info.name,
						info.color > 0 ? info.color | 0xFF000000 : info.color, 0, 0, info.accountName, 1));
			}
		}

		// Re-read after the inserts so the deletion pass walks the current table.
		ourCalendars = CalendarDao.getAllCalendars();

		// Android DB den silinmiş takvimleri Kendi DBmizden kaldır
		for (int i = 0; i < ourCalendars.size(); i++)
		{
			int calendarId = ourCalendars.keyAt(i);

			// Any id in the app table that was not seen among the data store's calendars in the
			// loop above is deleted.
			if (androidCalendarIds.get(calendarId) == null) CalendarDao.deleteCalendar(calendarId);
		}
	}

	private void loadCalendars()
	{
		// Must run after visibleCalendars and hiddenCalendars exist, which is why onCreate creates
		// them before the first call.
		CalendarDataStore calendarRepository = CalendarRepositoryHolder.getDataSource();
		ArrayList<CalendarInfo> calendars = calendarRepository.getCalendars();
		visibleCalendars.clear();
		hiddenCalendars.clear();

		SparseArray<com.talvaza.gurucalendarproject.database.CalendarInfo> allCalendars = CalendarDao
				.getAllCalendars();

		for (CalendarInfo calendar : calendars)
		{
			int id = calendar.id;
			int color = calendar.color;
			String name = calendar.name;
			String displayName = calendar.displayName;
			boolean visible = calendar.visible == 1;
			com.talvaza.gurucalendarproject.database.CalendarInfo pimaryCalendar = allCalendars
					.get(id);

			// A color stored in the app table overrides the data store's color.
			if (pimaryCalendar != null) color = pimaryCalendar.color;

			CalendarItem item = new CalendarItem(id, color, name, displayName,
					visible);
			// A calendar goes to the visible section only when its flag is exactly 1; any other
			// value counts as hidden.
			if (calendar.visible == 1)
				visibleCalendars.add(item);
			else
				hiddenCalendars.add(item);
		}
	}

	/**
	 * Belirtilen ID deki takvimin görünürlüğünü ters çevirir
	 */
	public void toggleCalendar(int id)
	{
		CalendarItem calendar = findCalendar(id);
		if (calendar != null)
		{
			boolean visible = calendar.visible;
			// Uses the cached visible flag, so the lists must match the data store. refresh then
			// reloads them, which moves the calendar to the other section.
			CalendarRepositoryHolder.getDataSource().setCalendarVisible(id, !visible);

			refresh();
		}
	}

	void uncheckAllCheckboxes()
	{
		LinearLayout listRow;
		int count = calendarListView.getCount();

		for (int i = 0; i < count; i++)
		{
			listRow = (LinearLayout) calendarListView.getChildAt(i);

			if (listRow != null)
			{
				CheckBox chkToggle = (CheckBox) listRow
						.findViewById(ResourceIds.cbHoliday);

				if (chkToggle != null) chkToggle.setChecked(false);
			}
		}
		// The shared holiday map is cleared as well, because the loop above misses rows that are
		// off screen and this map is what gets saved on leaving.
		CalendarListAdapter.checkedCalendarIds.clear();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(LayoutResources.activity_calendarmanage);

		setupActionBar();
		// Constructed only for its side effects; the instance is not kept.
		new ThemeLoader(1);
		// Runs before loadCalendars so that the color lookup there already sees calendars just
		// added to the app table.
		syncCalendarColors();

		mode = CalendarUtils.getSpecialCalendarId();

		selectedIds = CalendarDao.getHolidayCalendarIds();
		context = this;
		activity = this;

		adapter = new SectionedAdapter(this);

		visibleCalendars = new ArrayList<CalendarItem>();
		hiddenCalendars = new ArrayList<CalendarItem>();

		loadCalendars();

		adapter.addSection(getString(StringResourceIds.visible),
				new CalendarListAdapter(this, visibleCalendars));
		adapter.addSection(getString(StringResourceIds.invisible),
				new CalendarListAdapter(this, hiddenCalendars));

		calendarListView = (ListView) findViewById(ResourceIds.listManage);
		calendarListView.setAdapter(adapter);

		calendarListView.setDivider(new ColorDrawable(-1973791));
		calendarListView.setDividerHeight(0);
		calendarListView.setHeaderDividersEnabled(false);
		calendarListView.setFooterDividersEnabled(false);

		calendarListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		calendarListView
				.setOnItemClickListener(new CalendarItemClickListener(this));
		calendarListView
				.setOnItemLongClickListener(new CalendarItemLongClickListener(
						this));

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{

		// Item id 0 is the reset action handled in onOptionsItemSelected.
		MenuItem item = menu.add(Menu.NONE, 0, Menu.NONE,
				StringResourceIds.initialize);
		item.setIcon(DrawableIds.ic_menu_trash_holo_light);
		item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{

		if (keyCode == KeyEvent.KEYCODE_BACK
				|| keyCode == KeyEvent.KEYCODE_HOME)
		{

			// On back or home, the holiday table is emptied and refilled from the keys of
			// CalendarListAdapter.checkedCalendarIds. Each key is converted to an int through its
			// string form. The key event still goes to super, so the normal back handling runs
			// afterwards.
			Iterator iter = CalendarListAdapter.checkedCalendarIds
					.keySet().iterator();
			CalendarDao.clearHolidayCalendars();
			while (iter.hasNext())
			{
				int id = Integer.valueOf(iter.next().toString());
				CalendarDao.addHolidayCalendar(id);
			}

		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case android.R.id.home:

			// The same save as in onKeyDown, then the up button closes the screen.
			CalendarDao.clearHolidayCalendars();
			for (Object key : CalendarListAdapter.checkedCalendarIds.keySet())
				CalendarDao.addHolidayCalendar(Integer.valueOf(key.toString()));
			this.finish();
			break;

		// Reset clears on-screen radios and every holiday check and stores -1 as the special calendar id.
		case 0:

			uncheckAllRadios();
			uncheckAllCheckboxes();
			CalendarUtils.setSpecialCalendarId(-1);
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Statics are cleared only when the list view belongs to this instance. A newer instance
		// that has already replaced them keeps its own.
		if (calendarListView != null && calendarListView.getContext() == this)
		{
			calendarListView = null;
			adapter = null;
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);

		if (hasFocus)
		{
			if(firstFocus)
			{
				firstFocus = false;
			}
			else
			{
				// Each later focus gain reloads the lists, picking up changes made while this
				// screen was covered.
				refresh();
			}
		}
	}
}
