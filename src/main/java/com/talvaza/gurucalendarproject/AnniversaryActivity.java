/*
 * Lists the stored anniversaries grouped by month, with a navigation drawer and an add action in
 * the action bar. onCreate builds the views and calls loadAnniversaries. That method finds each
 * anniversary's date through its linked calendar event and deletes records whose event can no
 * longer be found. It then sorts the rest into month buckets and gives each bucket to the list
 * adapter as one section. Item actions open the editor or a delete confirmation, and onResume
 * reloads the list on every resume after the first, so changes made elsewhere show up.
 */
package com.talvaza.gurucalendarproject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseArray;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.drawer.toggle.compat.DrawerToggle;
import com.talvaza.gurucalendarproject.app.CalendarDataStore;
import com.talvaza.gurucalendarproject.app.CalendarRepositoryHolder;
import com.talvaza.gurucalendarproject.event.CalendarEvent;
import com.talvaza.gurucalendarproject.event.EventInstance;
import com.talvaza.gurucalendarproject.database.Anniversary;
import com.talvaza.gurucalendarproject.database.CalendarDao;
import com.talvaza.gurucalendarproject.dialog.ConfirmDialog;
import com.talvaza.gurucalendarproject.drawer.DrawerMenu;
import com.talvaza.gurucalendarproject.sync.ThemeColors;
import com.talvaza.gurucalendarproject.sync.ThemeLoader;
import com.talvaza.gurucalendarproject.util.EventHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;
import java.util.SortedMap;
import java.util.TimeZone;
import java.util.TreeMap;

public class AnniversaryActivity extends SherlockFragmentActivity {
	
	Activity activity;
	public Context appContext;
	
	AnniversaryAdapter adapter;
	/**
	 * Month buckets keyed by the millisecond time of the last day of each month. TreeMap ordering
	 * makes the sections appear earliest month first. loadAnniversaries clears and refills it on
	 * each call.
	 */
	SortedMap<Long, ArrayList<Anniversary>> anniversaryGroups = new TreeMap<>();
	private ListView listView;
	private DrawerToggle drawerToggle;
	private DrawerMenu drawerController;
	
	/**
	 * Lets onResume skip the reload on the resume that directly follows onCreate, because onCreate
	 * has already loaded the list.
	 */
	private boolean firstResume = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(LayoutResources.activity_anniversary);
		setupActionBar();
		setupDrawer();
        
		activity = this;
		appContext = getApplicationContext();
		
        listView = (ListView)findViewById(ResourceIds.listAnniversary);
        listView.setDividerHeight(0);
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(true);
        
        styleListView();
        
        loadAnniversaries();
        
