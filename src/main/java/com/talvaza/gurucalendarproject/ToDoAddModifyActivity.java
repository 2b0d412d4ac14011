package com.talvaza.gurucalendarproject;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.format.Time;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.talvaza.gurucalendarproject.app.CalendarDataStore;
import com.talvaza.gurucalendarproject.app.CalendarManager;
import com.talvaza.gurucalendarproject.app.CalendarRepositoryHolder;
import com.talvaza.gurucalendarproject.event.CalendarEvent;
import com.talvaza.gurucalendarproject.sync.NoCalendarDialog;
import com.talvaza.gurucalendarproject.sync.Preferences;
import com.talvaza.gurucalendarproject.sync.ThemeColors;
import com.talvaza.gurucalendarproject.sync.ThemeLoader;
import com.talvaza.gurucalendarproject.sync2.ContextData;
import com.talvaza.gurucalendarproject.sync2.FolderData;
import com.talvaza.gurucalendarproject.sync2.TaskDao;
import com.talvaza.gurucalendarproject.sync2.ToodleDoData;
import com.talvaza.gurucalendarproject.util.DateFormatter;
import com.talvaza.gurucalendarproject.util.StringUtils;
import com.talvaza.gurucalendarproject.util.TimeUtils;
import com.talvaza.gurucalendarproject.util.UiUtils;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;

public class ToDoAddModifyActivity extends SherlockFragmentActivity {
	// Action bar setup.
	private void setupActionBar() {
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(getString(StringResourceIds.title_add_task));
	}

	/**
	 * Indexed by task priority plus one, so the five entries cover priorities -1 through 3.
	 * populateForm uses index 2 as the default for new tasks, which saveTask turns back into
	 * priority 1. The strings are resolved once, when the class is loaded.
	 */
	public static final String[] priorityLabels = 
		{ 
		StringUtils.getStringResource(StringResourceIds.priority_negative), 
		StringUtils.getStringResource(StringResourceIds.priority_low),
		StringUtils.getStringResource(StringResourceIds.priority_medium),
		StringUtils.getStringResource(StringResourceIds.priority_high),
		StringUtils.getStringResource(StringResourceIds.priority_top)
		};
	
	/**
	 * Task loaded from TaskDao in edit mode (MODE 3), otherwise null. saveTask reads its id,
	 * eventId and dueDate when updating the stored row and the linked calendar event.
	 */
	ToodleDoData task;
	
	/**
	 * Self reference set in onCreate and used as the Context of the Intent built in
	 * onOptionsItemSelected.
	 */
	public ToDoAddModifyActivity activity;
	
