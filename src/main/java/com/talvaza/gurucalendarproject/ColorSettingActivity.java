/*
 * Shows and edits the stored colors for one area of the app's theme, chosen by an integer "TYPE"
 * extra on the launching intent. onCreate maps that integer to a SettingKey. showSection then
 * builds a fresh SectionAdapter, and addSections fills it with one titled group of color rows, or
 * two for the calendar area. openColorPicker seeds a ColorPickerDialog with the current value from
 * loadColor. applyColor passes a chosen value to saveColor, which writes it under a preference key
 * and then repaints the row's swatch through updateColorPreview. loadColor and saveColor map each
 * ColorKey they handle to the same "COLOR_"-prefixed string, so saveColor writes every key under
 * the string loadColor reads for it.
 */
package com.talvaza.gurucalendarproject;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.talvaza.gurucalendarproject.dialog.ColorPickerDialog;
import com.talvaza.gurucalendarproject.sync.Preferences;
import com.talvaza.gurucalendarproject.sync.ThemeColors;
import com.talvaza.gurucalendarproject.sync.ThemeLoader;

import java.util.ArrayList;

/**
 * This activity is handed to the SectionAdapter, each ColorSettingAdapter, each ColorSettingItem
 * and the ColorItemClickListener that showSection and addSections create. It holds the load and
 * save switches for every color key.
 */
public class ColorSettingActivity extends SherlockActivity{

	/**
	 * Set to this in onCreate before showSection runs. openColorPicker gives it to the dialog, so
	 * it is null until onCreate has reached that assignment.
	 */
	ColorSettingActivity activity;
	/**
	 * Set to the application context in onCreate, which lives as long as the process rather than
	 * as long as this screen.
	 */
	Context context;
	/**
	 * Looked up in onCreate. initViews and showSection both dereference it, so they must run after
	 * that lookup.
	 */
	ListView listView;
	/**
	 * Holds the adapter from the last showSection call. addSections writes its sections into
	 * whatever instance this field holds at the time.
	 */
	SectionAdapter adapter;
	
	/**
	 * Enables the up arrow in the action bar and sets the screen title. A press on the arrow
	 * arrives as android.R.id.home in onMenuItemSelected, which finishes the activity.
	 */
	private void initActionBar(){
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(getString(StringResourceIds.theme_color_setting));
	}
	/**
	 * Paints the root layout and the list opaque white: 0xffffffff is ARGB with alpha and all
	 * three channels at 0xff. If linearMain is missing from the layout set in onCreate, or is not
	 * a LinearLayout, the first line throws.
	 */
	private void initViews(){
		((LinearLayout) findViewById(ResourceIds.linearMain)).setBackgroundColor(0xffffffff);
		listView.setBackgroundColor(0xffffffff);
	}
	
	/**
	 * Rebuilds the list for one area. A new SectionAdapter is created first so that addSections
	 * fills a fresh one, which means a second call replaces the earlier rows instead of appending
	 * to them. The adapter is passed to the list only after addSections returns, so the list
	 * receives all sections at once.
	 */
	public void showSection(SettingKey key){
		adapter = new SectionAdapter(this, this);
		addSections(key);
		listView.setAdapter(adapter);
		// 0xffE1E1E1 is an opaque gray with each channel at 0xE1 (225). ListView.setDivider resets
		// the divider height from the drawable, so the height call has to come after it. Setting
		// that height to 0 keeps rows flush with no divider space.
		listView.setDivider(new ColorDrawable(0xffE1E1E1));
		listView.setDividerHeight(0);
		listView.setHeaderDividersEnabled(false);
		listView.setFooterDividersEnabled(false);
		// Clicks on any row go to one ColorItemClickListener that holds this activity.
		listView.setOnItemClickListener(new ColorItemClickListener(this));
	}
	
