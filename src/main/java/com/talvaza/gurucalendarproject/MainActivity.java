/*
 * Builds the main screen in onCreate: the drawer, an optional background image, the month pager
 * tied to the action-bar title, and the events and tasks switcher, plus a help layer and welcome
 * dialog on first launch. Commands come from the action-bar add button, the drawer toggle and a
 * popup menu built on each Menu key press. onItemSelected routes the popup's MenuAction values
 * either to an in-place change or to another activity; several activity classes come from
 * ActivityRouter. Resumes after the first refresh both switchers through their static fields.
 */
package com.talvaza.gurucalendarproject;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.drawer.toggle.compat.DrawerToggle;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.talvaza.gurucalendarproject.app.CalendarUtils;
import com.talvaza.gurucalendarproject.app.DayGridView;
import com.talvaza.gurucalendarproject.customview.CalendarSwitcher;
import com.talvaza.gurucalendarproject.customview.EventTodoSwitcher;
import com.talvaza.gurucalendarproject.dialog.MenuAction;
import com.talvaza.gurucalendarproject.dialog.MenuItem2;
import com.talvaza.gurucalendarproject.dialog.OnMenuItemSelectedListener;
import com.talvaza.gurucalendarproject.dialog.OptionMenuPopup;
import com.talvaza.gurucalendarproject.drawer.DrawerMenu;
import com.talvaza.gurucalendarproject.sync.ActivityRouter;
import com.talvaza.gurucalendarproject.sync.Preferences;
import com.talvaza.gurucalendarproject.sync2.SyncManager;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The launcher screen (drawer mode 0): the month pager above, the recent events and tasks below.
 * The two switchers are static so that sync and delete callbacks can refresh them.
 */
public class MainActivity extends SherlockFragmentActivity implements OnMenuItemSelectedListener {
	/**
	 * Null until the first onCreate, hence the checks in refreshSwitchers.
	 */
	public static CalendarSwitcher calendarSwitcher;
	static EventTodoSwitcher eventTodoSwitcher;
	/**
	 * Opaque black, or black with the background image's alpha when one is shown. CalendarSwitcher
	 * builds its theme on it.
	 */
	public int backgroundColor;
	private boolean firstResume = true;
	private DrawerMenu drawerMenu;
	private DrawerToggle drawerToggle;

