/*
 * Lists calendar event instances between a start and an end date given in the launching intent,
 * grouped under one header per day. It offers a calendar filter in the action bar, a navigation
 * drawer and a search view. Events are fetched from the calendar data store into events.
 * rebuildList spreads them into groupedEvents keyed by Julian day, flattens that into a list of
 * headers and items, and installs a new DayEventAdapter2. onCalendarSelected, searchEvents and
 * reloadEvents all end in refreshList, which rebuilds with the selected calendar and scrolls to
 * scrollPosition. That position is computed only on the first build, so it lands at today's part
 * of the list. A MODE extra of 2 opens with the search view expanded.
 */
package com.talvaza.gurucalendarproject;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.format.Time;
import android.widget.LinearLayout;
import android.widget.ListView;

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
import com.talvaza.gurucalendarproject.event.CalendarInfo;
import com.talvaza.gurucalendarproject.event.EventInstance;
import com.talvaza.gurucalendarproject.drawer.DrawerMenu;
import com.talvaza.gurucalendarproject.sync.ActivityRouter;
import com.talvaza.gurucalendarproject.sync.EventActions;
import com.talvaza.gurucalendarproject.sync.ThemeColors;
import com.talvaza.gurucalendarproject.sync.ThemeLoader;
import com.talvaza.gurucalendarproject.swipelistview.SwipeListView;
import com.talvaza.gurucalendarproject.util.DateFormatter;
import com.talvaza.gurucalendarproject.util.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class EventListActivity extends SherlockFragmentActivity implements
		SearchView.OnQueryTextListener
{

	public EventListActivity owner;
	public Context appContext;
	
	private DrawerToggle mDrawerToggle;
	private DrawerMenu mDrawerController;
	
	public int mode;
	public ArrayList<EventInstance> events;
	public CalendarInfo selectedCalendar;
	public Calendar startDate;
	public Calendar endDate;
	
	private boolean firstResume = true;
	/**
	 * True until the first rebuild; while set, rebuildList recomputes scrollPosition.
	 */
	private boolean needsRefresh = true;

	SwipeListView eventListView;
	private DayEventAdapter2 adapter;
	private long todayMillis;
	boolean initialized;
	int scrollPosition = 0;

	/**
	 * Maps a Julian day to the events shown on that day; a TreeMap keeps the days in ascending
	 * order.
	 */
	SortedMap<Long, ArrayList<DayEventItem2>> groupedEvents = new TreeMap<Long, ArrayList<DayEventItem2>>();
	
	String query = null;
	boolean searchExpanded;
	int filterIndex;
	EventActions listHelper;
	HashMap<Integer, Boolean> checkedIds = new HashMap<Integer, Boolean>();
	
	
	/**
	 * A calendarId below 0 keeps events from every calendar; otherwise only events of that
	 * calendar are kept.
	 */
	private void rebuildList(int calendarId)
	{
		groupedEvents.clear();

		int startInt = TimeUtils.getJulianDay(startDate.getTimeInMillis());
		int endInt = TimeUtils.getJulianDay(endDate.getTimeInMillis());
		int datePointer;

		for (EventInstance event : events)
		{
			if (calendarId < 0 || calendarId == event.calendarId)
			{
				int eventStart;
				int eventEnd;

				if (event.allDay == 1)
				{
					// For all-day events, lastUpdated and sortOrder are used directly as the first
					// and last Julian day. Timed events convert their instance times instead.
					eventStart = event.lastUpdated;
					eventEnd = event.sortOrder;
				}
				else
				{
					eventStart = TimeUtils.getJulianDay(event.instanceBegin);
					eventEnd = TimeUtils.getJulianDay(event.instanceEnd);
				}
				
				// Etkinlik saat 00:00'da bitiyorsa son günü almıyoruz
				if (eventStart < eventEnd && event.allDay != 1 && TimeUtils.isMidnight(event.instanceEnd)) eventEnd--;

				// Günü oluşturuyoruz
				for (datePointer = eventStart; datePointer < eventEnd + 1; datePointer++)
				{
					// The test uses datePointer, so an event gets only its days that lie between
					// startInt and endInt, both included.
					if (datePointer >= startInt && datePointer <= endInt)
					{
						// Example: an event on days 100 to 102 with startInt 101 and endInt 110 is
						// added under 101 and 102 only. A timed event ending at midnight that
						// begins day 102 is first cut back to end on 101.
						long key = datePointer;
						String description = event.description;
						// The name and formatted range are computed again for each day an event
						// covers.
						String calendarName = CalendarUtils.getCalendarName(event.calendarId);
						String date = DateFormatter.formatEventRange(event);

						ArrayList<DayEventItem2> eventGroup = groupedEvents.get(key);

						if (eventGroup == null)
						{
							eventGroup = new ArrayList<DayEventItem2>();
							// Henüz listede oluşturulmamışsa, eklemeden önce
							// listeye ekliyoruz
							groupedEvents.put(key, eventGroup);
						}

						// The same event appears once under every day it spans inside the range.
						eventGroup.add(new DayEventItem2(this, event.eventId,
								event.calendarColor, event.title, date,
								event.eventLocation, calendarName, description));
					}
				}
			}

		}
		
		// İlk defa tanımlıyorsak ve takvimin yeniden oturtulması (re Initialize)
		// ise scrollPosition'un oluşturulması gerekli
		if(needsRefresh) scrollPosition = 1;
		
		// Holds HeaderItem and DayEventItem2 objects in display order: each day's header, then
		// that day's events.
		ArrayList allEvents = new ArrayList();

		Iterator<Map.Entry<Long, ArrayList<DayEventItem2>>> iter = groupedEvents.entrySet().iterator();
		
		// Today's Julian day; days before it count toward the first-build scroll position.
		int todayint = TimeUtils.getJulianDay(Calendar.getInstance().getTimeInMillis());
		
		while (iter.hasNext())
		{
			Map.Entry<Long, ArrayList<DayEventItem2>> entry = iter.next();

			// Example: on a first build where days 10 and 11 lie before today and hold 2 and 3
			// events, scrollPosition becomes 1 + 3 + 4 = 8.
			long key = entry.getKey();
			ArrayList<DayEventItem2> events = entry.getValue();
			
			// İlk defa tanımlıyorsak ve takvimin yeniden oturtulması ise
			if(needsRefresh && events.size() > 0 && todayint > key)
			{
				// Listview de Header i de sayıyoruz
				scrollPosition += events.size() + 1;
			}
			
			long julianDay = key;
			String texth = DateFormatter.formatLocalizedDate(TimeUtils.julianDayToMillis((int)julianDay));
			
			allEvents.add(new HeaderItem(this, texth));
			
			for (DayEventItem2 item : events)
			{
				allEvents.add(item);
			}
		}
		
		// A fresh adapter is built and set on every rebuild, and refreshList's
		// notifyDataSetChanged then acts on it.
		adapter = new DayEventAdapter2(this, this, allEvents);
		
		eventListView.setAdapter(adapter);
		
		// Artık yeniden tanımlamamıza gerek yok
		needsRefresh = false;
		
	}

	private void setupNavigation()
	{
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);

		// The same calendar items feed both the spinner adapter and NavigationListener, so
		// positions in the two match.
		ArrayList<CalendarItem> calendarItems = CalendarUtils
				.getCalendarItems(true);

		CalendarNavigationAdapter calendarAdapter = new CalendarNavigationAdapter(this,
				calendarItems);

		NavigationListener navListener = new NavigationListener(this,
				calendarItems);
		getSupportActionBar().setListNavigationCallbacks(calendarAdapter,
				navListener);
	}

	private void setupDrawer()
	{
		DrawerLayout drawerLayout = (DrawerLayout) findViewById(ResourceIds.drawer_layout);
		LinearLayout linearLayout = (LinearLayout) findViewById(ResourceIds.linearLeftDrawer);
		ListView drawerList = (ListView) findViewById(ResourceIds.drawerList);
		
		// The 3 is passed through to DrawerMenu. Its toggle is kept for the home button in
		// onOptionsItemSelected.
		mDrawerController = new DrawerMenu(this, drawerLayout, linearLayout, drawerList, 3);
		mDrawerToggle = mDrawerController.getDrawerToggle();
	}
	
	private void setupListStyle()
	{
		// Constructed only for its side effects; the instance is not kept.
		new ThemeLoader(1, Color.BLACK, Color.WHITE);
		
		// Finds the same view as eventListView. onCreate assigns eventListView before calling this
		// method, and without that order the two calls below would fail on null.
		ListView lvMainActivity = (ListView) findViewById(ResourceIds.listEvent);
		lvMainActivity.setBackgroundColor(ThemeColors.backgroundColor);

		eventListView.setSwipeDrawableUncheckedColor(ThemeColors.backgroundColor);
		eventListView.setSwipeDrawableCheckedColor(-2166797);
	}
	
	public void reloadEvents()
	{
		// Both dates are converted to Julian days through Time with its local offset. The query
		// for that day range replaces events, and the list is then rebuilt.
		Time tempTime = new Time();
		tempTime.set(startDate.getTimeInMillis());
		long startUTC = tempTime.toMillis(false);
		int startInt = Time.getJulianDay(startUTC, tempTime.gmtoff);
		
		tempTime.set(endDate.getTimeInMillis());
		long endUTC = tempTime.toMillis(false);
		int endInt = Time.getJulianDay(endUTC, tempTime.gmtoff);		
		
		events = CalendarRepositoryHolder.getDataSource().queryInstanceLite(null, null, startInt, endInt);
		refreshList();
		
	}
	
	/**
	 * Starts whichever activity class ActivityRouter returns, passing the instance id under the
	 * INSTANCEID extra.
	 */
	public void openEvent(int instanceId)
	{
		Class<?> goToClass = ActivityRouter.getInstance().getThirdActivityClass();

		Intent intent = new Intent(this, goToClass);
		intent.putExtra("INSTANCEID", instanceId);
		startActivity(intent);
	}

	/**
	 * A null calendar means no filter: refreshList then passes -1, so rebuildList keeps every
	 * calendar.
	 */
	public void onCalendarSelected(CalendarInfo calendar)
	{
		// Seçilen takvime göre etkinliği ayarla

		int selectedCalendarId = -1;
		if (calendar != null)
		{
			selectedCalendarId = calendar.id;
		}

		this.selectedCalendar = calendar;
		refreshList();
	}

	void searchEvents(String query)
	{
		CalendarDataStore calendarRepository = CalendarRepositoryHolder.getDataSource();
		// The previous list is emptied before events is replaced with the search result for
		// startDate to endDate. refreshList then applies the selected-calendar filter.
		events.clear();
		events = calendarRepository.searchInstances(startDate, endDate, query);

		refreshList();
	}

	public void refreshList()
	{
		// -1 selects all calendars.
		rebuildList(selectedCalendar != null ? selectedCalendar.id : -1);
		adapter.notifyDataSetChanged();
		// scrollPosition changes only on the first build, so each later refresh scrolls back to
		// that same position.
		eventListView.setSelectionFromTop(scrollPosition, 0);
	}	

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(LayoutResources.activity_eventlistactivity);

		owner = this;
		appContext = this.getApplicationContext();

		setupNavigation();
		setupDrawer();

		eventListView = (SwipeListView) findViewById(ResourceIds.listEvent);
		selectedCalendar = null;
		initialized = false;
		
		listHelper = new EventActions(this);

		setupListStyle();

		Intent myIntent = getIntent();
		// The intent must carry extras, since a null Bundle throws here. A missing MODE, STARTDATE
		// or ENDDATE reads as 0.
		mode = myIntent.getExtras().getInt("MODE");

		// Time'ı burada aktif hale getiriyoruz
		long startTimeStamp = myIntent.getExtras().getLong("STARTDATE");
		long endTimeStamp = myIntent.getExtras().getLong("ENDDATE");

		startDate = Calendar.getInstance();
		endDate = Calendar.getInstance();

		startDate.setTimeInMillis(startTimeStamp);
		endDate.setTimeInMillis(endTimeStamp);

		CalendarDataStore calendarRepository = CalendarRepositoryHolder.getDataSource();
		// Takvimdeki tüm takvimler için listeyi oluştur
		events = calendarRepository.queryInstancesBetween(null, null, startDate, endDate);

		Calendar today = Calendar.getInstance();
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		todayMillis = today.getTimeInMillis();

		// First build, with needsRefresh still true, so scrollPosition is computed here and
		// applied a few lines below.
		rebuildList(-1);

		eventListView.setDividerHeight(0);
		eventListView.setHeaderDividersEnabled(false);
		eventListView.setFooterDividersEnabled(false);

		eventListView.setSelectionFromTop(scrollPosition, 0);
		// Multi-choice modal mode and its listener need API level 11, so older devices keep the
		// default choice mode and have no multi-choice listener.
		if(android.os.Build.VERSION.SDK_INT >= 11) eventListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);

		if(android.os.Build.VERSION.SDK_INT >= 11) eventListView.setMultiChoiceModeListener(new MultiChoiceListener2(this));
		
		eventListView.setSwipeListViewListener(new SwipeActionListener(this));
		
		eventListView.setSwipeMode(1);
		
		eventListView.setSwipeActionLeft(2);
		eventListView.setSwipeActionRight(2);
		eventListView.setOffsetLeft(0);
		eventListView.setOffsetRight(0);
		eventListView.setAnimationTime(0);
		eventListView.setSwipeOpenOnLongPress(false);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Built with the action bar's themed context so the search view matches the action bar's
		// styling.
		SearchView searchView = new SearchView(getSupportActionBar()
				.getThemedContext());
		searchView.setQueryHint(getString(StringResourceIds.hint_insert_word_to_search));
		searchView.setOnQueryTextListener(this);

		MenuItem item = menu.add(Menu.NONE, 0, Menu.NONE,
				StringResourceIds.search);
		item.setIcon(DrawableIds.action_search);
		item.setActionView(searchView);

		item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM
				| MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);

		// From API 14 the collapse is observed with an expand listener on the menu item; older
		// versions use the search view's close listener instead.
		if (Build.VERSION.SDK_INT >= 14)
			item.setOnActionExpandListener(new SearchExpandListener2(this));
		else
			searchView.setOnCloseListener(new SearchCloseListener2(this));

		// Mod 2 arama modudur
		if (mode == 2) item.expandActionView();

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean val;
		
        switch (item.getItemId())
        {
        case android.R.id.home:
        	
        	// When the drawer toggle does not consume home, control falls through to default and
        	// the superclass handles the item.
        	if(mDrawerToggle.onOptionsItemSelected(item))
        	{
        		val = true;
        		break;
        	}

        default:
        	val = super.onOptionsItemSelected(item);
        	break;
        }
		
		return val;

	}

	@Override
	public boolean onQueryTextChange(String newQuery)
	{
		query = newQuery;
		// Every text change runs a full search and rebuild. Returning false here and on submit
		// leaves the search view's default handling in place.
		searchEvents(newQuery);
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String newQuery)
	{
		query = newQuery;
		searchEvents(newQuery);
		return false;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		
		// Drawer state is refreshed on every resume, including the first.
		mDrawerController.refreshSync();
		
		// The first resume follows onCreate, which has already loaded events. Later resumes reload
		// the same date range through reloadEvents.
		if(firstResume)
		{
			firstResume = false;
		}
		else
		{
			reloadEvents();
		}
	}

}