	/**
	 * Adds the sections for one SettingKey to the adapter field, which must already be set, so
	 * showSection creates it first. Each branch builds a list of ColorSettingItem rows, every one
	 * typed SettingItemType.COLOR, and wraps that list in its own ColorSettingAdapter under a
	 * section title. A key that matches none of the branches adds nothing and leaves the list
	 * empty. Row order in each list is the display order in that section. For example,
	 * SECTION_TOPAREA shows three rows: menu text, menu background, menu divider.
	 */
	private void addSections(SettingKey key){
		if(key == SettingKey.SECTION_TOPAREA){
			ArrayList items = new ArrayList();
			items.add(new ColorSettingItem(this, ColorKey.CALENDAR_TOPMENUTEXT, SettingItemType.COLOR, getString(StringResourceIds.color_topmenutext)));
			items.add(new ColorSettingItem(this, ColorKey.CALENDAR_TOPMENUBG, SettingItemType.COLOR, getString(StringResourceIds.color_topmenubg)));
			items.add(new ColorSettingItem(this, ColorKey.CALENDAR_TOPMENUDIVIDER, SettingItemType.COLOR, getString(StringResourceIds.color_topmenudivider)));
			adapter.addSection(getString(StringResourceIds.colorsection_topmenu), new ColorSettingAdapter(this, this, items));
		}else if(key==SettingKey.SECTION_CALENDAR){
			ArrayList items = new ArrayList();
			items.add(new ColorSettingItem(this, ColorKey.CALENDAR_TOPSUNDAYTEXT, SettingItemType.COLOR, getString(StringResourceIds.color_sundaytext)));
			items.add(new ColorSettingItem(this, ColorKey.CALENDAR_TOPSUNDAYBG, SettingItemType.COLOR, getString(StringResourceIds.color_sundaybg)));
			items.add(new ColorSettingItem(this, ColorKey.CALENDAR_TOPSATURDAYTEXT, SettingItemType.COLOR, getString(StringResourceIds.color_saturdaytext)));
			items.add(new ColorSettingItem(this, ColorKey.CALENDAR_TOPSATURDAYBG, SettingItemType.COLOR, getString(StringResourceIds.color_saturdaybg)));
			items.add(new ColorSettingItem(this, ColorKey.CALENDAR_TOPTEXT, SettingItemType.COLOR, getString(StringResourceIds.color_weekdaytext)));
			items.add(new ColorSettingItem(this, ColorKey.CALENDAR_TOPCELLBG, SettingItemType.COLOR, getString(StringResourceIds.color_weekdaybg)));
			adapter.addSection(getString(StringResourceIds.colorsection_topmenudayofweek), new ColorSettingAdapter(this, this, items));
			
			// A new list is made for the second calendar group, so the two adapters are built from
			// separate lists. SECTION_CALENDAR therefore shows two titled sections: six rows for
			// the top day-of-week cells and fourteen for the month cells.
			items = new ArrayList();
			items.add(new ColorSettingItem(this, ColorKey.CALENDAR_SUNDAYTEXT, SettingItemType.COLOR, getString(StringResourceIds.color_sundaytext)));
			items.add(new ColorSettingItem(this, ColorKey.CALENDAR_SUNDAYCELLBG, SettingItemType.COLOR, getString(StringResourceIds.color_sundaybg)));
			items.add(new ColorSettingItem(this, ColorKey.CALENDAR_SATURDAYTEXT, SettingItemType.COLOR, getString(StringResourceIds.color_saturdaytext)));
			items.add(new ColorSettingItem(this, ColorKey.CALENDAR_SATURDAYCELLBG, SettingItemType.COLOR, getString(StringResourceIds.color_saturdaybg)));
			items.add(new ColorSettingItem(this, ColorKey.CALENDAR_NORMALTEXT, SettingItemType.COLOR, getString(StringResourceIds.color_weekdaytext)));
			items.add(new ColorSettingItem(this, ColorKey.CALENDAR_CELLBG, SettingItemType.COLOR, getString(StringResourceIds.color_weekdaybg)));
			items.add(new ColorSettingItem(this, ColorKey.CALENDAR_HOLIDAYTEXT, SettingItemType.COLOR, getString(StringResourceIds.color_holidaytext)));
			items.add(new ColorSettingItem(this, ColorKey.CALENDAR_HOLIDAYCELLBG, SettingItemType.COLOR, getString(StringResourceIds.color_holidaybg)));
			items.add(new ColorSettingItem(this, ColorKey.CALENDAR_EMPTYTEXT, SettingItemType.COLOR, getString(StringResourceIds.color_outofboundtext)));
			items.add(new ColorSettingItem(this, ColorKey.CALENDAR_EMPTYCELLBG, SettingItemType.COLOR, getString(StringResourceIds.color_outofboundbg)));
			items.add(new ColorSettingItem(this, ColorKey.CALENDAR_TODAYCELLTEXT, SettingItemType.COLOR, getString(StringResourceIds.color_todaytext)));
			items.add(new ColorSettingItem(this, ColorKey.CALENDAR_TODAYCELLBG, SettingItemType.COLOR, getString(StringResourceIds.color_todaybg)));
			items.add(new ColorSettingItem(this, ColorKey.CALENDAR_SELECTEDCELLBG, SettingItemType.COLOR, getString(StringResourceIds.color_selectedbg)));
			items.add(new ColorSettingItem(this, ColorKey.CALENDAR_BORDERLINE, SettingItemType.COLOR, getString(StringResourceIds.color_borderline)));
			adapter.addSection(getString(StringResourceIds.colorsection_calendar), new ColorSettingAdapter(this, this, items));
		}else if(key==SettingKey.SECTION_DAYPOPUP){
			ArrayList items = new ArrayList();
			items.add(new ColorSettingItem(this, ColorKey.DAYPOPUP_TOPTEXT, SettingItemType.COLOR, getString(StringResourceIds.color_toptext)));
			items.add(new ColorSettingItem(this, ColorKey.DAYPOPUP_TOPBG, SettingItemType.COLOR, getString(StringResourceIds.color_topbg)));
			items.add(new ColorSettingItem(this, ColorKey.DAYPOPUP_TIMETEXT, SettingItemType.COLOR, getString(StringResourceIds.color_timetext)));
			items.add(new ColorSettingItem(this, ColorKey.DAYPOPUP_TITLETEXT, SettingItemType.COLOR, getString(StringResourceIds.color_titletext)));
			items.add(new ColorSettingItem(this, ColorKey.DAYPOPUP_ITEMBG, SettingItemType.COLOR, getString(StringResourceIds.color_bg)));
			adapter.addSection(getString(StringResourceIds.colorsection_datepopup), new ColorSettingAdapter(this, this, items));
		}else if(key==SettingKey.SECTION_LIST){
			ArrayList items = new ArrayList();
			items.add(new ColorSettingItem(this, ColorKey.LISTITEM_BG, SettingItemType.COLOR, getString(StringResourceIds.color_listbg)));
			items.add(new ColorSettingItem(this, ColorKey.LISTITEM_TITLETEXT, SettingItemType.COLOR, getString(StringResourceIds.color_titletext)));
			items.add(new ColorSettingItem(this, ColorKey.LISTITEM_TIMETEXT, SettingItemType.COLOR, getString(StringResourceIds.color_timetext)));
			items.add(new ColorSettingItem(this, ColorKey.LISTITEM_DATETEXT, SettingItemType.COLOR, getString(StringResourceIds.color_datetext)));
			items.add(new ColorSettingItem(this, ColorKey.LISTITEM_DAYOFWEEKTEXT, SettingItemType.COLOR, getString(StringResourceIds.color_dayofweektext)));
			items.add(new ColorSettingItem(this, ColorKey.LISTITEM_CALENDARNAMETEXT, SettingItemType.COLOR, getString(StringResourceIds.color_calendarnametext)));
			items.add(new ColorSettingItem(this, ColorKey.LISTITEM_LOCATIONTEXT, SettingItemType.COLOR, getString(StringResourceIds.color_locationtext)));
			items.add(new ColorSettingItem(this, ColorKey.LISTITEM_DESCRIPTION, SettingItemType.COLOR, getString(StringResourceIds.color_descriptiontext)));
			items.add(new ColorSettingItem(this, ColorKey.LISTITEM_ADDITEMTEXT, SettingItemType.COLOR, getString(StringResourceIds.color_additemtext)));
			items.add(new ColorSettingItem(this, ColorKey.LISTITEM_BORDERLINE, SettingItemType.COLOR, getString(StringResourceIds.color_borderline)));
			adapter.addSection(getString(StringResourceIds.colorsection_list), new ColorSettingAdapter(this, this, items));
		}else if(key==SettingKey.SECTION_TODO){
			ArrayList items = new ArrayList();
			items.add(new ColorSettingItem(this, ColorKey.TODO_TITLE, SettingItemType.COLOR, getString(StringResourceIds.color_titletext)));
			items.add(new ColorSettingItem(this, ColorKey.TODO_DDAY, SettingItemType.COLOR, getString(StringResourceIds.color_ddaytext)));
			items.add(new ColorSettingItem(this, ColorKey.TODO_DATE, SettingItemType.COLOR, getString(StringResourceIds.color_datetext)));
			items.add(new ColorSettingItem(this, ColorKey.TODO_HIGHPRIORITY, SettingItemType.COLOR, getString(StringResourceIds.color_urgenttodotitletext)));
			items.add(new ColorSettingItem(this, ColorKey.TODO_DESCRIPTION, SettingItemType.COLOR, getString(StringResourceIds.color_todomemotext)));
			adapter.addSection(getString(StringResourceIds.task), new ColorSettingAdapter(this, this, items));
		}else if(key==SettingKey.SECTION_COMMON){
			ArrayList items = new ArrayList();
			items.add(new ColorSettingItem(this, ColorKey.COMMON_BG, SettingItemType.COLOR, getString(StringResourceIds.color_bg)));
			items.add(new ColorSettingItem(this, ColorKey.COMMON_CLICKEDCOLOR, SettingItemType.COLOR, getString(StringResourceIds.color_clicked)));
			items.add(new ColorSettingItem(this, ColorKey.COMMON_DIVIDERLINE, SettingItemType.COLOR, getString(StringResourceIds.color_dividerline)));
			items.add(new ColorSettingItem(this, ColorKey.COMMON_DIVIDERTEXT, SettingItemType.COLOR, getString(StringResourceIds.color_dividertext)));
			items.add(new ColorSettingItem(this, ColorKey.COMMON_DESCRIPTION, SettingItemType.COLOR, getString(StringResourceIds.color_descriptiontext)));
			items.add(new ColorSettingItem(this, ColorKey.COMMON_BUTTONBG, SettingItemType.COLOR, getString(StringResourceIds.color_buttonbg)));
			items.add(new ColorSettingItem(this, ColorKey.COMMON_BUTTONTEXT, SettingItemType.COLOR, getString(StringResourceIds.color_buttontext)));
			adapter.addSection(getString(StringResourceIds.common), new ColorSettingAdapter(this, this, items));
		}else if(key==SettingKey.SECTION_POPUPMENU){
			ArrayList items = new ArrayList();
			items.add(new ColorSettingItem(this, ColorKey.POPUP_TOPBG, SettingItemType.COLOR, getString(StringResourceIds.color_topbg)));
			items.add(new ColorSettingItem(this, ColorKey.POPUP_TOPTEXT, SettingItemType.COLOR, getString(StringResourceIds.color_toptext)));
			items.add(new ColorSettingItem(this, ColorKey.POPUP_CONTENTBG, SettingItemType.COLOR, getString(StringResourceIds.color_contentbg)));
			items.add(new ColorSettingItem(this, ColorKey.POPUP_CONTENTTEXT, SettingItemType.COLOR, getString(StringResourceIds.color_contenttext)));
			adapter.addSection(getString(StringResourceIds.colorsection_popup), new ColorSettingAdapter(this, this, items));
		}else if(key==SettingKey.SECTION_ADDEVENTTODO){
			ArrayList items = new ArrayList();
			items.add(new ColorSettingItem(this, ColorKey.ADD_MENUTEXT, SettingItemType.COLOR, getString(StringResourceIds.color_menutext)));
			items.add(new ColorSettingItem(this, ColorKey.ADD_TIMEBG, SettingItemType.COLOR, getString(StringResourceIds.color_timeareabg)));
			items.add(new ColorSettingItem(this, ColorKey.ADD_TIMESELECTEDBG, SettingItemType.COLOR, getString(StringResourceIds.color_timeareaselectedbg)));
			items.add(new ColorSettingItem(this, ColorKey.ADD_TOPUNDERLINE, SettingItemType.COLOR, getString(StringResourceIds.color_topunderline)));
			items.add(new ColorSettingItem(this, ColorKey.ADD_INPUTTEXT, SettingItemType.COLOR, getString(StringResourceIds.color_inputtext)));
			adapter.addSection(getString(StringResourceIds.colorsection_addmodify), new ColorSettingAdapter(this, this, items));
		}else if(key==SettingKey.SECTION_PERIODVIEW){
			ArrayList items = new ArrayList();
			items.add(new ColorSettingItem(this, ColorKey.PERIOD_DATEBG, SettingItemType.COLOR, getString(StringResourceIds.color_datebg)));
			items.add(new ColorSettingItem(this, ColorKey.PERIOD_DATETEXT, SettingItemType.COLOR, getString(StringResourceIds.color_datetext)));
			items.add(new ColorSettingItem(this, ColorKey.PERIOD_TIMEBG, SettingItemType.COLOR, getString(StringResourceIds.color_timebg)));
			items.add(new ColorSettingItem(this, ColorKey.PERIOD_TIMETEXT, SettingItemType.COLOR, getString(StringResourceIds.color_timetext)));
			items.add(new ColorSettingItem(this, ColorKey.PERIOD_CELLBG, SettingItemType.COLOR, getString(StringResourceIds.color_cellbg)));
			items.add(new ColorSettingItem(this, ColorKey.PERIOD_EVENTBG, SettingItemType.COLOR, getString(StringResourceIds.color_eventbg)));
			items.add(new ColorSettingItem(this, ColorKey.PERIOD_EVENTTIMETEXT, SettingItemType.COLOR, getString(StringResourceIds.color_eventtimetext)));
			items.add(new ColorSettingItem(this, ColorKey.PERIOD_EVENTTITLETEXT, SettingItemType.COLOR, getString(StringResourceIds.color_eventtitletext)));
			adapter.addSection(getString(StringResourceIds.colorsection_period), new ColorSettingAdapter(this, this, items));
		}else if(key==SettingKey.SECTION_SLIDEMENU){
			ArrayList items = new ArrayList();
			items.add(new ColorSettingItem(this, ColorKey.SLIDEMENU_BG, SettingItemType.COLOR, getString(StringResourceIds.color_bg)));
			items.add(new ColorSettingItem(this, ColorKey.SLIDEMENU_TEXT, SettingItemType.COLOR, getString(StringResourceIds.color_text)));
			adapter.addSection(getString(StringResourceIds.colorsection_period), new ColorSettingAdapter(this, this, items));
		}
	}
	