	/**
	 * Apply theme.
	 */
	private void applyTheme() {
		// The loader instance is not kept; the ThemeColors static fields read below are applied
		// right after it is constructed.
		new ThemeLoader(1, 0xff000000, 0xffffffff);
		
		LinearLayout linearMain = (LinearLayout) findViewById(ResourceIds.linearMain);
		linearMain.setBackgroundColor(ThemeColors.backgroundColor);
		
		TextView tvMenuPriority = (TextView) findViewById(ResourceIds.tvMenuPriority);
		tvMenuPriority.setTextColor(ThemeColors.labelTextColor);
		
		TextView tvMenuFolder = (TextView) findViewById(ResourceIds.tvMenuFolder);
		tvMenuFolder.setTextColor(ThemeColors.labelTextColor);
		
		TextView tvMenuCategory = (TextView) findViewById(ResourceIds.tvMenuContext);
		tvMenuCategory.setTextColor(ThemeColors.labelTextColor);
		
		TextView tvMenuStartDate = (TextView) findViewById(ResourceIds.tvMenuTitle);
		tvMenuStartDate.setTextColor(ThemeColors.labelTextColor);
				
		TextView tvMenuEndDate = (TextView) findViewById(ResourceIds.tvMenuEnd);
		tvMenuEndDate.setTextColor(ThemeColors.labelTextColor);
		
		TextView tvMenuLocation = (TextView) findViewById(ResourceIds.tvMemo);
		tvMenuLocation.setTextColor(ThemeColors.labelTextColor);
		
		TextView tvMenuReminder = (TextView) findViewById(ResourceIds.tvMenuNoSelect);
		tvMenuReminder.setTextColor(ThemeColors.labelTextColor);
		
		TextView tvMenuLabel = (TextView) findViewById(ResourceIds.tvMenuStar);
		tvMenuLabel.setTextColor(ThemeColors.labelTextColor);
		
		TextView tvMenuOption = (TextView) findViewById(ResourceIds.tvMenuCompleted);
		tvMenuOption.setTextColor(ThemeColors.labelTextColor);
		
		findViewById(ResourceIds.border1).setBackgroundColor(ThemeColors.borderColor);
		findViewById(ResourceIds.border2).setBackgroundColor(ThemeColors.borderColor);
		findViewById(ResourceIds.border3).setBackgroundColor(ThemeColors.borderColor);
		findViewById(ResourceIds.border4).setBackgroundColor(ThemeColors.borderColor);
		findViewById(ResourceIds.border5).setBackgroundColor(ThemeColors.borderColor);
		findViewById(ResourceIds.border6).setBackgroundColor(ThemeColors.borderColor);
		
		LinearLayout btnAddPriority = (LinearLayout) findViewById(ResourceIds.btnAddPriority);
		btnAddPriority.setBackgroundColor(ThemeColors.backgroundColor);
		
		LinearLayout btnAddFolder = (LinearLayout) findViewById(ResourceIds.btnAddFolder);
		btnAddFolder.setBackgroundColor(ThemeColors.backgroundColor);
		
		LinearLayout btnAddContext = (LinearLayout) findViewById(ResourceIds.btnAddContext);
		btnAddContext.setBackgroundColor(ThemeColors.backgroundColor);
		
		LinearLayout btnAddStartDate = (LinearLayout) findViewById(ResourceIds.btnAddEndDate);
		btnAddStartDate.setBackgroundColor(ThemeColors.backgroundColor);
		
		LinearLayout btnAddEndDate = (LinearLayout) findViewById(ResourceIds.btnAddEndTime);
		btnAddEndDate.setBackgroundColor(ThemeColors.backgroundColor);
		
		TextView tvPriority = (TextView) btnAddPriority.findViewById(ResourceIds.tvButtonTitle);
		tvPriority.setTextColor(ThemeColors.buttonTextColor);
		
		TextView tvFolder = (TextView) btnAddFolder.findViewById(ResourceIds.tvButtonTitle);
		tvFolder.setTextColor(ThemeColors.buttonTextColor);
		
		TextView tvCategory = (TextView) btnAddContext.findViewById(ResourceIds.tvButtonTitle);
		tvCategory.setTextColor(ThemeColors.buttonTextColor);
		
		TextView tvStartDate = (TextView) btnAddStartDate.findViewById(ResourceIds.tvButtonTitle);
		tvStartDate.setTextColor(ThemeColors.buttonTextColor);
		
		TextView tvEndDate = (TextView) btnAddEndDate.findViewById(ResourceIds.tvButtonTitle);
		tvEndDate.setTextColor(ThemeColors.buttonTextColor);
		
		LinearLayout linearButtonArea = (LinearLayout) findViewById(ResourceIds.linearButtonArea);
		linearButtonArea.setBackgroundColor(ThemeColors.buttonAreaColor);
		
		LinearLayout btnCancel = (LinearLayout) findViewById(ResourceIds.btnCancelEvent);
		LinearLayout btnSave = (LinearLayout) findViewById(ResourceIds.btnAddEvent);
		
		TextView tvCancel = (TextView) findViewById(ResourceIds.tvCancelEvent);
		tvCancel.setTextColor(ThemeColors.buttonTextColor);
		
		TextView tvAdd = (TextView) findViewById(ResourceIds.tvConfirmEvent);
		tvAdd.setTextColor(ThemeColors.buttonTextColor);
		
		findViewById(ResourceIds.linearBorder1).setBackgroundColor(ThemeColors.borderColor);
		findViewById(ResourceIds.linearBorder2).setBackgroundColor(ThemeColors.borderColor);
		
		EditText etAddTitle = (EditText) findViewById(ResourceIds.etAddTitle);
		EditText etAddDescription = (EditText) findViewById(ResourceIds.etAddDescription);
		
		etAddTitle.setTextColor(ThemeColors.inputTextColor);
		etAddDescription.setTextColor(ThemeColors.inputTextColor);
		
		// These image-button fields are assigned in onCreate, so applyTheme has to run after that
		// lookup, which is why onCreate calls it last.
		UiUtils.setPressedBackground(recognitionTitleButton, 0);
		UiUtils.setPressedBackground(recognitionMemoButton, 0);
		UiUtils.setPressedBackground(clearDueDateButton, 0);
		UiUtils.setPressedBackground(clearDueTimeButton, 0);
		
		UiUtils.applyPressedBackground(btnAddPriority);
		UiUtils.applyPressedBackground(btnAddFolder);
		UiUtils.applyPressedBackground(btnAddContext);
		UiUtils.applyPressedBackground(btnAddStartDate);
		UiUtils.applyPressedBackground(btnAddEndDate);
		
		UiUtils.applyPressedBackground(btnCancel);
		UiUtils.applyPressedBackground(btnSave);
	}