        listView.setOnItemClickListener(new ItemClickListener(this));
        listView.setOnItemLongClickListener(new AnniversaryLongClickListener(this));
	}
    
	private void setupDrawer() {
		DrawerLayout drawerLayout = (DrawerLayout)findViewById(ResourceIds.drawer_layout);
		LinearLayout leftDrawer = (LinearLayout)findViewById(ResourceIds.linearLeftDrawer);
		ListView drawerList = (ListView)findViewById(ResourceIds.drawerList);
		drawerController = new DrawerMenu(this,  drawerLayout, leftDrawer,  drawerList, 5);
		drawerToggle = drawerController.getDrawerToggle();
	}
	
    private void setupActionBar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(StringResourceIds.anniversary));
	}
    
	private void styleListView() {
		new ThemeLoader(1, -16777216, -1);
		ListView lv = (ListView)findViewById(ResourceIds.listAnniversary);
		lv.setBackgroundColor(ThemeColors.itemBackgroundColor);
	}

	/**
	 * Rebuilds anniversaryGroups and creates a new adapter on each call. As a side effect it
	 * deletes anniversary records whose event is gone.
	 */
	final void loadAnniversaries() {
		anniversaryGroups.clear();

		// Read anniversary records from the database.
		SparseArray<Anniversary> anniversaries = CalendarDao.getAllAnniversaries();
		int anniversaryCount = anniversaries.size();
		
		// Construct the expand list data
		CalendarDataStore repo = CalendarRepositoryHolder.getDataSource();
		Calendar dateEnd = Calendar.getInstance();
		Calendar dateNow = Calendar.getInstance();
		Calendar startCal = Calendar.getInstance();
		// Local midnight today is the lower bound of the search window for recurring
		// anniversaries, and dateEnd, three years from now, is the upper bound.
		dateNow.set(Calendar.HOUR_OF_DAY, 0);
		dateNow.set(Calendar.MINUTE, 0);
		dateNow.set(Calendar.SECOND, 0);
		dateNow.set(Calendar.MILLISECOND, 0);
		dateEnd.add(Calendar.YEAR, 3);
		ArrayList<Anniversary> groupAnniversary;
		Anniversary anni;
		Calendar cal = Calendar.getInstance();
		long startDate;
		for (int i = 0; i < anniversaryCount; i++) {
			anni = anniversaries.valueAt(i);
			// A recurring anniversary uses the first instance found between today and three years
			// ahead. A rule with no instance in that window counts as gone, and the record is
			// deleted.
			if (anni.repeatRule != null) {
				Calendar dateStart = (Calendar) dateNow.clone();
				dateStart.setTimeZone(TimeZone.getTimeZone("UTC"));
				EventInstance ei = EventHelper.findEventById(anni.eventId, dateStart, dateEnd);
				if (ei == null) {
					CalendarDao.deleteAnniversary(anni.id);
					continue;
				}
				startDate = ei.instanceBegin;
			} else {
				CalendarEvent ev = repo.getEvent(anni.eventId);
				if (ev == null) {
					CalendarDao.deleteAnniversary(anni.id);
					continue;
				}
				startDate = ev.startTime;
			}
			startCal.setTimeInMillis(startDate);
			// Day 0 of the following month is the last day of the start month
			cal.set(startCal.get(Calendar.YEAR), startCal.get(Calendar.MONTH) + 1, 0, 0, 0);
			// cal is reused across iterations, so its seconds and milliseconds stay the same and
			// every anniversary in the same month yields the same key. For example, a start with
			// MONTH 1 becomes set(year, 2, 0), which rolls back to the last day of February.
			Long startKey = cal.getTimeInMillis();
			groupAnniversary = anniversaryGroups.get(startKey);
			if (groupAnniversary == null) {
				groupAnniversary = new ArrayList<Anniversary>();
				anniversaryGroups.put(startKey, groupAnniversary);
			}
			
			groupAnniversary.add(anni);
		}
        
        adapter = new AnniversaryAdapter(this, this);
		
        // Add adapters to AnniversaryAdapter
        for (Map.Entry<Long, ArrayList<Anniversary>> entry : anniversaryGroups.entrySet()) {
        	// Each section is keyed by its month. EventHelper turns each anniversary into display
        	// info before it goes into that section's adapter.
        	long startKey = entry.getKey().longValue();

        	ArrayList<Anniversary> list = entry.getValue();
        	ArrayList eventlist = new ArrayList(); 
        	for (Anniversary ev : list) {
        		eventlist.add(EventHelper.buildEventInfo(appContext, ev));
        	}
        	adapter.addSection(startKey, new AnniversaryListAdapter(this, this, eventlist));
        }
        listView.setAdapter(adapter);
	}
	
	/**
	 * Runs a per-item action for the given anniversary id. Action 0 opens
	 * AnniversaryAddModifyActivity in edit mode (MODE 2) with that id. Action 1 shows a
	 * confirmation and leaves the deletion to AnniversaryDeleteAction. Other values do nothing.
	 */
	public void handleItemAction(int action, int id) {
		switch (action) {
		case 0: {
			Intent i = new Intent(this, AnniversaryAddModifyActivity.class);
			i.putExtra("MODE", 2);
			i.putExtra("ANNIVERSARYID", id);
			startActivity(i);
			break;
		}
		case 1:
			final String title = getString(StringResourceIds.confirm);
			final String message = getString(StringResourceIds.confirm_anniversary_delete);
			String name = CalendarDao.getAnniversaryName(id);
			ConfirmDialog dialog = new ConfirmDialog(this, StyleResources.PopupTheme, title, message, name, false, true);
			dialog.setCallback(new AnniversaryDeleteAction(this, id));
			dialog.setCancelOnTouchOutside(false);
			dialog.show();
			break;
		default:
			break;
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 0 is the one onOptionsItemSelected matches to start adding.
		menu.add(0, 0, 0, StringResourceIds.add)
			.setIcon(DrawableIds.ic_menu_compose_holo_light)
			.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		switch (item.getItemId()) {
		// MODE 1 opens the editor for a new anniversary.
		case 0:
			Intent i = new Intent(appContext, AnniversaryAddModifyActivity.class);
			i.putExtra("MODE", 1);
			i.putExtra("TODOID", -1);
            startActivity(i);
            break;
		// The home button goes to the drawer toggle first. If the toggle does not consume it, the
		// superclass handles it.
		case android.R.id.home:
			if (drawerToggle.onOptionsItemSelected(item)) {
				return true;
			}
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// The drawer is refreshed on every resume, before any list reload.
		drawerController.refreshSync();
		
		if (firstResume) {
			firstResume = false;
		} else {
			this.loadAnniversaries();
		}
	}
}