	/**
	 * Public entry for storing a chosen color. It adds nothing of its own and relies on saveColor
	 * both to write the value and to refresh the row view v, so v must be a row containing the
	 * linearColor swatch.
	 */
	public void applyColor(ColorKey key, int value, View v){
		saveColor(key, value, v);
	}
	
	/**
	 * Reads the color back through loadColor rather than taking a value as a parameter, so the
	 * swatch shows whatever loadColor returns for the key. itemView must contain a LinearLayout
	 * with id linearColor; otherwise findViewById returns null or the cast fails, and the call
	 * throws.
	 */
	public void updateColorPreview(ColorKey key, View itemView){
		int color = loadColor(key);
		((LinearLayout)itemView.findViewById(ResourceIds.linearColor)).setBackgroundColor(color);
	}
	
	/**
	 * Seeds the picker with the key's current color from loadColor, so the picker opens on the
	 * value that the row's swatch shows.
	 */
	public void openColorPicker(ColorKey key, SettingItemType type, View v){
		int color = loadColor(key);
		// Uses the activity field rather than this; both refer to the same object once onCreate
		// has run.
		ColorPickerDialog dialog = new ColorPickerDialog(activity, StyleResources.PopupTheme, color, 1);
		// The key and row view are bound to the dialog before show, so they are in place by the
		// time the dialog appears.
		dialog.setColorTarget(key, v);
		dialog.show();
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch(item.getItemId()){
		case android.R.id.home:
			finish();
			break;
		}
		return true;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutResources.activity_colorsetting);
		initActionBar();
		// A ThemeLoader is constructed with 1 and not kept. A second one, built with black and
		// white, follows later, before the sections are built.
		new ThemeLoader(1);
		activity = this;
		context = getApplicationContext();
		
