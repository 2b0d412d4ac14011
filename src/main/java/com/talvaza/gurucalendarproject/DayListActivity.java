/*
 * Shows the events of one Julian day in a swipeable list under a date header and a month picker,
 * with a calendar filter in the action bar, a navigation drawer and keyword search. onCreate reads
 * the day from the launching intent, loads that day's visible instances into dayEvents, and
 * loadEvents turns them into DayEventItem rows for the adapter. Changes of day, calendar or search
 * text end in reload, which refetches dayEvents unless searching is set and then refilters by the
 * selected calendar. Helper listener classes write to searching, dayEvents and checkedPositions,
 * and read julianDay.
 */
package com.talvaza.gurucalendarproject;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.SearchView;
import com.drawer.toggle.compat.DrawerToggle;
import com.talvaza.gurucalendarproject.app.CalendarDataStore;
import com.talvaza.gurucalendarproject.app.CalendarItem;
import com.talvaza.gurucalendarproject.app.CalendarNavigationAdapter;
import com.talvaza.gurucalendarproject.app.CalendarRepositoryHolder;
import com.talvaza.gurucalendarproject.app.CalendarUtils;
import com.talvaza.gurucalendarproject.app.EventColumns2;
import com.talvaza.gurucalendarproject.event.CalendarInfo;
import com.talvaza.gurucalendarproject.event.EventInstance;
import com.talvaza.gurucalendarproject.drawer.DrawerMenu;
import com.talvaza.gurucalendarproject.simplemonthview.DatePickerController;
import com.talvaza.gurucalendarproject.simplemonthview.DayPickerView;
import com.talvaza.gurucalendarproject.simplemonthview.MonthAdapter;
import com.talvaza.gurucalendarproject.swipelistview.SwipeListView;
import com.talvaza.gurucalendarproject.sync.ActivityRouter;
import com.talvaza.gurucalendarproject.sync.EventActions;
import com.talvaza.gurucalendarproject.sync.Preferences;
import com.talvaza.gurucalendarproject.sync.ThemeColors;
import com.talvaza.gurucalendarproject.sync.ThemeLoader;
import com.talvaza.gurucalendarproject.util.DateFormatter;
import com.talvaza.gurucalendarproject.util.TimeUtils;
import com.talvaza.gurucalendarproject.util.UiUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class DayListActivity extends SherlockFragmentActivity implements SearchView.OnQueryTextListener, DatePickerController
{
	public DayListActivity self;
	public Context appContext;
	/**
	 * Source list for the rows: the day's visible instances, or the last search results while
	 * searching is true.
	 */
	public ArrayList<EventInstance> dayEvents;
	/**
	 * Null means no calendar filter; reload then passes -1 to loadEvents.
	 */
	public CalendarInfo selectedCalendar;
	/**
	 * Julian day number of the shown date; onDateSet and onCreate keep calendar on the same day.
	 */
	public int julianDay;
	
	SwipeListView listView;
	DayPickerView dayPickerView;
	/**
	 * Holds the shown date used by the header and the month picker.
	 */
	Calendar calendar;
	/**
	 * First-day-of-week preference as stored; getFirstDayOfWeek adds one to it.
	 */
	int startWeek;
	private ArrayList<DayEventItem> listItems;
	private DayEventAdapter adapter;
	/**
	 * While true, reload keeps dayEvents as set by searchEvents instead of refetching the day; the
	 * search listeners set and clear it.
	 */
	boolean searching;
	EventActions helper;
	private DrawerToggle drawerToggle;
	private DrawerMenu drawerHelper;
	/**
	 * Lets the first onResume skip reload, since onCreate has already loaded the list through
	 * updateDateHeader.
	 */
	private boolean firstResume=true;
	/**
	 * Filled by MultiChoiceListener with instance ids read from row tags, each mapped to its
	 * checked state; cleared when an action mode starts.
	 */
	HashMap<Integer, Boolean> checkedPositions = new HashMap<Integer, Boolean>();

	/**
	 * Rebuilds listItems from dayEvents, keeping an instance when calendarId is negative or equals
	 * the instance's calendar. For example -1 keeps every instance, while 3 keeps only instances
	 * of calendar 3. The list is cleared and refilled in place rather than replaced, and reload
	 * notifies the adapter afterwards.
	 */
	private void loadEvents(int calendarId)
	{
		Calendar cal = Calendar.getInstance();
		listItems.clear();
		for(EventInstance instance:dayEvents)
		{
			if(calendarId<0||calendarId==instance.calendarId)
			{
				long instanceStart = instance.instanceBegin;
				long instanceEnd = instance.instanceEnd;
				int color = instance.calendarColor;
				String title = instance.title;
				String location = instance.eventLocation;
				String description = instance.description;
				String calendarName = CalendarUtils.getCalendarName(instance.calendarId);
				// description2 is the instance's formatted time range, passed to the item ahead of
				// the location.
				String description2 = DateFormatter.formatEventRange(instance);
				listItems.add(new DayEventItem(this, instance.eventId, color, title, description2, location, calendarName, description));
			}
		}
	}
	
	/**
	 * Builds the navigation drawer from the layout's drawer views and keeps its toggle so
	 * onOptionsItemSelected can pass Home presses to it.
	 */
	private void initDrawer()
	{
		 DrawerLayout drawerLayout = (DrawerLayout) findViewById(ResourceIds.drawer_layout);
		 LinearLayout drawerMainLayout = (LinearLayout) findViewById(ResourceIds.linearLeftDrawer);
		 ListView drawerListView = (ListView) findViewById(ResourceIds.drawerList);
		 drawerHelper = new
		 DrawerMenu(this,drawerLayout,drawerMainLayout,drawerListView,2);
		 drawerToggle = drawerHelper.getDrawerToggle();
	}
	
	/**
	 * Replaces the action bar title with a dropdown of calendars; the same calendarItems list
	 * feeds both the adapter and CalendarNavigationListener, so a dropdown position maps to the
	 * same entry in each.
	 */
	private void initActionBar()
	{
		ActionBar ab = getSupportActionBar();
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setDisplayShowTitleEnabled(false);
		ab.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
		ArrayList<CalendarItem> calendarItems = CalendarUtils.getCalendarItems(true);
		CalendarNavigationAdapter adapter = new CalendarNavigationAdapter(this, calendarItems);
		ab.setListNavigationCallbacks(adapter, new CalendarNavigationListener(this, calendarItems));
	}
	
	/**
	 * Applies theme colours to the header, list and divider views. It uses listView, so onCreate
	 * must assign listView before calling this.
	 */
	private void applyColors()
	{
		// The loader instance is not kept; the colours used below are read from static ThemeColors
		// fields.
		new ThemeLoader(1, Color.BLACK, Color.WHITE);
		
		LinearLayout linearMain = (LinearLayout) findViewById(ResourceIds.linearMain);
		linearMain.setBackgroundColor(ThemeColors.backgroundColor);
		LinearLayout linearDayLine = (LinearLayout) findViewById(ResourceIds.linearDayLine);
		
		ListView dayEventList = (ListView) findViewById(ResourceIds.listDayEvent);
		View linearBelowLine2 = (View) findViewById(ResourceIds.linearBelowLine2);
		
		TextView tvDate = (TextView) findViewById(ResourceIds.tvDate);
		TextView tvDayOfWeek = (TextView) findViewById(ResourceIds.tvDayOfWeek);
		TextView tvMonth = (TextView) findViewById(ResourceIds.tvMonth);
		
		tvDate.setTextColor(ThemeColors.eventDateColor);
		tvDayOfWeek.setTextColor(ThemeColors.eventDateColor);
		tvMonth.setTextColor(ThemeColors.eventDateColor);
		
		linearDayLine.setBackgroundColor(ThemeColors.borderColor);
		
		dayEventList.setBackgroundColor(ThemeColors.backgroundColor);
		linearBelowLine2.setBackgroundColor(ThemeColors.lineColor);
		
		listView.setSwipeDrawableUncheckedColor(ThemeColors.backgroundColor);
		listView.setSwipeDrawableCheckedColor(0xffdeeff3);
	}
	
	/**
	 * Writes the day number, short weekday and numeric date of calendar into the header, then
	 * reloads the list for the current julianDay.
	 */
	private void updateDateHeader()
	{
		TextView tvDate = (TextView) findViewById(ResourceIds.tvDate);
		TextView tvDayOfWeek = (TextView) findViewById(ResourceIds.tvDayOfWeek);
		TextView tvMonth = (TextView) findViewById(ResourceIds.tvMonth);
		
		String date = String.valueOf(calendar.get(Calendar.DATE));
		String dayOfWeek = DateFormatter.formatShortWeekday(calendar.getTimeInMillis());
		String month = DateFormatter.formatNumericDate(calendar.getTimeInMillis());
		
		tvDate.setText(date);
		tvDayOfWeek.setText(dayOfWeek);
		tvMonth.setText(month);
		
		// Because this reloads and notifies the adapter, the adapter must exist before the first
		// call.
		reload();
	}
	
	private void refreshDayPicker()
	{
		dayPickerView.refresh();
	}
	
	/**
	 * Refetches the day's visible instances unless a search is active, applies the calendar filter
	 * and notifies the adapter. Example: with selectedCalendar null, loadEvents gets -1 and every
	 * fetched instance is shown.
	 */
	public void reload()
	{
		CalendarDataStore ds = CalendarRepositoryHolder.getDataSource();
		if(!searching)
		{
			dayEvents = ds.getInstancesOnDayVisible(julianDay);
		}

		loadEvents(selectedCalendar != null ? selectedCalendar.id : -1);
		
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Opens the event detail screen whose class ActivityRouter supplies, passing the instance id
	 * under INSTANCEID.
	 */
	public void openEventDetail(int instanceId)
	{
		Intent intent = new Intent(this, ActivityRouter.getInstance().getThirdActivityClass() );
		intent.putExtra("INSTANCEID", instanceId);
		startActivity(intent);
	}
	
	@Override
	public void onDateSet(int year, int monthOfYear, int dayOfMonth)
	{
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, monthOfYear);
		calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		this.julianDay = TimeUtils.getJulianDay(calendar.getTimeInMillis());
		refreshDayPicker();
		updateDateHeader();
	}
	
	/**
	 * Sets the calendar filter, or clears it with null, and reloads; CalendarNavigationListener
	 * calls this.
	 */
	public void setCalendar(CalendarInfo info)
	{
		if(info!=null)
		{
			int calendarId = info.id;
		}
		selectedCalendar = info;
		reload();
	}
	
	@Override
	public MonthAdapter createMonthAdapter()
	{
		return new MonthAdapter(calendar);
	}

	@Override
	public int getFirstDayOfWeek()
	{
		return startWeek + 1;
	}

	@Override
	public int getMinYear()
	{
		return 1990;
	}

	@Override
	public int getMaxYear()
	{
		return 2040;
	}

	@Override
	public void onPickerReset()
	{
		
	}
	
	/**
	 * Replaces dayEvents with the instances of julianDay whose title, description or location
	 * contains keyword, limited to visible events, then reloads. A null keyword becomes the text
	 * "null" through String.valueOf.
	 */
	void searchEvents(String keyword)
	{
		CalendarDataStore ds = CalendarRepositoryHolder.getDataSource();
		dayEvents.clear();
		// quotes are doubled so the keyword stays inside the SQL string literal
		String escaped = String.valueOf(keyword).replace("'", "''");
		// Example: keyword Bob's becomes Bob''s, giving title LIKE '%Bob''s%' with the same test
		// on description and location, ANDed with the visible flag.
		String whereClause = "(" + EventColumns2.titleColumn + " LIKE '%" + escaped + "%' OR " +
				EventColumns2.descriptionColumn + " LIKE '%" + escaped + "%' OR " +
				EventColumns2.eventLocationColumn + " LIKE '%" + escaped + "%') AND " +
				EventColumns2.visibleColumn + "=1";
		dayEvents = ds.getInstancesOnDay(julianDay, whereClause);
		// reload keeps these results only while searching is true; otherwise it refetches the
		// day's visible instances.
		reload();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		LinearLayout linearContent = (LinearLayout) findViewById(ResourceIds.linearContent);
		LinearLayout linearDateContent = (LinearLayout) findViewById(ResourceIds.linearDateContent);
		View linearBelowLine2 = findViewById(ResourceIds.linearBelowLine2);
		
		LinearLayout.LayoutParams linearContentParams;
		LinearLayout.LayoutParams linearBelowLine2Params;
		
		if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			linearContent.setOrientation(LinearLayout.HORIZONTAL);
			linearDateContent.setOrientation(LinearLayout.VERTICAL);
			
			linearContentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
			linearBelowLine2Params = new LinearLayout.LayoutParams(UiUtils.dpToPx(2), LinearLayout.LayoutParams.MATCH_PARENT);
		}
		else
		{
			linearContent.setOrientation(LinearLayout.VERTICAL);
			linearDateContent.setOrientation(LinearLayout.HORIZONTAL);
			
			linearContentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			linearBelowLine2Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(2));
		}

		int margin = UiUtils.dpToPx(5);
		
		linearBelowLine2Params.setMargins(margin, margin, margin, margin);
		linearDateContent.setLayoutParams(linearContentParams);
		linearBelowLine2.setLayoutParams(linearBelowLine2Params);
		
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(LayoutResources.activity_daylistactivity);
		self = this;
		appContext = getApplicationContext();
		
		initActionBar();
		initDrawer();
		listView = (SwipeListView) findViewById(ResourceIds.listDayEvent);
		listItems = new ArrayList<DayEventItem>();
		selectedCalendar = null;
		searching=false;
		helper = new EventActions(this);
		applyColors();

		Intent intent = getIntent();
		// The launching intent must carry extras; a missing JULIANDAY key gives day 0.
		julianDay = intent.getExtras().getInt("JULIANDAY");
		
		CalendarDataStore ds = CalendarRepositoryHolder.getDataSource();
		dayEvents = ds.getInstancesOnDayVisible(julianDay);
		// -1 shows all calendars, matching selectedCalendar being null.
		loadEvents(-1);
		adapter = new DayEventAdapter(this, appContext, this, listItems);
		listView.setAdapter(adapter);
		listView.setDivider(new ColorDrawable(ThemeColors.borderColor));
		listView.setDividerHeight(1);
		listView.setHeaderDividersEnabled(false);
		listView.setFooterDividersEnabled(true);
		
		calendar = Calendar.getInstance();
		calendar.setTimeInMillis( TimeUtils.julianDayToMillis(julianDay) );
		
		startWeek = Preferences.getInt2("SETTING_STARTWEEK", 0);
		dayPickerView = (DayPickerView) findViewById(ResourceIds.dayPickerView);
		dayPickerView.init(appContext, this);
		
		updateDateHeader();

		// The modal multi-choice mode and its listener exist only from API 11, so older devices
		// get no multi-select.
		if (Build.VERSION.SDK_INT >= 11) {
			listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
		}
		if (Build.VERSION.SDK_INT >= 11)
			listView.setMultiChoiceModeListener(new MultiChoiceListener(this));
		listView.setSwipeListViewListener(new DayListSwipeListener(this));
		listView.setSwipeMode(1);
		listView.setSwipeActionLeft(2);
		listView.setSwipeActionRight(2);
		listView.setOffsetLeft(0f);
		listView.setOffsetRight(0f);
		listView.setAnimationTime(0);
		listView.setSwipeOpenOnLongPress(false);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		//add event
		com.actionbarsherlock.view.MenuItem miAddEvent = menu.add(0, 0, 0, StringResourceIds.option_add_event);
		miAddEvent.setIcon(DrawableIds.ic_menu_compose_holo_light).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

		SearchView searchView = new SearchView(getSupportActionBar().getThemedContext());
		searchView.setQueryHint(getString(StringResourceIds.hint_insert_word_to_search));
		searchView.setOnQueryTextListener(this);

		com.actionbarsherlock.view.MenuItem miSearch = menu.add(Menu.NONE, 1, Menu.NONE, StringResourceIds.search);
		miSearch.setIcon(DrawableIds.action_search);
		miSearch.setActionView(searchView);
		miSearch.setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW | MenuItem.SHOW_AS_ACTION_IF_ROOM);

		// From API 14 the expand listener sets searching and restores the day on collapse; below
		// that only the close listener runs, and it just clears searching.
		if (Build.VERSION.SDK_INT >= 14)
			miSearch.setOnActionExpandListener(new SearchExpandListener(this));
		else
			searchView.setOnCloseListener(new SearchCloseListener(this));

		return true;
	}
	
	@Override
	public boolean onQueryTextChange(String newText)
	{
		searchEvents(newText);
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query)
	{
		searchEvents(query);
		return false;
	}
	
	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item)
	{
		Intent intent;
		switch(item.getItemId())
		{
			//add event
			case 0:
				intent = new Intent(appContext, EventAddModifyActivity.class);
				Calendar cal = Calendar.getInstance();
				cal.setTimeInMillis(TimeUtils.julianDayToMillis(julianDay));
				intent.putExtra("MODE", 1);
				intent.putExtra("YEAR", cal.get(Calendar.YEAR));
				intent.putExtra("MONTH", cal.get(Calendar.MONTH));
				intent.putExtra("DATE", cal.get(Calendar.DATE));
				
				if (selectedCalendar == null)
					intent.putExtra("CALENDARID", -1);
				else
					intent.putExtra("CALENDARID", selectedCalendar.id);
				startActivity(intent);
				break;
			case android.R.id.home:
				if (drawerToggle.onOptionsItemSelected(item))
					return true;
				break;
		}  
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		drawerHelper.refreshSync();
		if (firstResume)
			firstResume = false;
		else
			reload();
	}
}
