/*
 * Shows a forecast of to-do tasks and calendar events, driven by a strip of seven day buttons:
 * past-due, today, the next four days, and everything later. The selected button index in
 * selectedDay decides which task query loadTasks runs. reloadItems rebuilds the items list with a
 * task header and those tasks. For a single-day button only, it then adds a calendar header and
 * that day's event instances. refreshDayStrip relabels each button with its weekday and task count
 * and highlights the selected one, while starring, completing and quick-adding change tasks
 * through TaskDao and then run LoadListTask.
 */
package com.talvaza.gurucalendarproject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v4.widget.DrawerLayout;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.drawer.toggle.compat.DrawerToggle;
import com.talvaza.gurucalendarproject.app.CalendarRepositoryHolder;
import com.talvaza.gurucalendarproject.app.MonthView;
import com.talvaza.gurucalendarproject.event.EventInstance;
import com.talvaza.gurucalendarproject.dialog.ConfirmDialog;
import com.talvaza.gurucalendarproject.drawer.DrawerMenu;
import com.talvaza.gurucalendarproject.swipelistview.SwipeListView;
import com.talvaza.gurucalendarproject.sync.EventActions;
import com.talvaza.gurucalendarproject.sync.ThemeColors;
import com.talvaza.gurucalendarproject.sync2.ContextData;
import com.talvaza.gurucalendarproject.sync2.FolderData;
import com.talvaza.gurucalendarproject.sync2.TaskDao;
import com.talvaza.gurucalendarproject.sync2.ToodleDoData;
import com.talvaza.gurucalendarproject.util.TimeUtils;
import com.talvaza.gurucalendarproject.util.UiUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

public class TaskForecastActivity extends SherlockFragmentActivity {
	
	private DrawerMenu drawerController;
	private DrawerToggle drawerToggle;
	
	Activity activity;
	Context context;        
	SwipeListView swipeListView;
	ForecastListAdapter adapter;
	EditText quickAddEditText;
	EventActions helper;
	/**
	 * Index of the chosen day-strip button, 0 to 6: 0 is before today, 1 is today, 2 to 5 are one
	 * to four days ahead, and 6 is five days ahead onward; it starts on today.
	 */
	int selectedDay = 1;
	/**
	 * Chosen in the action-mode pickers and read by the bulk tasks; -1 means nothing chosen.
	 */
	int selectedFolderId = -1;
	int selectedContextId = -1;
	long selectedDueDate = -1;
	/*
	 * Basic list data structure
	 */
	private ArrayList<ListItem2> items = new ArrayList<ListItem2>();
	
	/**
	 * Lets onResume skip reloading on the first resume, which directly follows the load done in
	 * onCreate.
	 */
	private boolean firstResume = true;

	/*
	 * Multi checkbox related
	 */
	HashMap<ItemKey, Boolean> checkedStates = new HashMap<ItemKey, Boolean>();
	/**
	 * Positions kept for multi-selection; both start at -1, meaning no position yet.
	 */
	int lastCheckedPosition = -1;
    int anchorPosition = -1;
    
    long lastUpdateTime = 0;
    