		// The cast throws if listSetting is not a ListView in the layout.
		listView = (ListView) findViewById(ResourceIds.listSetting);
		
		initViews();
		
		// The launching intent must carry extras, because getExtras() returns null without them
		// and this line would then throw. A missing "TYPE" entry reads as 0, which is still handed
		// to SettingKey.fromIndex.
		int type = getIntent().getExtras().getInt("TYPE");
		// The resulting key picks the branch in addSections. If it equals none of the tested keys,
		// showSection leaves the list with no sections.
		SettingKey key = SettingKey.fromIndex(type);
		
		// Opaque ARGB black and white: alpha 0xff, then the three channels all 0x00 or all 0xff.
		int black = 0xff000000;
		int white = 0xffffffff;
		// Constructed just before showSection, so it comes before every row and adapter that
		// addSections creates.
		new ThemeLoader(1, black, white);
		showSection(key);
	}

	/**
	 * Returns the color for one key by reading its preference string with Preferences.getInt2,
	 * passing the matching ThemeColors constant as the second argument. Each key string is
	 * "COLOR_" followed by the enum constant's name; for example, CALENDAR_TOPMENUBG reads
	 * "COLOR_CALENDAR_TOPMENUBG". That string must match the one saveColor writes for the same
	 * key, or a saved color would not be read back.
	 */
	private int loadColor(ColorKey key){
		// Opaque black, returned unchanged for any key that reaches the default branch.
		int result = 0xff000000;
		// Switching on an enum dereferences it, so a null key throws NullPointerException here.
		switch(key){
		case CALENDAR_TOPMENUTEXT:
			result = Preferences.getInt2("COLOR_CALENDAR_TOPMENUTEXT", ThemeColors.CALENDAR_TOPMENUTEXT);
			break;
		case CALENDAR_TOPMENUBG:
			result = Preferences.getInt2("COLOR_CALENDAR_TOPMENUBG", ThemeColors.CALENDAR_TOPMENUBG);
			break;
		case CALENDAR_TOPMENUDIVIDER:
			result = Preferences.getInt2("COLOR_CALENDAR_TOPMENUDIVIDER", ThemeColors.CALENDAR_TOPMENUDIVIDER);
			break;
		case CALENDAR_BORDERLINE:
			result = Preferences.getInt2("COLOR_CALENDAR_BORDERLINE", ThemeColors.CALENDAR_BORDERLINE);
			break;
		case CALENDAR_CELLBG:
			result = Preferences.getInt2("COLOR_CALENDAR_CELLBG", ThemeColors.CALENDAR_CELLBG);
			break;
		case CALENDAR_TOPCELLBG:
			result = Preferences.getInt2("COLOR_CALENDAR_TOPCELLBG", ThemeColors.CALENDAR_TOPCELLBG);
			break;
		case CALENDAR_TOPSUNDAYTEXT:
			result = Preferences.getInt2("COLOR_CALENDAR_TOPSUNDAYTEXT", ThemeColors.CALENDAR_TOPSUNDAYTEXT);
			break;
		case CALENDAR_TOPSUNDAYBG:
			result = Preferences.getInt2("COLOR_CALENDAR_TOPSUNDAYBG", ThemeColors.CALENDAR_TOPSUNDAYBG);
			break;
		case CALENDAR_TOPSATURDAYTEXT:
			result = Preferences.getInt2("COLOR_CALENDAR_TOPSATURDAYTEXT", ThemeColors.CALENDAR_TOPSATURDAYTEXT);
			break;
		case CALENDAR_TOPSATURDAYBG:
			result = Preferences.getInt2("COLOR_CALENDAR_TOPSATURDAYBG", ThemeColors.CALENDAR_TOPSATURDAYBG);
			break;
		case CALENDAR_TOPTEXT:
			result = Preferences.getInt2("COLOR_CALENDAR_TOPTEXT", ThemeColors.CALENDAR_TOPTEXT);
			break;
		case CALENDAR_NORMALTEXT:
			result = Preferences.getInt2("COLOR_CALENDAR_NORMALTEXT", ThemeColors.CALENDAR_NORMALTEXT);
			break;
		case CALENDAR_SUNDAYCELLBG:
			result = Preferences.getInt2("COLOR_CALENDAR_SUNDAYCELLBG", ThemeColors.CALENDAR_SUNDAYCELLBG);
			break;
		case CALENDAR_SATURDAYCELLBG:
			result = Preferences.getInt2("COLOR_CALENDAR_SATURDAYCELLBG", ThemeColors.CALENDAR_SATURDAYCELLBG);
			break;
		case CALENDAR_HOLIDAYCELLBG:
			result = Preferences.getInt2("COLOR_CALENDAR_HOLIDAYCELLBG", ThemeColors.CALENDAR_HOLIDAYCELLBG);
			break;
		case CALENDAR_EMPTYCELLBG:
			result = Preferences.getInt2("COLOR_CALENDAR_EMPTYCELLBG", ThemeColors.CALENDAR_EMPTYCELLBG);
			break;
		case CALENDAR_EMPTYTEXT:
			result = Preferences.getInt2("COLOR_CALENDAR_EMPTYTEXT", ThemeColors.CALENDAR_EMPTYTEXT);
			break;
		case CALENDAR_SUNDAYTEXT:
			result = Preferences.getInt2("COLOR_CALENDAR_SUNDAYTEXT", ThemeColors.CALENDAR_SUNDAYTEXT);
			break;
		case CALENDAR_SATURDAYTEXT:
			result = Preferences.getInt2("COLOR_CALENDAR_SATURDAYTEXT", ThemeColors.CALENDAR_SATURDAYTEXT);
			break;
		case CALENDAR_HOLIDAYTEXT:
			result = Preferences.getInt2("COLOR_CALENDAR_HOLIDAYTEXT", ThemeColors.CALENDAR_HOLIDAYTEXT);
			break;
		case CALENDAR_SELECTEDCELLBG:
			result = Preferences.getInt2("COLOR_CALENDAR_SELECTEDCELLBG", ThemeColors.CALENDAR_SELECTEDCELLBG);
			break;
		case CALENDAR_SELECTEDCELLTEXT:
			result = Preferences.getInt2("COLOR_CALENDAR_SELECTEDCELLTEXT", ThemeColors.CALENDAR_SELECTEDCELLTEXT);
			break;
		case CALENDAR_TODAYCELLBG:
			result = Preferences.getInt2("COLOR_CALENDAR_TODAYCELLBG", ThemeColors.CALENDAR_TODAYCELLBG);
			break;
		case CALENDAR_TODAYCELLTEXT:
			result = Preferences.getInt2("COLOR_CALENDAR_TODAYCELLTEXT", ThemeColors.CALENDAR_TODAYCELLTEXT);
			break;
		case COMMON_CLICKEDCOLOR:
			result = Preferences.getInt2("COLOR_COMMON_CLICKEDCOLOR", ThemeColors.COMMON_CLICKEDCOLOR);
			break;
		case COMMON_BG:
			result = Preferences.getInt2("COLOR_COMMON_BG", ThemeColors.COMMON_BG);
			break;
		case LISTITEM_TITLETEXT:
			result = Preferences.getInt2("COLOR_LISTITEM_TITLETEXT", ThemeColors.LISTITEM_TITLETEXT);
			break;
		case LISTITEM_TIMETEXT:
			result = Preferences.getInt2("COLOR_LISTITEM_TIMETEXT", ThemeColors.LISTITEM_TIMETEXT);
			break;
		case LISTITEM_DATETEXT:
			result = Preferences.getInt2("COLOR_LISTITEM_DATETEXT", ThemeColors.LISTITEM_DATETEXT);
			break;
		case LISTITEM_DAYOFWEEKTEXT:
			result = Preferences.getInt2("COLOR_LISTITEM_DAYOFWEEKTEXT", ThemeColors.LISTITEM_DAYOFWEEKTEXT);
			break;
		case LISTITEM_BG:
			result = Preferences.getInt2("COLOR_LISTITEM_BG", ThemeColors.LISTITEM_BG);
			break;
		case DAYPOPUP_TOPTEXT:
			result = Preferences.getInt2("COLOR_DAYPOPUP_TOPTEXT", ThemeColors.DAYPOPUP_TOPTEXT);
			break;
		case DAYPOPUP_TOPBG:
			result = Preferences.getInt2("COLOR_DAYPOPUP_TOPBG", ThemeColors.DAYPOPUP_TOPBG);
			break;
		case DAYPOPUP_TIMETEXT:
			result = Preferences.getInt2("COLOR_DAYPOPUP_TIMETEXT", ThemeColors.DAYPOPUP_TIMETEXT);
			break;
		case DAYPOPUP_TITLETEXT:
			result = Preferences.getInt2("COLOR_DAYPOPUP_TITLETEXT", ThemeColors.DAYPOPUP_TITLETEXT);
			break;
		case DAYPOPUP_ITEMBG:
			result = Preferences.getInt2("COLOR_DAYPOPUP_ITEMBG", ThemeColors.DAYPOPUP_ITEMBG);
			break;
		case LISTITEM_CALENDARNAMETEXT:
			result = Preferences.getInt2("COLOR_LISTITEM_CALENDARNAMETEXT", ThemeColors.LISTITEM_CALENDARNAMETEXT);
			break;
		case LISTITEM_LOCATIONTEXT:
			result = Preferences.getInt2("COLOR_LISTITEM_LOCATIONTEXT", ThemeColors.LISTITEM_LOCATIONTEXT);
			break;
		case LISTITEM_ADDITEMTEXT:
			result = Preferences.getInt2("COLOR_LISTITEM_ADDITEMTEXT", ThemeColors.LISTITEM_ADDITEMTEXT);
			break;
		case LISTITEM_DESCRIPTION:
			result = Preferences.getInt2("COLOR_LISTITEM_DESCRIPTION", ThemeColors.LISTITEM_DESCRIPTION);
			break;
		case LISTITEM_BORDERLINE:
			result = Preferences.getInt2("COLOR_LISTITEM_BORDERLINE", ThemeColors.LISTITEM_BORDERLINE);
			break;
		case COMMON_DESCRIPTION:
			result = Preferences.getInt2("COLOR_COMMON_DESCRIPTION", ThemeColors.COMMON_DESCRIPTION);
			break;
		case COMMON_DIVIDERLINE:
			result = Preferences.getInt2("COLOR_COMMON_DIVIDERLINE", ThemeColors.COMMON_DIVIDERLINE);
			break;
		case COMMON_DIVIDERTEXT:
			result = Preferences.getInt2("COLOR_COMMON_DIVIDERTEXT", ThemeColors.COMMON_DIVIDERTEXT);
			break;
		case TODO_TITLE:
			result = Preferences.getInt2("COLOR_TODO_TITLE", ThemeColors.TODO_TITLE);
			break;
		case TODO_DDAY:
			result = Preferences.getInt2("COLOR_TODO_DDAY", ThemeColors.TODO_DDAY);
			break;
		case TODO_DATE:
			result = Preferences.getInt2("COLOR_TODO_DATE", ThemeColors.TODO_DATE);
			break;
		case TODO_HIGHPRIORITY:
			result = Preferences.getInt2("COLOR_TODO_HIGHPRIORITY", ThemeColors.TODO_HIGHPRIORITY);
			break;
		case TODO_DESCRIPTION:
			result = Preferences.getInt2("COLOR_TODO_DESCRIPTION", ThemeColors.TODO_DESCRIPTION);
			break;
		case POPUP_TOPBG:
			result = Preferences.getInt2("COLOR_POPUP_TOPBG", ThemeColors.POPUP_TOPBG);
			break;
		case POPUP_TOPTEXT:
			result = Preferences.getInt2("COLOR_POPUP_TOPTEXT", ThemeColors.POPUP_TOPTEXT);
			break;
		case POPUP_CONTENTBG:
			result = Preferences.getInt2("COLOR_POPUP_CONTENTBG", ThemeColors.POPUP_CONTENTBG);
			break;
		case POPUP_CONTENTTEXT:
			result = Preferences.getInt2("COLOR_POPUP_CONTENTTEXT", ThemeColors.POPUP_CONTENTTEXT);
			break;
		case COMMON_BUTTONBG:
			result = Preferences.getInt2("COLOR_COMMON_BUTTONBG", ThemeColors.COMMON_BUTTONBG);
			break;
		case COMMON_BUTTONTEXT:
			result = Preferences.getInt2("COLOR_COMMON_BUTTONTEXT", ThemeColors.COMMON_BUTTONTEXT);
			break;
		case ADD_MENUTEXT:
			result = Preferences.getInt2("COLOR_ADD_MENUTEXT", ThemeColors.ADD_MENUTEXT);
			break;
		case ADD_TIMEBG:
			result = Preferences.getInt2("COLOR_ADD_TIMEBG", ThemeColors.ADD_TIMEBG);
			break;
		case ADD_TIMESELECTEDBG:
			result = Preferences.getInt2("COLOR_ADD_TIMESELECTEDBG", ThemeColors.ADD_TIMESELECTEDBG);
			break;
		case ADD_TOPUNDERLINE:
			result = Preferences.getInt2("COLOR_ADD_TOPUNDERLINE", ThemeColors.ADD_TOPUNDERLINE);
			break;
		case ADD_INPUTTEXT:
			result = Preferences.getInt2("COLOR_ADD_INPUTTEXT", ThemeColors.ADD_INPUTTEXT);
			break;
		case PERIOD_DATEBG:
			result = Preferences.getInt2("COLOR_PERIOD_DATEBG", ThemeColors.PERIOD_DATEBG);
			break;
		case PERIOD_DATETEXT:
			result = Preferences.getInt2("COLOR_PERIOD_DATETEXT", ThemeColors.PERIOD_DATETEXT);
			break;
		case PERIOD_TIMEBG:
			result = Preferences.getInt2("COLOR_PERIOD_TIMEBG", ThemeColors.PERIOD_TIMEBG);
			break;
		case PERIOD_TIMETEXT:
			result = Preferences.getInt2("COLOR_PERIOD_TIMETEXT", ThemeColors.PERIOD_TIMETEXT);
			break;
		case PERIOD_CELLBG:
			result = Preferences.getInt2("COLOR_PERIOD_CELLBG", ThemeColors.PERIOD_CELLBG);
			break;
		case PERIOD_EVENTTIMETEXT:
			result = Preferences.getInt2("COLOR_PERIOD_EVENTTIMETEXT", ThemeColors.PERIOD_EVENTTIMETEXT);
			break;
		case PERIOD_EVENTTITLETEXT:
			result = Preferences.getInt2("COLOR_PERIOD_EVENTTITLETEXT", ThemeColors.PERIOD_EVENTTITLETEXT);
			break;
		case PERIOD_EVENTBG:
			result = Preferences.getInt2("COLOR_PERIOD_EVENTBG", ThemeColors.PERIOD_EVENTBG);
			break;
		case SLIDEMENU_BG:
			result = Preferences.getInt2("COLOR_SLIDEMENU_BG", ThemeColors.SLIDEMENU_BG);
			break;
		case SLIDEMENU_TEXT:
			result = Preferences.getInt2("COLOR_SLIDEMENU_TEXT", ThemeColors.SLIDEMENU_TEXT);
			break;
		// Keys not listed above fall through to here and keep the black set at the start of the
		// method.
		default :
			break;
		}
		return result;
	}
	/**
	 * Writes one color under the same COLOR_ string that loadColor reads, then refreshes the
	 * preview in row view v. A new case here needs a matching case in loadColor with the identical
	 * string and a ThemeColors fallback.
	 */
	private void saveColor(ColorKey key, int value, View v){
		// As in loadColor, a null key throws NullPointerException before anything is written.
		switch(key){
		case CALENDAR_TOPMENUTEXT:
			Preferences.putInt("COLOR_CALENDAR_TOPMENUTEXT",value);
			break;
		case CALENDAR_TOPMENUBG:
			Preferences.putInt("COLOR_CALENDAR_TOPMENUBG",value);
			break;
		case CALENDAR_TOPMENUDIVIDER:
			Preferences.putInt("COLOR_CALENDAR_TOPMENUDIVIDER",value);
			break;
		case CALENDAR_BORDERLINE:
			Preferences.putInt("COLOR_CALENDAR_BORDERLINE",value);
			break;
		case CALENDAR_CELLBG:
			Preferences.putInt("COLOR_CALENDAR_CELLBG",value);
			break;
		case CALENDAR_TOPCELLBG:
			Preferences.putInt("COLOR_CALENDAR_TOPCELLBG",value);
			break;
		case CALENDAR_TOPSUNDAYTEXT:
			Preferences.putInt("COLOR_CALENDAR_TOPSUNDAYTEXT",value);
			break;
		case CALENDAR_TOPSUNDAYBG:
			Preferences.putInt("COLOR_CALENDAR_TOPSUNDAYBG",value);
			break;
		case CALENDAR_TOPSATURDAYTEXT:
			Preferences.putInt("COLOR_CALENDAR_TOPSATURDAYTEXT",value);
			break;
		case CALENDAR_TOPSATURDAYBG:
			Preferences.putInt("COLOR_CALENDAR_TOPSATURDAYBG",value);
			break;
		case CALENDAR_TOPTEXT:
			Preferences.putInt("COLOR_CALENDAR_TOPTEXT",value);
			break;
		case CALENDAR_NORMALTEXT:
			Preferences.putInt("COLOR_CALENDAR_NORMALTEXT",value);
			break;
		case CALENDAR_SUNDAYCELLBG:
			Preferences.putInt("COLOR_CALENDAR_SUNDAYCELLBG",value);
			break;
		case CALENDAR_SATURDAYCELLBG:
			Preferences.putInt("COLOR_CALENDAR_SATURDAYCELLBG",value);
			break;
		case CALENDAR_HOLIDAYCELLBG:
			Preferences.putInt("COLOR_CALENDAR_HOLIDAYCELLBG",value);
			break;
		case CALENDAR_EMPTYCELLBG:
			Preferences.putInt("COLOR_CALENDAR_EMPTYCELLBG",value);
			break;
		case CALENDAR_EMPTYTEXT:
			Preferences.putInt("COLOR_CALENDAR_EMPTYTEXT",value);
			break;
		case CALENDAR_SUNDAYTEXT:
			Preferences.putInt("COLOR_CALENDAR_SUNDAYTEXT",value);
			break;
		case CALENDAR_SATURDAYTEXT:
			Preferences.putInt("COLOR_CALENDAR_SATURDAYTEXT",value);
			break;
		case CALENDAR_HOLIDAYTEXT:
			Preferences.putInt("COLOR_CALENDAR_HOLIDAYTEXT",value);
			break;
		case CALENDAR_SELECTEDCELLBG:
			Preferences.putInt("COLOR_CALENDAR_SELECTEDCELLBG",value);
			break;
		case CALENDAR_SELECTEDCELLTEXT:
			Preferences.putInt("COLOR_CALENDAR_SELECTEDCELLTEXT",value);
			break;
		case CALENDAR_TODAYCELLBG:
			Preferences.putInt("COLOR_CALENDAR_TODAYCELLBG",value);
			break;
		case CALENDAR_TODAYCELLTEXT:
			Preferences.putInt("COLOR_CALENDAR_TODAYCELLTEXT",value);
			break;
		case COMMON_CLICKEDCOLOR:
			Preferences.putInt("COLOR_COMMON_CLICKEDCOLOR", value);
			break;
		case COMMON_BG:
			Preferences.putInt("COLOR_COMMON_BG", value);
			break;
		case LISTITEM_TITLETEXT:
			Preferences.putInt("COLOR_LISTITEM_TITLETEXT", value);
			break;
		case LISTITEM_TIMETEXT:
			Preferences.putInt("COLOR_LISTITEM_TIMETEXT", value);
			break;
		case LISTITEM_DATETEXT:
			Preferences.putInt("COLOR_LISTITEM_DATETEXT", value);
			break;
		case LISTITEM_DAYOFWEEKTEXT:
			Preferences.putInt("COLOR_LISTITEM_DAYOFWEEKTEXT", value);
			break;
		case LISTITEM_BG:
			Preferences.putInt("COLOR_LISTITEM_BG", value);
			break;
		case DAYPOPUP_TOPTEXT:
			Preferences.putInt("COLOR_DAYPOPUP_TOPTEXT", value);
			break;
		case DAYPOPUP_TOPBG:
			Preferences.putInt("COLOR_DAYPOPUP_TOPBG", value);
			break;
		case DAYPOPUP_TIMETEXT:
			Preferences.putInt("COLOR_DAYPOPUP_TIMETEXT", value);
			break;
		case DAYPOPUP_TITLETEXT:
			Preferences.putInt("COLOR_DAYPOPUP_TITLETEXT", value);
			break;
		case DAYPOPUP_ITEMBG:
			Preferences.putInt("COLOR_DAYPOPUP_ITEMBG", value);
			break;
		case LISTITEM_CALENDARNAMETEXT:
			Preferences.putInt("COLOR_LISTITEM_CALENDARNAMETEXT", value);
			break;
		case LISTITEM_LOCATIONTEXT:
			Preferences.putInt("COLOR_LISTITEM_LOCATIONTEXT", value);
			break;
		case LISTITEM_ADDITEMTEXT:
			Preferences.putInt("COLOR_LISTITEM_ADDITEMTEXT", value);
			break;
		case LISTITEM_DESCRIPTION:
			Preferences.putInt("COLOR_LISTITEM_DESCRIPTION", value);
			break;
		case LISTITEM_BORDERLINE:
			Preferences.putInt("COLOR_LISTITEM_BORDERLINE", value);
			break;
		case COMMON_DESCRIPTION:
			Preferences.putInt("COLOR_COMMON_DESCRIPTION", value);
			break;
		case COMMON_DIVIDERLINE:
			Preferences.putInt("COLOR_COMMON_DIVIDERLINE", value);
			break;
		case COMMON_DIVIDERTEXT:
			Preferences.putInt("COLOR_COMMON_DIVIDERTEXT", value);
			break;
		case TODO_TITLE:
			Preferences.putInt("COLOR_TODO_TITLE", value);
			break;
		case TODO_DDAY:
			Preferences.putInt("COLOR_TODO_DDAY", value);
			break;
		case TODO_DATE:
			Preferences.putInt("COLOR_TODO_DATE", value);
			break;
		case TODO_HIGHPRIORITY:
			Preferences.putInt("COLOR_TODO_HIGHPRIORITY", value);
			break;
		case TODO_DESCRIPTION:
			Preferences.putInt("COLOR_TODO_DESCRIPTION", value);
			break;
		case POPUP_TOPBG:
			Preferences.putInt("COLOR_POPUP_TOPBG", value);
			break;
		case POPUP_TOPTEXT:
			Preferences.putInt("COLOR_POPUP_TOPTEXT", value);
			break;
		case POPUP_CONTENTBG:
			Preferences.putInt("COLOR_POPUP_CONTENTBG", value);
			break;
		case POPUP_CONTENTTEXT:
			Preferences.putInt("COLOR_POPUP_CONTENTTEXT", value);
			break;
		case COMMON_BUTTONBG:
			Preferences.putInt("COLOR_COMMON_BUTTONBG", value);
			break;
		case COMMON_BUTTONTEXT:
			Preferences.putInt("COLOR_COMMON_BUTTONTEXT", value);
			break;
		case ADD_MENUTEXT:
			Preferences.putInt("COLOR_ADD_MENUTEXT", value);
			break;
		case ADD_TIMEBG:
			Preferences.putInt("COLOR_ADD_TIMEBG", value);
			break;
		case ADD_TIMESELECTEDBG:
			Preferences.putInt("COLOR_ADD_TIMESELECTEDBG", value);
			break;
		case ADD_TOPUNDERLINE:
			Preferences.putInt("COLOR_ADD_TOPUNDERLINE", value);
			break;
		case ADD_INPUTTEXT:
			Preferences.putInt("COLOR_ADD_INPUTTEXT", value);
			break;
		case PERIOD_DATEBG:
			Preferences.putInt("COLOR_PERIOD_DATEBG", value);
			break;
		case PERIOD_DATETEXT:
			Preferences.putInt("COLOR_PERIOD_DATETEXT", value);
			break;
		case PERIOD_TIMEBG:
			Preferences.putInt("COLOR_PERIOD_TIMEBG", value);
			break;
		case PERIOD_TIMETEXT:
			Preferences.putInt("COLOR_PERIOD_TIMETEXT", value);
			break;
		case PERIOD_CELLBG:
			Preferences.putInt("COLOR_PERIOD_CELLBG", value);
			break;
		case PERIOD_EVENTTIMETEXT:
			Preferences.putInt("COLOR_PERIOD_EVENTTIMETEXT", value);
			break;
		case PERIOD_EVENTTITLETEXT:
			Preferences.putInt("COLOR_PERIOD_EVENTTITLETEXT", value);
			break;
		case PERIOD_EVENTBG:
			Preferences.putInt("COLOR_PERIOD_EVENTBG", value);
			break;
		case SLIDEMENU_BG:
			Preferences.putInt("COLOR_SLIDEMENU_BG", value);
			break;
		case SLIDEMENU_TEXT:
			Preferences.putInt("COLOR_SLIDEMENU_TEXT", value);
			break;
		// An unlisted key stores nothing, yet the preview below still runs and shows loadColor's
		// result for that key, which is the default black.
		default :
			break;
		}
		// Runs after the switch, so the loadColor call inside it reads the preference only after
		// it has been written for the keys handled above.
		updateColorPreview(key, v);
	}
}