	/******************************
	 * UI elements
	 */
	LinearLayout saveButton;
	LinearLayout cancelButton;
	/**
	 * Its tag doubles as the store for the chosen due date, read by saveTask, showDatePicker and
	 * onOptionsItemSelected.
	 */
	public LinearLayout dueDateButton;
	public LinearLayout dueTimeButton;
	LinearLayout priorityButton;
	LinearLayout folderButton;
	LinearLayout contextButton;
	EditText titleEdit;
	EditText descriptionEdit;
		
	CheckBox starCheck;
	CheckBox completedCheck;

	ImageButton recognitionTitleButton;
	ImageButton recognitionMemoButton;
	
	ImageButton clearDueDateButton;
	ImageButton clearDueTimeButton;
	
    @Override 
    protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
        // Request code 0 fills the title and 1 fills the description from speech recognition. The
        // first entry of the result list replaces any typed text, so that list must hold at least
        // one entry.
        if ( requestCode == 0 ) { 
            if ( resultCode == RESULT_OK ) { 
                ArrayList<String> thingsYouSaid = data.getStringArrayListExtra( RecognizerIntent.EXTRA_RESULTS );
                titleEdit.setText(thingsYouSaid.get(0));
            } 
        } else if ( requestCode == 1 ) { 
            if ( resultCode == RESULT_OK ) { 
                ArrayList<String> thingsYouSaid = data.getStringArrayListExtra( RecognizerIntent.EXTRA_RESULTS );
                descriptionEdit.setText(thingsYouSaid.get(0));
            } 
        } 
    }
    
    Context appContext;
	/**
	 * Day passed in the DATE extra, read only in MODE 2; populateForm converts it to UTC and moves
	 * it to noon.
	 */
	long date;
    
	/**
	 * Form mode from the MODE extra: 3 edits an existing task, 2 adds one on a given day, and
	 * anything else adds one due today.
	 */
	int mode;
	
    /**
     * Initialize elements in the page.
     * This function is called when page is created.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_todoaddmodify);

        // Setup action bar.
    	this.setupActionBar();

    	activity = this;
    	
    	appContext = getApplicationContext();

    	// Calendar data.
    	CalendarRepositoryHolder.getDataSource();
    	
    	// Retrieve mode from intent.
    	Intent intent = getIntent();
    	// getExtras() must be non-null. A missing MODE key reads as 0 and gives the add-for-today
    	// behaviour.
    	mode = intent.getExtras().getInt("MODE");

    	task = null;
    	
    	if (mode == 3)
    		task = TaskDao.getTask(intent.getExtras().getInt("TODOID"));
    	else
    	if (mode == 2)
    		date = intent.getExtras().getLong("DATE");
    	
    	// Initialize input elements.
    	saveButton = (LinearLayout) findViewById(ResourceIds.btnAddEvent);
    	cancelButton = (LinearLayout) findViewById(ResourceIds.btnCancelEvent);

    	priorityButton = (LinearLayout) findViewById(ResourceIds.btnAddPriority);
    	folderButton = (LinearLayout) findViewById(ResourceIds.btnAddFolder);
    	contextButton = (LinearLayout) findViewById(ResourceIds.btnAddContext);
    	dueDateButton = (LinearLayout) findViewById(ResourceIds.btnAddEndDate);
    	dueTimeButton = (LinearLayout) findViewById(ResourceIds.btnAddEndTime);
    	
    	titleEdit = (EditText) findViewById(ResourceIds.etAddTitle);
    	descriptionEdit = (EditText) findViewById(ResourceIds.etAddDescription);
    	
    	starCheck = (CheckBox) findViewById(ResourceIds.cbStar);
    	completedCheck = (CheckBox) findViewById(ResourceIds.cbComplete);
    	
    	recognitionTitleButton = (ImageButton) findViewById(ResourceIds.btnRecognitionTitle);
    	recognitionMemoButton = (ImageButton) findViewById(ResourceIds.btnRecognitionMemo);
    	clearDueDateButton = (ImageButton) findViewById(ResourceIds.btnClearDueDate);
    	clearDueTimeButton = (ImageButton) findViewById(ResourceIds.btnClearDueTime);
    	
    	recognitionTitleButton.setOnClickListener(new RecognitionTitleClickListener(this));
    	recognitionMemoButton.setOnClickListener(new RecognitionMemoClickListener(this));

    	clearDueDateButton.setOnClickListener(new ClearStartDateClickListener(this));
    	clearDueTimeButton.setOnClickListener(new ClearDueDateClickListener(this));

    	dueDateButton.setOnClickListener(new ShowOptionsClickListener(this));
    	dueTimeButton.setOnClickListener(new ShowReminderClickListener(this));

    	saveButton.setOnClickListener(new SaveTaskClickListener(this));
    	cancelButton.setOnClickListener(new CancelClickListener(this));
    	priorityButton.setOnClickListener(new PriorityPickClickListener(this));
    	folderButton.setOnClickListener(new FolderPickerClickListener(this));
    	contextButton.setOnClickListener(new CategoryPickClickListener(this));
    	
    	// Populate form.
    	populateForm();
    	
    	// Apply theme.
    	this.applyTheme();
	    }

	/**
	 * Picks a calendar before filling anything: the one holding the task's linked event when
	 * editing, else the data store's default. If neither gives a valid id, the no-calendar dialog
	 * is shown with a callback built on this activity, and the form is left unfilled.
	 */
	private void populateForm() {
		// Fill elements with data for modification.
    	// Validate calendar data.
    	CalendarDataStore dataStore = CalendarRepositoryHolder.getDataSource();
    	// -1 marks that no calendar was found; every id below zero is treated as missing.
    	int calendarId = -1;
		
		if (mode == 3)
			if (task.eventId > 0)
			{
				CalendarEvent event = dataStore.getEvent(task.eventId);
				
				if (event != null)
					calendarId = event.calendarId;
			}
		
		// A linked event whose calendar the data store no longer has also falls back to the
		// default calendar.
		if (calendarId < 0 || !dataStore.hasCalendar(calendarId)) {
			calendarId = dataStore.getDefaultCalendarId();
		}
		
		if (calendarId < 0) {
			NoCalendarDialog.showNoCalendarDialog(this, new CloseActivityCallback(this));
		} else {
			dataStore.getCalendarById(calendarId);
			
			// Fill elements...
			if (mode == 3)
			{
				titleEdit.setText(task.title);
				descriptionEdit.setText(task.note);
				
				// The tag holds priority plus one so it can index priorityLabels directly. For
				// example, a stored priority of 0 gives tag 1 and label priorityLabels[1].
				priorityButton.setTag(task.priority + 1);
				TextView tvPriority = (TextView) priorityButton.findViewById(ResourceIds.tvButtonTitle);
				tvPriority.setText(priorityLabels[task.priority + 1]);
				
				// Star and completed are stored as numbers, and only a positive value checks the
				// box.
				if (task.star > 0)
					starCheck.setChecked(true);
					
				if (task.completed > 0)
					completedCheck.setChecked(true);
			}
			else
			{
				TextView tvPriority = (TextView) priorityButton.findViewById(ResourceIds.tvButtonTitle);
				// New tasks default to index 2; saveTask subtracts one, so this saves as priority
				// 1.
				tvPriority.setText(priorityLabels[2]);
				priorityButton.setTag(2);
			}
				
			Calendar due = Calendar.getInstance();
			
			if (mode == 3)
			{
				// Due date.
				setDueDate(task.dueDate);
				setDueTime(task.dueTime);
			} else
			if (mode == 2)
			{
				// The DATE extra is converted from the current time zone to UTC and moved forward
				// by AlarmManager.INTERVAL_HALF_DAY (43,200,000 ms, twelve hours). So a value D
				// becomes zoneToUtc(D) + 43,200,000. The due time starts unset.
				setDueDate(TimeUtils.zoneToUtc(date, Time.getCurrentTimezone()) + AlarmManager.INTERVAL_HALF_DAY);
				setDueTime(0);
			}
			else
			{
				// Without a given day, the due date is today at 12:00:00.000 local time passed
				// through zoneToUtc, the same noon stamp saveTask uses for completion.
				due.set(Calendar.HOUR_OF_DAY, 12);
				due.set(Calendar.MINUTE, 0);
				due.set(Calendar.SECOND, 0);
				due.set(Calendar.MILLISECOND, 0);

				setDueDate(TimeUtils.zoneToUtc(due.getTimeInMillis(), Time.getCurrentTimezone()));
				setDueTime(0);
			}
			
			TextView tvFolder = (TextView) folderButton.findViewById(ResourceIds.tvButtonTitle);
			TextView tvContext = (TextView) contextButton.findViewById(ResourceIds.tvButtonTitle);

			if (mode == 3)
			{
				// The tags take the stored ids first. An id that TaskDao no longer resolves shows
				// the 'no folder' or 'no context' label, and its tag is reset to 0.
				folderButton.setTag(task.folder);
				contextButton.setTag(task.context);

				FolderData folderData = TaskDao.getFolder(task.folder);
				ContextData contextData = TaskDao.getContext(task.context);
				
				if (folderData != null)
					tvFolder.setText(folderData.name);
				else
				{
					tvFolder.setText(this.getString(StringResourceIds.nofolder));
					folderButton.setTag(0);
				}

				if (contextData != null)
					tvContext.setText(contextData.name);
				else
				{
					tvContext.setText(this.getString(StringResourceIds.nocontext));
					contextButton.setTag(0);
				}
			}
			else
			{
				// New tasks start with folder and context id 0 and the matching 'none' labels.
				folderButton.setTag(0);
				contextButton.setTag(0);

				tvFolder.setText(this.getString(StringResourceIds.nofolder));
				tvContext.setText(this.getString(StringResourceIds.nocontext));
			}
		}
	}

    /**
     * Show date picker dialog.
     * This function is called by the click event listener of date picker button.
     */
    final void showDatePicker() {
        // Initialize values for date and time.
        final Calendar c = Calendar.getInstance();
        // The tag is the Long UTC timestamp written by setDueDate. A missing or zero tag keeps the
        // picker on today's date; otherwise the timestamp is shifted to local time before year,
        // month and day are read.
        Long selectedDate = (Long) dueDateButton.getTag();
        if (selectedDate != null)
        	if (selectedDate > 0) {
        		c.setTimeInMillis(TimeUtils.utcToZone(selectedDate, Time.getCurrentTimezone()));
        	}
        	
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // The last argument is the alert-vibrate preference, with true passed as its fallback.
        DatePickerDialog dialog = DatePickerDialog.newInstance(new DueDateSetListener(this), 
        	year, month, day, Preferences.getBoolean2("preferences_alerts_vibrate", true));

        dialog.show(getSupportFragmentManager(), "datepicker");
    }

    
    /**
     * Show time picker dialog.
     * This function is called by the click event listener of time picker button.
     */
    final void showTimePicker() {
        // Initialize values for date and time.
        final Calendar c = Calendar.getInstance();
        // Same seeding rule as showDatePicker, applied to the due time tag; only hour and minute
        // reach the dialog.
        Long selectedDate = (Long) dueTimeButton.getTag();
        if (selectedDate != null)
        	if (selectedDate > 0) {
        		c.setTimeInMillis(TimeUtils.utcToZone(selectedDate, Time.getCurrentTimezone()));
        	}
        
        DueTimeSetListener listener = new DueTimeSetListener(this);
        TimePickerDialog dialog = TimePickerDialog.newInstance(listener, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), false, Preferences.getBoolean2("preferences_alerts_vibrate", true));
        dialog.show(getSupportFragmentManager(), "timepicker");
	}

	/**
     * Saves the task. Returns -1 if the title is empty, else 0.
     */
    public int saveTask(boolean isUpdate)
    {
        // 0 on success. It is -1 only when the title is empty, and then nothing is written to the
        // calendar or TaskDao.
        int ret = 0;
    	
        // Get end date and time.
        Long selectedDate = (Long) dueDateButton.getTag();
        // Missing tags count as 0, which the code below treats as no due date or no due time.
        long endDate = (selectedDate != null) ? selectedDate : 0;
    	
        Long selectedTime = (Long) dueTimeButton.getTag();
        long endTime = (selectedTime != null) ? selectedTime : 0;
        
        // Today at 12:00 local time through zoneToUtc, used as the completion stamp: completing a
        // task at any hour records that day's noon.
        final Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 12);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        long localUtcDate = TimeUtils.zoneToUtc(c.getTimeInMillis(), Time.getCurrentTimezone());
                
    	ToodleDoData t = new ToodleDoData();
    	
    	// Title.
    	t.title = titleEdit.getText().toString();
    	// Only an exactly empty title is rejected; a title of spaces passes this check.
    	if (t.title.equals(""))
    	{
    		ret = -1;
    	}
    	else
    	{
	    	// Description.
	    	t.note = descriptionEdit.getText().toString();
	    	// An empty description is stored as null rather than an empty string.
	    	if (t.note != null)
	    		if (t.note.compareTo("") == 0)
	    			t.note = null;
	
	    	t.star = starCheck.isChecked() ? 1 : 0;
	    	// completed holds a timestamp, not a flag: 0 when unchecked, the noon stamp above when
	    	// checked. populateForm treats any positive value as completed.
	    	t.completed = (!completedCheck.isChecked()) ? 0 : localUtcDate;
	    	
	    	// This form sets only the due date and time, so start date and reminder are written as
	    	// 0 on every save.
	    	t.startDate = 0;
	    	t.dueDate = endDate;
	    	t.dueTime = endTime;
	    	Log.e("TTTT", "Due: " + t.dueDate);

	    	t.remind = 0;
	
	    	// The tag holds priority plus one, so tag 2 saves as priority 1. A null tag leaves
	    	// t.priority as the new object has it.
	    	Integer priority = (Integer) priorityButton.getTag();
	    	if (priority != null)
	    	{
				t.priority = priority - 1;
	    	}
	
	    	// Null or negative folder and context ids are skipped, leaving those fields as the new
	    	// object has them.
	    	Integer folderId = (Integer) folderButton.getTag();
	    	if (folderId != null)
	    		if (folderId >= 0)
	    		{
	    	    	t.folder = folderId;
	    		}
	    	
	    	Integer contextId = (Integer) contextButton.getTag();
	    	if (contextId != null)
	    		if (contextId >= 0)
	    		{
	    			t.context = contextId;
	    		}
	    	
	    	t.eventId = 0;
	
	    	// Keep the linked calendar event in step with the due date.
	    	if (isUpdate == false)
	    	{
	    		// A new task gets an event only when it has a due date, and the id returned by
	    		// insertTask becomes the link.
	    		if (t.dueDate != 0)
	    			t.eventId = CalendarManager.getInstance().insertTask(t);
	    	}
	    	else
	    	{
	    		// Edits start from the loaded task's event id so that an update or delete targets
	    		// the existing event.
	    		t.eventId = task.eventId;
	    		
	    		// The previous due date picks the action. If there was none before and there is
	    		// one now, an event is inserted. If there was one before and still is, the event
	    		// is updated. If there was one before and none now, the linked event is deleted.
	    		if (task.dueDate == 0)
	    		{
	    			if (t.dueDate != 0)
	    				t.eventId = CalendarManager.getInstance().insertTask(t);
	    		} else
	    		{
	    			if (t.dueDate != 0)
	    				t.eventId = CalendarManager.getInstance().updateTask(t);
	    			else
	    				CalendarRepositoryHolder.getDataSource().deleteEvent(t.eventId);
	    		}
	    	}
	
	    	// New rows get sync value 1 and edited rows -1. The update targets the loaded task's
	    	// id, so an update needs task to be set.
	    	if (isUpdate == false)
	    	{
	        	t.sync = 1;
	        	TaskDao.insertTask(t);
	    	} else
	    	{
	        	t.sync = -1;
	        	TaskDao.updateTask(t, task.id);
	    	}
    	}
    	
    	return ret;
    }

	/**
	 * Stores the UTC timestamp in the button tag and shows it as month and day in the current
	 * zone. Zero or negative values show the not-set label.
	 */
	public void setDueDate(long selectedDate) {
		TextView dueDateButtonTitle = (TextView) dueDateButton.findViewById(ResourceIds.tvButtonTitle);
		
        dueDateButton.setTag(selectedDate);
		if (selectedDate > 0) {
			dueDateButtonTitle.setText(DateFormatter.formatMonthDay(TimeUtils.utcToZone(selectedDate, Time.getCurrentTimezone())));
        } else {
			dueDateButtonTitle.setText(getString(StringResourceIds.not_set));
        }
	}
	
	/**
	 * Same contract as setDueDate for the due time tag, shown in 12-hour form. 0, used for new
	 * tasks, shows the not-set label.
	 */
	public void setDueTime(long selectedTime) {
		TextView endDateButtonTitle = (TextView) dueTimeButton.findViewById(ResourceIds.tvButtonTitle);
		
        dueTimeButton.setTag(selectedTime);
		if (selectedTime > 0) {
			endDateButtonTitle.setText(DateFormatter.formatTime12h(TimeUtils.utcToZone(selectedTime, Time.getCurrentTimezone())));
        } else {
			endDateButtonTitle.setText(getString(StringResourceIds.not_set));
        }
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 switches to adding an event; id 1 has no case of its own in
        // onOptionsItemSelected and falls to the default.
        menu.add(0, 0, 0, StringResourceIds.event).setIcon(DrawableIds.ic_add_calendar)
        .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		
        menu.add(0, 1, 0, StringResourceIds.task).setIcon(DrawableIds.ic_add_task_line)
        .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		// finish() does not end this method, so the rest of the case still builds and starts the
		// event screen. RESULT_CANCELED tells the caller that no task was saved.
		case 0: // Switch to adding an event.
			setResult(RESULT_CANCELED);
			finish();

            // Initialize values for date and time.
            final Calendar c = Calendar.getInstance();
            // The new event starts on the chosen due date in local time, or on today when none is
            // set. MONTH is zero-based, as Calendar returns it.
            Long selectedDate = (Long) dueDateButton.getTag();
            if (selectedDate != null)
            	if (selectedDate > 0) {
            		c.setTimeInMillis(TimeUtils.utcToZone(selectedDate, Time.getCurrentTimezone()));
            	}
            	
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

			// The event screen is opened in MODE 0, with the day passed as YEAR, MONTH and DATE
			// extras.
			Intent myIntent = new Intent(activity, EventAddModifyActivity.class);
			myIntent.putExtra("MODE", 0);
			
			myIntent.putExtra("YEAR", year);
			myIntent.putExtra("MONTH", month);
			myIntent.putExtra("DATE", day);
			
		    startActivity(myIntent);
			
	        break;

		// The up button closes the form without saving.
		case android.R.id.home:
			finish();
	        break;
	        
		default:
			break;
		}

    	// Every selection, handled here or not, is still passed to the superclass.
    	return super.onOptionsItemSelected(item);
	}
}