    private void openAddTask()
    {
    	Intent in = new Intent(this,ToDoAddModifyActivity.class);
		in.putExtra("MODE", 1);
		in.putExtra("TODOID", -1);
		startActivity(in);
    }
    /**
     * Appends one TaskItem2 per task matched by selectedDay, after resolving folder and context
     * ids to names. For example, with today's Julian day J and selectedDay 3, it queries day J+2.
     */
    private void loadTasks(ArrayList<ListItem2> newItems)
    {
    	Calendar calobj=Calendar.getInstance();     
        long currentTime = calobj.getTimeInMillis();
        int currentJulianDay = TimeUtils.getJulianDay(currentTime);
        ArrayList<ToodleDoData> tasks=null;
        if (selectedDay == 0){
        	tasks = TaskDao.getTasksBeforeDay(currentJulianDay,true);
        }
        else if (selectedDay == 6){
        	tasks = TaskDao.getTasksFromDay(currentJulianDay + 5,true);
        }
        else{
        	int day2query = currentJulianDay + (selectedDay-1);
        	tasks = TaskDao.getTasksForDay(day2query,true);
        }
		 for(ToodleDoData data:tasks)
		 {
			 // A missing folder or context, or one with a null name, shows as an empty title
			 // rather than failing.
			 FolderData folderData = TaskDao.getFolder(data.folder);
			 String folderTitle = "";
			 if(folderData!=null && folderData.name!=null)
				 folderTitle = folderData.name;
			 
			 ContextData contextData = TaskDao.getContext(data.context);
			 String contextTitle = "";
			 if(contextData!=null && contextData.name!=null)
				 contextTitle = contextData.name;
	
			 // The star flag (star == 1) is what is passed as the item's last constructor
			 // argument.
			 boolean bInCompleted = false;
			 if(data.star==1)
			 {
				 bInCompleted = true;
			 }
			 TaskItem2 taskItem = new TaskItem2(this,data.id, data.title, folderTitle, contextTitle, data.priority, data.dueDate, data.dueTime, data.note, bInCompleted);
			 newItems.add(taskItem);
		 }
    }
    private void setupActionBar(){
    	getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    	getSupportActionBar().setTitle(getString(StringResourceIds.drawer_task));
    }
    private void setupDrawer(){
    	DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(ResourceIds.drawer_layout);
        LinearLayout leftDrawerLayout = (LinearLayout) findViewById(ResourceIds.linearLeftDrawer);
        ListView mDrawerList = (ListView) findViewById(ResourceIds.drawerList);
        drawerController = new DrawerMenu(this, mDrawerLayout,leftDrawerLayout,mDrawerList,4);
        drawerToggle = drawerController.getDrawerToggle(); 
    }
    /**
     * Clears and refills items in place, so the adapter built on this same list object in onCreate
     * reads the new rows.
     */
    final void reloadItems()
    {
    	items.clear();
		items.add(new HeaderItem2(this, this.getString(StringResourceIds.task_list)));
		loadTasks(items);
		
		Calendar calobj=Calendar.getInstance();     
        long currentTime = calobj.getTimeInMillis();
        int currentJulianDay = TimeUtils.getJulianDay(currentTime);
        // Events are added only for buttons 1 to 5, which each stand for one day; the past and
        // future buttons list tasks alone.
        if (selectedDay>=1 && selectedDay<=5){
        	int day2query = currentJulianDay + (selectedDay-1);
			items.add(new HeaderItem2(this, this.getString(StringResourceIds.calendar_list)));
			ArrayList<EventInstance> eventInstances = CalendarRepositoryHolder.getDataSource().getInstancesExcludingDefault(day2query);
			for(EventInstance event:eventInstances)
			{
				TaskItem taskItem = new TaskItem(this,event.eventId, event.title,event.instanceBegin,event.instanceEnd,event.calendarColor, event.allDay);
				items.add(taskItem);
			}
		}
    }
    /**
     * Redraws all seven buttons with label, task count, weekend colour, highlight and a click
     * listener carrying the button's position.
     */
    final void refreshDayStrip(){
    	Calendar calobj=Calendar.getInstance();     
        long currentTime = calobj.getTimeInMillis();    
        int currentJulianDay = TimeUtils.getJulianDay(currentTime);
        
        int[] taskButtonIds = {
    			ResourceIds.dayPast,
    			ResourceIds.dayToday,
    			ResourceIds.dayTodayPlus1,
    			ResourceIds.dayTodayPlus2,
    			ResourceIds.dayTodayPlus3,
    			ResourceIds.dayTodayPlus4,
    			ResourceIds.dayFuture
    			};
        // The row of weekday labels is picked by today's weekday (0 for Sunday, since DAY_OF_WEEK
        // counts Sunday as 1), and the column by the button's distance from today.
        String[][] dateStringList = MonthView.weekdayRotations;
        int currentDay = calobj.get(Calendar.DAY_OF_WEEK) - 1;
        ArrayList<ToodleDoData> tasks;
        int highlightColor = ThemeColors.selectedDayColor;
        // julianDay only advances in the single-day branch, so the Past button counts tasks before
        // today and each middle button takes the next day in turn.
        int julianDay = currentJulianDay;
        int dateId = 0;
        for (int position=0; position<taskButtonIds.length; position++){
        	LinearLayout layout = (LinearLayout) findViewById(taskButtonIds[position]);
        	if (position == 0){
        		tasks = TaskDao.getTasksBeforeDay(julianDay,true);
        		((TextView) layout.findViewById(ResourceIds.tvItemDate)).setText("Past");
        	}
        	else if (position == taskButtonIds.length-1){
        		// Five days ahead is the day after the last single-day button (today plus four),
        		// matching position 6 in loadTasks.
        		tasks = TaskDao.getTasksFromDay(currentJulianDay + 5,true);
        		((TextView) layout.findViewById(ResourceIds.tvItemDate)).setText("Future");
        	}
        	else{
        		tasks = TaskDao.getTasksForDay(julianDay,true);
            	String dateString = dateStringList[currentDay][dateId];
            	if (dateId == 0) dateString = getString(StringResourceIds.today);
            	((TextView) layout.findViewById(ResourceIds.tvItemDate)).setText(dateString);
            	// One-based weekday of this button, running past 7 after Saturday. For example, on
            	// a Friday currentDay is 5: today gives 6, tomorrow gives 7 (Saturday colour), and
            	// the day after gives 8, whose remainder 1 picks the Sunday colour.
            	int currentWeekday = julianDay-currentJulianDay + currentDay + 1;
            	if (currentWeekday == 7){
            		((TextView) layout.findViewById(ResourceIds.tvItemDate)).setTextColor(ThemeColors.saturdayColor);
            		((TextView) layout.findViewById(ResourceIds.tvItemCount)).setTextColor(ThemeColors.saturdayColor);
            	}
            	else if (currentWeekday%7 == 1){
            		((TextView) layout.findViewById(ResourceIds.tvItemDate)).setTextColor(ThemeColors.sundayColor);
            		((TextView) layout.findViewById(ResourceIds.tvItemCount)).setTextColor(ThemeColors.sundayColor);
            	}
            	julianDay++;
            	dateId++;
        	}
        	
        	((TextView) layout.findViewById(ResourceIds.tvItemCount)).setText(String.valueOf(tasks.size()));
        	
        	// Only the button at selectedDay gets the highlight colour; every other button is
        	// given 0.
        	if (selectedDay == position){
        		UiUtils.setPressedBackground(layout, highlightColor);
        	}
        	else{
        		UiUtils.setPressedBackground(layout, 0);
        	}
        	
        	layout.setOnClickListener(new FilterClickListener(this, position));
        }
    }
    