	/**
	 * Redraws the month pager and reloads the events and tasks list; either step is skipped while
	 * its field is still null.
	 */
	public static void refreshSwitchers() {
		if(calendarSwitcher != null) {
			calendarSwitcher.refreshCalendar();
		}
		if(eventTodoSwitcher != null) {
			eventTodoSwitcher.reload();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Read before inflation: the CalendarSwitcher constructor runs the first-launch setup.
		boolean firstLaunch = CalendarApplication.isFirstLaunch();
		// Same alpha as CalendarSwitcher: 255 - (setting + 1) * 28 when a background image is shown.
		backgroundColor = 0xff000000;
		// Same preference that showBackgroundImage reads, so the colour and the image agree.
		if(Preferences.getInt2("BGIMAGE_VISIBILITY", 0) == 1) {
			// With the default setting 5: 255 - 6 * 28 = 87, so the colour is black at alpha 87
			// (0x57000000).
			backgroundColor = (255 - (Preferences.getInt2("BGIMAGE_TRANSPARENT", 5) + 1) * 28) << 24;
		}

		// The content view must be set before any findViewById below, including the one in
		// showBackgroundImage.
		setContentView(LayoutResources.activity_main);

		DrawerLayout drawerLayout = (DrawerLayout)findViewById(ResourceIds.drawer_layout);
		LinearLayout leftDrawer = (LinearLayout)findViewById(ResourceIds.linearLeftDrawer);
		ListView drawerList = (ListView)findViewById(ResourceIds.drawerList);
		// Mode 0 marks this screen in the drawer; the toggle kept below handles the home button in
		// onOptionsItemSelected.
		drawerMenu = new DrawerMenu(this, drawerLayout, leftDrawer, drawerList, 0);
		drawerToggle = drawerMenu.getDrawerToggle();

		showBackgroundImage();

		calendarSwitcher = (CalendarSwitcher)findViewById(ResourceIds.calendarSwitcher);
		// initPager runs before setMainDisplayYYMM, which writes the shown year and month into the
		// action bar.
		calendarSwitcher.initPager();
		calendarSwitcher.setMainDisplayYYMM(getSupportActionBar());

		eventTodoSwitcher = (EventTodoSwitcher)findViewById(ResourceIds.eventTodoSwitcher);
		// The switcher is shown unless the setting is explicitly off; when hidden it still exists,
		// so refreshSwitchers keeps reloading it.
		if(!Preferences.getBoolean2("SETTING_ENABLE_EVENTTODOSWITCHER", true)) {
			eventTodoSwitcher.setVisibility(View.GONE);
		}

		if(firstLaunch) {
			// The first launch shows a help layer over the screen, which a tap hides, and a welcome.
			View help = ((ViewStub)findViewById(ResourceIds.stubTutorial)).inflate();
			help.setOnClickListener(new HideViewClickListener(this, help));
			new AlertDialog.Builder(this).setTitle(StringResourceIds.app_name)
					.setView(View.inflate(this, LayoutResources.popup_welcome, null))
					.setPositiveButton(StringResourceIds.confirm, new LogClickListener(this)).show();
			CalendarApplication.markFirstLaunchDone();
		}
	}

	/**
	 * The image picked in GUISettingActivity for the current orientation, when the setting shows
	 * one. A missing file leaves the layout's own background.
	 */
	private void showBackgroundImage() {
		if(Preferences.getInt2("BGIMAGE_VISIBILITY", 0) != 1) {
			return;
		}
		// Any orientation other than landscape, including undefined, uses the portrait image.
		boolean portrait = getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
		Bitmap bitmap = BitmapFactory.decodeFile(portrait ? GUISettingActivity.portraitImagePath
				: GUISettingActivity.landscapeImagePath);
		// decodeFile gives null for a missing or undecodable file; in that case nothing is
		// changed.
		if(bitmap != null) {
			findViewById(ResourceIds.linearMainActivity).setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
		}
	}

	public void openEventDetail(int instanceId) {
		// ActivityRouter picks the detail screen class, which receives the instance id under
		// INSTANCEID.
		Intent intent = new Intent(this, ActivityRouter.getInstance().getThirdActivityClass());
		intent.putExtra("INSTANCEID", instanceId);
		startActivity(intent);
	}

	public void openToDoModify(int id) {
		Intent intent = new Intent(this, ToDoAddModifyActivity.class);
		intent.putExtra("MODE", 3);
		intent.putExtra("TODOID", id);
		startActivity(intent);
	}

	/**
	 * Lists the events of the range the month pager has loaded; search opens the list in its
	 * search mode (2).
	 */
	public void openEventList(boolean search) {
		Intent intent = new Intent(this, ActivityRouter.getInstance().getEventListActivityClass());
		intent.putExtra("MODE", search ? 2 : 1);
		// Both bounds come from the pager's loaded range, in milliseconds.
		intent.putExtra("STARTDATE", calendarSwitcher.rangeStart.getTimeInMillis());
		intent.putExtra("ENDDATE", calendarSwitcher.rangeEnd.getTimeInMillis());
		startActivity(intent);
	}

	public void openCalendarSettings() {
		startActivity(new Intent(this, ActivityRouter.getInstance().getSettingActivityClass()));
	}

	/**
	 * Moves the pager to the month, given 1 to 12, and shows it in the title.
	 */
	public void refreshCalendar(int year, int month) {
		calendarSwitcher.goToMonth(year, month);
		calendarSwitcher.setMainDisplayYYMM(getSupportActionBar());
	}

	/**
	 * Add mode ("MODE" 0) on the day selected in the grid, or today; MONTH is 0-based.
	 */
	private void openAddEvent() {
		// Reads DayGridView's static selection without copying it; a fresh Calendar for now is
		// used when nothing is selected.
		Calendar cal = DayGridView.selectedDate != null ? DayGridView.selectedDate : Calendar.getInstance();
		Intent intent = new Intent(this, EventAddModifyActivity.class);
		intent.putExtra("MODE", 0);
		intent.putExtra("YEAR", cal.get(Calendar.YEAR));
		intent.putExtra("MONTH", cal.get(Calendar.MONTH));
		intent.putExtra("DATE", cal.get(Calendar.DAY_OF_MONTH));
		startActivity(intent);
	}

	private void showDatePicker() {
		// The picker opens on the pager's today, not on the selected day; DateSetListener receives
		// the chosen date.
		Calendar c = calendarSwitcher.today;
		DatePickerDialog dialog = DatePickerDialog.newInstance(new DateSetListener(this),
				c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		dialog.show(getSupportFragmentManager(), "datepicker");
	}

	@Override
	public void onItemSelected(MenuAction action) {
		// Handles the popup actions built in onKeyDown. RECENTEVENT switches the lower list to
		// view type 0 in place, SYNCCALENDAR requests a sync and GOTODATE opens a dialog; the
		// screen-opening actions start another activity.
		switch(action) {
		case MAIN_ADDEVENT:
			openAddEvent();
			break;
		case MAIN_SEARCHEVENT:
			openEventList(true);
			break;
		case MAIN_RECENTEVENT:
			eventTodoSwitcher.setViewType(0);
			break;
		case MAIN_EVENTLIST:
			openEventList(false);
			break;
		case MAIN_TODOLIST:
			startActivity(new Intent(this, ActivityRouter.getInstance().getTodoListActivityClass()));
			break;
		case MAIN_ANNIVERSARYLIST:
			startActivity(new Intent(this, AnniversaryActivity.class));
			break;
		case MAIN_CALENDAR:
			startActivity(new Intent(this, CalendarManageActivity.class));
			break;
		case MAIN_COLORSETTING:
			startActivity(new Intent(this, GUISettingActivity.class));
			break;
		case MAIN_SYNCCALENDAR:
			// Requests an expedited manual calendar sync for each account marked syncable.
			CalendarUtils.requestSyncAll();
			break;
		case MAIN_SYNCTASK:
			SyncManager.getInstance().attach(this, null);
			break;
		case MAIN_GOTODATE:
			showDatePicker();
			break;
		case MAIN_SETTINGS:
			openCalendarSettings();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 0 is the one onOptionsItemSelected maps to openAddEvent.
		MenuItem item = menu.add(Menu.NONE, 0, Menu.NONE, StringResourceIds.option_add_event);
		item.setIcon(DrawableIds.ic_menu_compose_holo_light).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent ev) {
		if(keyCode == KeyEvent.KEYCODE_MENU) {
			// The popup is rebuilt on every Menu key press, in this order, with this activity as
			// its listener.
			ArrayList<MenuItem2> items = new ArrayList<MenuItem2>();
			items.add(new MenuItem2(MenuAction.MAIN_ADDEVENT, getString(StringResourceIds.option_add_event), null));
			items.add(new MenuItem2(MenuAction.MAIN_SEARCHEVENT, getString(StringResourceIds.search), null));
			items.add(new MenuItem2(MenuAction.MAIN_RECENTEVENT, getString(StringResourceIds.option_upcoming_events), null));
			items.add(new MenuItem2(MenuAction.MAIN_EVENTLIST, getString(StringResourceIds.option_agenda), null));
			items.add(new MenuItem2(MenuAction.MAIN_TODOLIST, getString(StringResourceIds.option_taskslist), null));
			items.add(new MenuItem2(MenuAction.MAIN_ANNIVERSARYLIST, getString(StringResourceIds.anniversary), null));
			items.add(new MenuItem2(MenuAction.MAIN_CALENDAR, getString(StringResourceIds.option_manage_calendar), null));
			items.add(new MenuItem2(MenuAction.MAIN_COLORSETTING, getString(StringResourceIds.menu_theme), null));
			items.add(new MenuItem2(MenuAction.MAIN_SYNCCALENDAR, getString(StringResourceIds.sync_calendar_now), null));
			items.add(new MenuItem2(MenuAction.MAIN_SYNCTASK, getString(StringResourceIds.option_synctasks), null));
			items.add(new MenuItem2(MenuAction.MAIN_GOTODATE, getString(StringResourceIds.option_gotodate), null));
			items.add(new MenuItem2(MenuAction.MAIN_SETTINGS, getString(StringResourceIds.settings), null));

			OptionMenuPopup menu = new OptionMenuPopup(this, items);
			menu.setListener(this);
			menu.show();
		}
		// The key still goes to super, including the Menu key, and super's result is returned.
		return super.onKeyDown(keyCode, ev);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
		case 0:
			openAddEvent();
			break;
		case android.R.id.home:
			// The home button goes to the drawer toggle; if the toggle does not take it, handling
			// falls through to super.
			if(drawerToggle.onOptionsItemSelected(item))
				return true;
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The drawer's sync state is refreshed on every resume, including the first.
		drawerMenu.refreshSync();
		// onCreate has just drawn everything; later resumes pick up changes made elsewhere.
		if(firstResume) {
			firstResume = false;
		} else {
			refreshSwitchers();
		}
	}
}
