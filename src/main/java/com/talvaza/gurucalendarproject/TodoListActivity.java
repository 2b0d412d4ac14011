/*
 * Shows the user's tasks in Today, Tomorrow, Later, No date and Completed sections, and lets the
 * user add, edit, delete and sync them. reloadTodos is the path from storage to the screen. It
 * reads every task through TaskDao, sorts each into a bucket by completion and due date, and
 * installs a fresh SectionedMenuAdapter on the list. Adding a task and returning to the activity
 * both end in that call. Tasks can be typed into the add field or spoken. The action bar offers a
 * spinner of task views and a navigation drawer.
 */
package com.talvaza.gurucalendarproject;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v4.widget.DrawerLayout;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.drawer.toggle.compat.DrawerToggle;
import com.talvaza.gurucalendarproject.dialog.ConfirmDialog;
import com.talvaza.gurucalendarproject.dialog.MenuAction;
import com.talvaza.gurucalendarproject.dialog.MenuItem2;
import com.talvaza.gurucalendarproject.dialog.OptionMenuPopup;
import com.talvaza.gurucalendarproject.drawer.TaskDrawerMenu;
import com.talvaza.gurucalendarproject.sync.ThemeLoader;
import com.talvaza.gurucalendarproject.sync.ThemeColors;
import com.talvaza.gurucalendarproject.sync2.SyncManager;
import com.talvaza.gurucalendarproject.sync2.TaskDao;
import com.talvaza.gurucalendarproject.sync2.ToodleDoData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TodoListActivity extends SherlockFragmentActivity
{
	private boolean firstResume = true;
	EditText addTodoEditText;
	public Context appContext;
	public TodoListActivity activityRef;
	private ListView todoListView;
	private SectionedMenuAdapter sectionAdapter;

	
	/**
	 * Converts a stored task into a display row. The completed and star counts become booleans by
	 * testing for a positive value, and 0 is passed as the second argument.
	 */
	private TodoItem toRow(ToodleDoData ymd)
	{
		return new TodoItem(ymd.id, 0, ymd.title, ymd.completed > 0,
							ymd.priority, ymd.dueDate,
							ymd.completed, ymd.note, ymd.star > 0);
	}
	
	
	/**
	 * Opens the add/modify screen in mode 3 for the given task id. openAddTodo uses mode 1 with id
	 * -1 instead.
	 */
	private void openEditTodo(int id)
	{
		Intent intent = new Intent(TodoListActivity.this, ToDoAddModifyActivity.class);
		intent.putExtra("MODE", 3);
		intent.putExtra("TODOID", id);
		startActivity(intent);
	}
	
	
	private void setupActionBar()
	{	
		List<String> list = new ArrayList<String>();
		list.add("All Tasks"); list.add("Starred");
		list.add("Hotlist"); list.add("Recently Added");
		list.add("Recently Completed"); list.add("Recently Modified");
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
	            android.R.layout.simple_spinner_item, list);
	    adapter.setDropDownViewResource(LayoutResources.sherlock_spinner_dropdown_item);

	    getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_LIST); 
	    getSupportActionBar().setListNavigationCallbacks(adapter, new TodoNavigationListener(this));
	    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	    getSupportActionBar().setDisplayShowTitleEnabled(false);
	}
	
	
	private DrawerToggle drawerToggle;
	/**
	 * Must run after setContentView, because it looks up the drawer views. It makes the expandable
	 * list visible and keeps the drawer toggle that onOptionsItemSelected passes the home button
	 * to.
	 */
	private void setupDrawer()
	{
		DrawerLayout drawer = (DrawerLayout) findViewById(ResourceIds.drawer_layout);
        LinearLayout linearLeft = (LinearLayout)findViewById(ResourceIds.linearLeftDrawer);
        ListView listView = (ListView)findViewById(ResourceIds.drawerList);
        ExpandableListView listViewExp = (ExpandableListView)findViewById(ResourceIds.expandableListView);
        listViewExp.setVisibility(View.VISIBLE);
		TaskDrawerMenu sideMenu = new TaskDrawerMenu(this, drawer, linearLeft, listView, listViewExp);
		drawerToggle = sideMenu.getDrawerToggle();
	}

	
	/**
	 * Builds a ThemeLoader and then reads ThemeColors. The input bar, the input field and the
	 * voice button get the background color, and the task list gets the item background color.
	 */
	private void applyTheme()
	{
		ThemeLoader loader = new ThemeLoader(1, 0xff000000, 0xffffffff);
		ListView lv = (ListView)findViewById(ResourceIds.listTodo);
		EditText et = (EditText)findViewById(ResourceIds.etAddTodo);
		LinearLayout linear = (LinearLayout)findViewById(ResourceIds.linearSearch);
		ImageButton btn = (ImageButton)findViewById(ResourceIds.btnVoice);
		
		linear.setBackgroundColor(ThemeColors.backgroundColor);
		et.setBackgroundColor(ThemeColors.backgroundColor);
		btn.setBackgroundColor(ThemeColors.backgroundColor);
		lv.setBackgroundColor(ThemeColors.itemBackgroundColor);
	}
	
	

	private void openAddTodo()
	{
		Intent intent = new Intent(TodoListActivity.this, ToDoAddModifyActivity.class);
		intent.putExtra("MODE", 1);
		intent.putExtra("TODOID", -1);
		startActivity(intent);
	}
	


	/**
	 * Rebuilds the whole list from storage instead of patching it. Each call creates a new
	 * adapter, so an insert or delete only needs this call to show up.
	 */
	public void reloadTodos()
	{
		sectionAdapter = new SectionedMenuAdapter(this);	
		
		ArrayList<ToodleDoData> ymdList = TaskDao.getAllTasks();
		
		// Midnight today is the base for every bucket boundary.
		Calendar now = Calendar.getInstance();
		now.set(Calendar.HOUR_OF_DAY, 0);
		now.set(Calendar.MINUTE, 0);
		now.set(Calendar.SECOND, 0);
		now.set(Calendar.MILLISECOND, 0);
		
		ArrayList<TodoItem> d0 = new ArrayList<TodoItem>();
		ArrayList<TodoItem> d1 = new ArrayList<TodoItem>();
		ArrayList<TodoItem> d2_2w = new ArrayList<TodoItem>();
		ArrayList<TodoItem> d2h = new ArrayList<TodoItem>();
		ArrayList<TodoItem> nod = new ArrayList<TodoItem>();
		ArrayList<TodoItem> comp = new ArrayList<TodoItem>();
		

		long today0 = now.getTimeInMillis();
		// tomorrow is today's midnight plus 86,400,000 ms. afterTomorrow is reached by moving the
		// calendar to tomorrow and adding another day, which gives midnight two days ahead.
		long tomorrow = today0 + 86400*1000;
		now.add(Calendar.DAY_OF_MONTH, 1);
		long afterTomorrow = now.getTimeInMillis() + 86400*1000;
		now.add(Calendar.DAY_OF_MONTH, 7);
		long after2w = now.getTimeInMillis();
		
		// The checks run in order, so completion beats due date and overdue tasks land in Today.
		// For example, with today's midnight as T, a task due at T-3h goes to d0, one due at T+30h
		// to d1, one due at T+50h to d2h, and a completed task due at T+1h to comp.
		for (ToodleDoData ymd : ymdList)
		{
			if (ymd.completed > 0)
			{
				comp.add(toRow(ymd));		
			}
			else if (ymd.dueDate == 0)
			{
				nod.add(toRow(ymd));			
			}
			else if (ymd.dueDate < tomorrow)
			{
				d0.add(toRow(ymd));
			}
			else if (ymd.dueDate >= tomorrow &&
					 ymd.dueDate < afterTomorrow)
			{
				d1.add(toRow(ymd));
			}
			else
			{
				d2h.add(toRow(ymd));											
			}
		}	
						
		// Empty buckets get no section, so no header appears without rows. Sections are added in
		// the fixed order below.
		if (d0.size() > 0)
			sectionAdapter.addSection(getString(StringResourceIds.today), new TodoListAdapter(this, d0));
		if (d1.size() > 0)
			sectionAdapter.addSection(getString(StringResourceIds.tomorrow), new TodoListAdapter(this, d1));
		if (d2h.size() > 0)
			sectionAdapter.addSection(getString(StringResourceIds.task_later), new TodoListAdapter(this, d2h));
		if (nod.size() > 0)
			sectionAdapter.addSection(getString(StringResourceIds.task_nodate), new TodoListAdapter(this, nod));
		if (comp.size() > 0)
			sectionAdapter.addSection(getString(StringResourceIds.completed), new TodoListAdapter(this, comp));
		
		todoListView.setAdapter(sectionAdapter);
	    sectionAdapter.notifyDataSetChanged();
	}
	
	
	/**
	 * Action 0 opens the edit screen. Action 1 shows a confirmation that includes the task's title
	 * and installs DeleteTodoConfirmListener with the task id as its callback. Any other value
	 * does nothing.
	 */
	public void onTodoAction(int action, int id)
	{
		switch (action)
		{
		case 0:
			openEditTodo(id);
			break;
		case 1:
		{
			String title = getString(StringResourceIds.confirm);
			String message = getString(StringResourceIds.confirm_task_delete);
			String extra = TaskDao.getTaskTitle(id);
			ConfirmDialog dlg = new ConfirmDialog(this, StyleResources.PopupTheme,
										  title, message, extra, false, true);
			dlg.setCallback(new DeleteTodoConfirmListener(this, id));
			dlg.setCancelOnTouchOutside(false);
			dlg.show();
			break;
		}
		default:
			break;
		}
	}


	/**
	 * An empty title shows an error dialog and stores nothing. Otherwise a new task is inserted
	 * due and starting at today's midnight, with priority 1, no star or reminder and sync set to
	 * 1, and then the list is rebuilt.
	 */
	void addTodoFromText(String todoTitle)
	{
		if (todoTitle != null && todoTitle.compareTo("") == 0)
		{
			String title = getString(StringResourceIds.confirm);
			ConfirmDialog dlg = new ConfirmDialog(this, StyleResources.PopupTheme,
										  		  title, 
										  		  getString(StringResourceIds.error_empty_task),
										  		  null, false, false);
			dlg.setCancelOnTouchOutside(false);
			dlg.show();
			return;
		}
		
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		
		ToodleDoData ymd = new ToodleDoData();
		ymd.title = todoTitle;
		ymd.note = null;
		ymd.completed = 0;
		ymd.modified = 0;
		ymd.dueDate = cal.getTimeInMillis();
		ymd.startDate = cal.getTimeInMillis();
		ymd.priority = 1;
		ymd.star = 0;
		ymd.remind = 0;	
		ymd.eventId = 0;
		ymd.alarmId = 0;
		ymd.deleted = 0;
		ymd.sync = 1;
		TaskDao.insertTask(ymd);
		reloadTodos();
	}
	
	
    /**
     * Always returns true, so the action counts as handled even when it is ignored. The sync
     * action attaches the sync manager to this activity.
     */
    public boolean handleMenuAction(MenuAction action)
    {
    	switch (action)
    	{
    	case TODOLIST_ADDEVENT:
    		openAddTodo();
    		break;
    	case MAIN_SYNCTASK:
    		SyncManager.getInstance().attach(this, null);
    		break;
    	default:
    		break;
    	}

    	return true;
    }


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful result for request code 1000 is read. The first recognized phrase
		// becomes the new task's title, then the input field is cleared and the help layout is
		// shown again.
		if (requestCode == 1000 && resultCode == RESULT_OK)
		{
			ArrayList<String> matches = 
					data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			
			addTodoFromText(matches.get(0));
			
			addTodoEditText.setText("");
			LinearLayout linearHelp = (LinearLayout)findViewById(ResourceIds.layoutAddTodoHelp);
			linearHelp.setVisibility(View.VISIBLE);

		}

	}


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		
		// The layout must be set before the setup calls below, because they look up views in it.
		setContentView(LayoutResources.activity_todo);
		
		setupActionBar();
		setupDrawer();
		activityRef = this;
		appContext = getApplicationContext();
		
		
		// The list view is found before reloadTodos, which installs its adapter on it.
		todoListView = (ListView)findViewById(ResourceIds.listTodo);
		
		applyTheme();
		reloadTodos();

		todoListView.setDividerHeight(0);
		todoListView.setHeaderDividersEnabled(false);
		todoListView.setFooterDividersEnabled(true);
		todoListView.setOnItemClickListener(new TodoItemClickListener(this));
		todoListView.setOnItemLongClickListener(new TodoItemLongClickListener(this));
		
		
		// Add todo from text
		addTodoEditText = (EditText)findViewById(ResourceIds.etAddTodo);
		// TYPE_NULL gives the field no input type, and opening the keyboard on a tap is left to
		// ShowKeyboardClickListener.
		addTodoEditText.setInputType(InputType.TYPE_NULL);
		addTodoEditText.setOnClickListener(new ShowKeyboardClickListener(this));

		addTodoEditText.setOnEditorActionListener(new AddTodoEditorActionListener(this));
        addTodoEditText.addTextChangedListener(new AddTodoTextWatcher(this));
        
		// voice button
		ImageButton speechButton = (ImageButton) findViewById(ResourceIds.btnVoice);
        speechButton.setOnClickListener(new VoiceButtonClickListener(this));
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Item id 0 is the one that onOptionsItemSelected maps to openAddTodo.
		MenuItem item = menu.add(Menu.NONE, 0, Menu.NONE, StringResourceIds.add);
		item.setIcon(DrawableIds.ic_menu_compose_holo_light).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
	    return true;
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent ev)
	{
		// The hardware menu key opens a popup with Add and Sync tasks entries, and the key event
		// is still passed on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_MENU)
		{
			ArrayList<MenuItem2> items = new ArrayList<MenuItem2>();
			items.add(new MenuItem2(MenuAction.TODOLIST_ADDEVENT, getString(StringResourceIds.add), null));
			items.add(new MenuItem2(MenuAction.MAIN_SYNCTASK, getString(StringResourceIds.option_synctasks), null));

			OptionMenuPopup menu = new OptionMenuPopup(this, items);
			menu.setListener(new ActionCommandListener(this));
				
			menu.show();					
		}
		
	    return super.onKeyDown(keyCode, ev);
	}
	
	

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId()) {
        case 0: 
            openAddTodo();
            break;
        case android.R.id.home:
	        // The home button goes to the drawer toggle first. If the toggle does not consume it,
	        // the event falls through to the superclass.
	        if(drawerToggle.onOptionsItemSelected(item))
	            return true;
	        break;
		}
		
	    return super.onOptionsItemSelected(item);
	}
	

	@Override
	protected void onResume()
	{
		super.onResume();
		
		// The first resume comes right after onCreate has already loaded the list. Only later
		// resumes, such as a return from the add/modify screen, reload it.
		if (firstResume)
			firstResume = false;
		else
			reloadTodos();
	}
	
}