    /**
     * Needs swipeListView already assigned, which is why onCreate calls it last.
     */
    private void applyTheme(){
    	UiUtils.setPressedBackground((ImageButton) findViewById(ResourceIds.btnVoice), 0);
    	
    	LinearLayout layoutMain = (LinearLayout) findViewById(ResourceIds.layoutMain);
    	layoutMain.setBackgroundColor(ThemeColors.backgroundColor);
    	
    	swipeListView.setSwipeDrawableUncheckedColor(ThemeColors.backgroundColor);
    	swipeListView.setSwipeDrawableCheckedColor(0xFFDEEFF3);
    }
    
    /**
     * Acts on the task whose id is value: 0 opens the editor in mode 3, 1 asks for delete
     * confirmation, 2 flips the star and 3 marks it complete. Only 2 and 3 start LoadListTask
     * here, and other action values do nothing.
     */
    public void handleItemAction(int action, int value){
    	switch(action){
		case 0:
			Intent in = new Intent(this,ToDoAddModifyActivity.class);
			in.putExtra("MODE", 3);
			in.putExtra("TODOID", value);
			startActivity(in);
		break;
		
		case 1:
			String dialogOkLabel = getString(StringResourceIds.confirm);
			String dialogMessage = getString(StringResourceIds.confirm_task_delete);
			String dialogTitle = TaskDao.getTaskTitle(value);
			ConfirmDialog confirmDialog = new ConfirmDialog(this, StyleResources.PopupTheme, 
					dialogOkLabel, dialogMessage, dialogTitle, false,true);
			confirmDialog.setCallback(new DeleteTaskListener(this,value));
			confirmDialog.setCancelOnTouchOutside(false);
			confirmDialog.show();
		break;
	
		case 2:
			ToodleDoData task = TaskDao.getTask(value);
			// True when the task is not starred now: a task with star == 1 becomes unstarred, and
			// any other value becomes starred.
			boolean setToStarred = (task.star == 1 ? true : false) == false;
			TaskDao.setTaskStarred(setToStarred, value);
			new LoadListTask(this).execute();
		break;
		
		case 3:
			TaskDao.setTaskCompleted(true,value);
			new LoadListTask(this).execute();
		break;
		}
    }
    
    void addQuickTask(String title)
    {
    	Calendar calobj=Calendar.getInstance();
    	// An empty title shows an error dialog and inserts nothing.
    	if(title!=null && title.compareTo("")==0)
    	{
    		String dialogOkLabel = getString(StringResourceIds.confirm);
			String dialogMessage = getString(StringResourceIds.error_empty_task);
			ConfirmDialog confirmDialog = new ConfirmDialog(this, StyleResources.PopupTheme, 
					dialogOkLabel, dialogMessage, null, false,false);
			confirmDialog.setCancelOnTouchOutside(false);
			confirmDialog.show();
    	}
    	else
    	{
	    	// Due and start dates are set to hour 12 with zero minutes, seconds and milliseconds,
	    	// after the calendar is switched to UTC.
	    	calobj.setTimeZone(TimeZone.getTimeZone("UTC"));
			
			calobj.set(Calendar.HOUR_OF_DAY, 12);
			calobj.set(Calendar.MINUTE, 0);
			calobj.set(Calendar.SECOND,0);
			calobj.set(Calendar.MILLISECOND,0);
			
			// A quick-added task gets priority 1, no star, no note or repeat, no reminder and sync
			// 1.
			ToodleDoData item = new ToodleDoData();
			item.title = title;
			item.note = null;
			item.completed = (long)0;
			item.modified = (long)0;
			item.dueDate = calobj.getTimeInMillis();
			item.startDate = calobj.getTimeInMillis();
			item.priority = 1;
			item.star = 0;
			item.repeat = null;
			
			item.deleted = 0;
			item.remind = 0;
			item.sync = 1;
			TaskDao.insertTask(item);
			new LoadListTask(this).execute();
    	}
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Request code 1000 carries speech-recognizer results. The first, most confident match
    	// becomes a quick-added task's title, and the quick-add field is then cleared.
    	if(requestCode==1000)
    	{
			if(resultCode==RESULT_OK)
			{
				ArrayList<String> texts = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				String taget = texts.get(0);
				addQuickTask(taget);
				quickAddEditText.setText("");
			}
		}
     }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(LayoutResources.activity_taskforecast);
		
		setupActionBar();
		setupDrawer();
		
		activity = this;
		context = getApplicationContext();
		helper = new EventActions(this);
		
		quickAddEditText = (EditText) findViewById(ResourceIds.etQuickAddTodo);
		quickAddEditText.setOnEditorActionListener(new SearchSubmitListener(this));	
		
		ImageButton btnVoice = (ImageButton) findViewById(ResourceIds.btnVoice);
		btnVoice.setOnClickListener(new VoiceClickListener(this));
		
		swipeListView = (SwipeListView) findViewById(ResourceIds.listItems);
		swipeListView.setDivider(null);
		
		// Modal multi-choice mode and its listener exist only from API 11, so older devices get
		// swiping but no multi-selection.
		if(Build.VERSION.SDK_INT >= 11)
		 {
			swipeListView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
		 }
		 if(Build.VERSION.SDK_INT >= 11)
		 {
			 swipeListView.setMultiChoiceModeListener(new TaskMultiChoiceListener(this));
		 }
		 
		 swipeListView.setSwipeListViewListener(new TaskSwipeListener(this));
		 swipeListView.setSwipeMode(1);
		 swipeListView.setSwipeActionLeft(2);
		 swipeListView.setSwipeActionRight(2);
		 swipeListView.setOffsetLeft( 0f );
		 swipeListView.setOffsetRight( 0f );
		 swipeListView.setAnimationTime(0);
		 swipeListView.setSwipeOpenOnLongPress(false);
		
		 // The adapter is built on items before reloadItems fills it, and is attached only after
		 // the day strip is drawn.
		 adapter = new ForecastListAdapter(this,context,items);
		 reloadItems();
		 refreshDayStrip();
		 swipeListView.setAdapter(adapter);
		 
		 applyTheme();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 0 is what onOptionsItemSelected maps to openAddTask.
		menu.add(0, 0, 0, StringResourceIds.add).setIcon(DrawableIds.ic_menu_compose_holo_light)
												  .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
         	// Home goes to the drawer toggle first; if the toggle does not consume it, the event
         	// falls through to the superclass.
         	if (drawerToggle.onOptionsItemSelected(item)) {
               return true;
            }
		break;
		case 0:
			openAddTask();
		break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Drawer sync state is refreshed on every resume, including the first.
		drawerController.refreshSync();
		if (firstResume){
			firstResume = false;
		}
		else{
			// Later resumes, such as returning from the task editor, rebuild the list through
			// LoadListTask.
			new LoadListTask(this).execute();
		}
	 }
}
