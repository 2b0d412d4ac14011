/*
 * Runs the screen that creates a calendar event or edits an existing one, then writes the result
 * through CalendarDataStore together with its attendees, reminders, an optional linked task and
 * optional private-holiday dates. onCreate reads the MODE and date extras and, in the editing
 * modes, loads the selected instance and its series row. It builds a half-hour time grid and fills
 * the form in updateViews. The chosen values live in view tags: Calendar objects on the date and
 * time buttons, an Integer calendar id on the calendar button, the rule string on the repeat
 * button, and reminder minutes on each alarm row. saveEvent reads those tags back and picks an
 * insert, update, exception or split path according to mode.
 */
package com.talvaza.gurucalendarproject;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v4.app.FragmentManager;
import android.text.format.Time;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.talvaza.gurucalendarproject.app.CalendarColumns;
import com.talvaza.gurucalendarproject.app.CalendarDataStore;
import com.talvaza.gurucalendarproject.app.CalendarRepositoryHolder;
import com.talvaza.gurucalendarproject.app.CalendarUris;
import com.talvaza.gurucalendarproject.app.CalendarUtils;
import com.talvaza.gurucalendarproject.app.ContactLoader;
import com.talvaza.gurucalendarproject.app.EventColumns;
import com.talvaza.gurucalendarproject.app.EventIntentColumns;
import com.talvaza.gurucalendarproject.event.CalendarEvent;
import com.talvaza.gurucalendarproject.event.CalendarInfo;
import com.talvaza.gurucalendarproject.event.EventCounts;
import com.talvaza.gurucalendarproject.event.EventInstance;
import com.talvaza.gurucalendarproject.event.EventSummary;
import com.talvaza.gurucalendarproject.contactautocomplete.ContactEntry;
import com.talvaza.gurucalendarproject.contactautocomplete.ContactsCompletionView;
import com.talvaza.gurucalendarproject.database.CalendarDao;
import com.talvaza.gurucalendarproject.dialog.PopupMenu;
import com.talvaza.gurucalendarproject.recurrencepicker.RecurrenceFormatter;
import com.talvaza.gurucalendarproject.recurrencepicker.RecurrencePickerDialog;
import com.talvaza.gurucalendarproject.recurrencepicker.RecurrenceRule;
import com.talvaza.gurucalendarproject.sync.NoCalendarDialog;
import com.talvaza.gurucalendarproject.sync.Preferences;
import com.talvaza.gurucalendarproject.sync.ReminderOptions;
import com.talvaza.gurucalendarproject.sync.ThemeColors;
import com.talvaza.gurucalendarproject.sync.ThemeLoader;
import com.talvaza.gurucalendarproject.sync2.TaskDao;
import com.talvaza.gurucalendarproject.sync2.ToodleDoData;
import com.talvaza.gurucalendarproject.util.DateFormatter;
import com.talvaza.gurucalendarproject.util.StringUtils;
import com.talvaza.gurucalendarproject.util.TimeUtils;
import com.talvaza.gurucalendarproject.util.UiUtils;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * The form controls are bound in onCreate. Most user changes end up as tags on these buttons
 * rather than in fields of this class.
 */
public class EventAddModifyActivity extends SherlockFragmentActivity {
	LinearLayout addEventButton;
	LinearLayout cancelEventButton;
	public LinearLayout startDateButton;
	public LinearLayout endDateButton;
	LinearLayout startTimeButton;
	LinearLayout endTimeButton;
	LinearLayout repeatButton;
	LinearLayout alarmButton;
	
	LinearLayout calendarButton;
	
	EditText titleField;
	EditText locationField;
	EditText descriptionField;
	
	CheckBox allDayCheckBox;
	
	ImageButton speechButton;
	ImageButton mapSearchButton;

	LinearLayout touchTimeLayout;
	/**
	 * Holds one view per half-hour slot, starting at dayStartHour, so index i covers dayStartHour
	 * + i/2 hours, plus 30 minutes when i is odd. The length is slotCount.
	 */
	LinearLayout[] timeSlotViews;
    int timeSlotIndex;
	int selectedSlot;
	
	// for attendees
	ArrayAdapter<ContactEntry> attendeeAdapter;
    /**
     * A token field whose objects are read back as ContactEntry in saveAttendees.
     */
    ContactsCompletionView attendeeInput;
	
	/**
	 * Holds the alarm rows. alarmButton is added first in onCreate, and addAlarmRow always inserts
	 * at index 0, so the add button stays the last entry and the real reminders are entries 0 to
	 * size-2.
	 */
	ArrayList<LinearLayout> alarmLayouts = new ArrayList<LinearLayout>();
	

    LayoutInflater layoutInflater;
    
	/**
	 * A self reference, set in onCreate, for code that needs the activity as a Context.
	 */
	public EventAddModifyActivity activity;
    
	/**
	 * Holds one of the mode constants below, taken from the "MODE" extra. Most branches test it
	 * rather than isNewEvent.
	 */
	int mode;
	/**
	 * Stays -1 unless the screen was opened with NEW_EVENT_ADD_FROM_LONG_CLICK, which supplies a
	 * CALENDARID extra.
	 */
	int calendarId;
    /**
     * Holds local midnight of the YEAR/MONTH/DATE extras. New events default to this date, and the
     * task menu item passes it on.
     */
    Calendar selectedDate;
    
    /**
     * The stored series row for the selected instance. It is loaded only in the five editing modes
     * and stays null for the two add modes.
     */
    CalendarEvent originalEvent;
    EventInstance originalEventData;
    /**
     * True for NEW_EVENT_ADD, NEW_EVENT_ADD_FROM_LONG_CLICK and EVENT_CONFIRM_MODIFY. The last of
     * these fills the form from an existing event but still counts as new.
     */
    boolean isNewEvent;
    
    /**
     * Holds the writable calendars loaded in onCreate. They feed the calendar popup and
     * findCalendarById.
     */
    ArrayList<CalendarInfo> calendars;
    
    /**
     * Runs from index 0 for Sunday to 6 for Saturday.
     */
    public static final String[] DAY_CODES = { "SU", "MO", "TU", "WE", "TH", "FR", "SA" };
    
    /**
     * These are the values of the "MODE" extra. 0 and 1 start a blank event. 2 to 6 load the event
     * picked through UiUtils.getSelectedEvent.
     */
    public static final int NEW_EVENT_ADD = 0;
    public static final int NEW_EVENT_ADD_FROM_LONG_CLICK = 1;
    public static final int EVENT_DETAIL_MODIFY = 2;
    public static final int EVENT_CONFIRM_MODIFY = 3;
    public static final int EVENT_QUICK_MODIFY = 4;
    public static final int EVENT_SEND_TO_OTHER = 5;
    public static final int TODO_LIST_SAVE_INTO_EVENT = 6;
	
	/**
	 * Created in buildTimeGrid before the slot touch listeners are attached.
	 */
	PointF touchPoint = null;
	int dragStartIndex;
	int dragMin;
	int dragMax;

	/**
	 * Request codes for startActivityForResult, matched in onActivityResult.
	 */
	static final int REQ_CODE_SPEECH_INPUT = 1;
	static final int REQ_CODE_GET_LOCATION = 2;
	
	int pendingAction;
	/**
	 * Two slots per hour between dayStartHour and dayEndHour. For example, 8 to 21 gives 26.
	 */
	int slotCount;
	
	/**
	 * These defaults are replaced from preferences in onCreate before the grid is built.
	 */
	int dayStartHour = 8;
	int dayEndHour = 21;
	
	/**
	 * Supplies the slot background and hour-label colors used in buildTimeGrid.
	 */
	EventColorScheme timeGridStyle;
	
    /**
     * The order inside onCreate matters. applyTheme needs the content view, and the hour settings
     * must be read before buildTimeGrid. The grid and the attendee field must exist before
     * updateViews, because setTimeButton repaints the grid and loadAttendees fills the attendee
     * field.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_addmodifyevent);
        
		setupActionBar();
		applyTheme();
		
		// day start and end from preferences
		dayStartHour = Preferences.getInt2("SETTING_DAYHOURSTART", 8);
		// dayStartHour and dayEndHour set both the slot count and the hour labels of the grid, so
		// they are read here before buildTimeGrid.
		dayEndHour = Preferences.getInt2("SETTING_DAYHOUREND", 21);
		layoutInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		activity = this;
		calendarId = -1;
    	originalEvent = null;
    	
    	CalendarDataStore dataStore = CalendarRepositoryHolder.getDataSource();
    	calendars = dataStore.getWritableCalendars();
    	
		Intent intent = getIntent();
		// getExtras() is used without a null check, so every launch must carry extras. A missing
		// MODE reads as 0, which is NEW_EVENT_ADD.
		mode = intent.getExtras().getInt("MODE");
		int year = intent.getExtras().getInt("YEAR");
		// The MONTH extra is zero-based like Calendar.MONTH. It is raised by one here and lowered
		// again when selectedDate is set.
		int month = intent.getExtras().getInt("MONTH") + 1;
		int day = intent.getExtras().getInt("DATE");
		
		if (mode == NEW_EVENT_ADD_FROM_LONG_CLICK) {
			calendarId = intent.getExtras().getInt("CALENDARID");
		}
		// Every editing mode loads the tapped instance and then the stored event it belongs to,
		// using that instance's eventIdentifier.
		if ((mode == EVENT_DETAIL_MODIFY) || (mode == EVENT_CONFIRM_MODIFY) || (mode == EVENT_QUICK_MODIFY) || (mode == EVENT_SEND_TO_OTHER) || (mode == TODO_LIST_SAVE_INTO_EVENT)) {
			originalEventData = UiUtils.getSelectedEvent();
			originalEvent = dataStore.getEvent(originalEventData.eventIdentifier);
		}
		isNewEvent = !((mode == EVENT_DETAIL_MODIFY) || (mode == EVENT_QUICK_MODIFY) || (mode == EVENT_SEND_TO_OTHER) || (mode == TODO_LIST_SAVE_INTO_EVENT));
		
		// Keeps only the date. Later code adds times from the time buttons or picks the next full
		// hour.
		selectedDate = Calendar.getInstance();
		selectedDate.set(Calendar.YEAR, year);
		selectedDate.set(Calendar.MONTH, month - 1);
		selectedDate.set(Calendar.DATE, day);
		selectedDate.set(Calendar.HOUR_OF_DAY, 0);
		selectedDate.set(Calendar.MINUTE, 0);
		selectedDate.set(Calendar.SECOND, 0);
		selectedDate.set(Calendar.MILLISECOND, 0);

		// outlets
		addEventButton = (LinearLayout)findViewById(ResourceIds.btnAddEvent);
		cancelEventButton = (LinearLayout)findViewById(ResourceIds.btnCancelEvent);
		calendarButton = (LinearLayout)findViewById(ResourceIds.btnAddCalendar);
		startDateButton = (LinearLayout)findViewById(ResourceIds.btnAddStartDate);
		endDateButton = (LinearLayout)findViewById(ResourceIds.btnAddEndDate);
		startTimeButton = (LinearLayout)findViewById(ResourceIds.btnAddStartTime);
		endTimeButton = (LinearLayout)findViewById(ResourceIds.btnAddEndTime);
		repeatButton = (LinearLayout)findViewById(ResourceIds.btnAddRepeat);
		alarmButton = (LinearLayout)findViewById(ResourceIds.btnAddAlarm);
		
		titleField = (EditText)findViewById(ResourceIds.etAddTitle);
		locationField = (EditText)findViewById(ResourceIds.etAddLocation);
		descriptionField = (EditText)findViewById(ResourceIds.etAddDescription);
		
		allDayCheckBox = (CheckBox)findViewById(ResourceIds.chkAllDay);
		
		touchTimeLayout = (LinearLayout)findViewById(ResourceIds.layoutTouchTime);
		speechButton = (ImageButton)findViewById(ResourceIds.btnSpeechRecognition);
		mapSearchButton = (ImageButton)findViewById(ResourceIds.btnMapSearch);
		
		ImageButton alarmIcon = (ImageButton)findViewById(ResourceIds.btnAddAlarmIcon);
		
		// Position -1 marks the add button. Because it is the last list entry, saveAlarms skips it
		// and hasAlarm counts only the rows above it.
		alarmButton.setTag(StringResourceIds.key_position, -1);
		alarmLayouts.add(alarmButton);

		// Must run before updateViews, because setTimeButton calls updateTimeHighlight, which
		// indexes timeSlotViews.
		buildTimeGrid();
		
		// for attendee
		setupAttendees();
		
		// Fills every tag that saveEvent later reads. If no calendar exists, it only shows the
		// no-calendar dialog and leaves those tags unset.
		updateViews();

		// Each listener gets this activity so it can call the picker and save methods defined
		// below.
		addEventButton.setOnClickListener(new SaveEventClickListener(this));
		cancelEventButton.setOnClickListener(new CancelEventClickListener(this));
		calendarButton.setOnClickListener(new ClickDelegateListener(this));
		
		startDateButton.setOnClickListener(new StartDatePickerClickListener(this));
		
		endDateButton.setOnClickListener(new EndDatePickerClickListener(this));
		
		startTimeButton.setOnClickListener(new StartTimePickerClickListener(this));
		
		endTimeButton.setOnClickListener(new EndTimePickerClickListener(this));
		
		repeatButton.setOnClickListener(new RepeatClickListener(this));
		
	    alarmButton.setOnClickListener(new ReminderPickClickListener(this));
		
		allDayCheckBox.setOnCheckedChangeListener(new AllDayCheckedListener(this));
		
		speechButton.setOnClickListener(new SpeechClickListener(this));
		
		mapSearchButton.setOnClickListener(new LocationClickListener(this));
		
		alarmIcon.setOnClickListener(new ReminderAddClickListener(this));
    }

    /**
     * Shows the up arrow, which onOptionsItemSelected handles as android.R.id.home, and sets the
     * add-event title.
     */
    private void setupActionBar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        
		getSupportActionBar().setTitle(getString(StringResourceIds.title_add_event));
    }
	
	/**
	 * Item id 0 is the event entry and id 1 is the task entry. onOptionsItemSelected acts only on
	 * id 1, so id 0 falls through to default.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		menu.add(0, 0, 0, StringResourceIds.event).setIcon(DrawableIds.ic_add_calendar_line)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		menu.add(0, 1, 0, StringResourceIds.task).setIcon(DrawableIds.ic_add_task)
		.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		// Leaves this screen as cancelled and opens the task editor in MODE 2 with selectedDate's
		// millis. finish only schedules the close, so startActivity still runs from this activity.
		case 1:
			setResult(RESULT_CANCELED);

			finish();

			Intent intent = new Intent(activity, ToDoAddModifyActivity.class);

			intent.putExtra("MODE", 2);
	        intent.putExtra("DATE", selectedDate.getTimeInMillis());
			startActivity(intent);
			break;

		case android.R.id.home:
			finish();
			break;

		default:
			break;
		}		
		
		// Every item, handled or not, is also passed to the superclass.
		return super.onOptionsItemSelected(item);
	}

    // each slot of the time grid is half an hour from the day start hour
    final void setTimeFromSlot(int slot, final int which) {
    	// Only the hour and minute are set, so the other fields keep the current clock values. For
    	// example, dayStartHour 8 and slot 5 give hour 8+2=10 and minute 30, which is 10:30.
    	// Passing true makes adjustEndTime keep the end after the start.
    	Calendar timeData = Calendar.getInstance();
    	
    	int hour = (dayStartHour + (slot / 2));
    	int minute = ((slot % 2) == 0) ? 0 : 30;
    	
    	timeData.set(Calendar.HOUR_OF_DAY, hour);
    	timeData.set(Calendar.MINUTE, minute);
    	
		setTimeButton(timeData, which, true);
    }
    
    /**
     * Records every calendar date the event covers through CalendarDao.addPrivateHoliday, keyed by
     * event.id with a one-based month. event.id must already hold the saved id.
     */
    private void insertEventDays(CalendarEvent event)
    {
    	Calendar startDate = Calendar.getInstance();
    	Calendar endDate = Calendar.getInstance();
		// All-day start and end are stored at UTC midnight, so both calendars must read dates in
		// UTC, or a zone west of UTC would step back a day.
		if (event.allDay == 1) {
			startDate.setTimeZone(TimeZone.getTimeZone("UTC"));
			endDate.setTimeZone(TimeZone.getTimeZone("UTC"));
		}
		
		startDate.setTimeInMillis(event.startTime);
		endDate.setTimeInMillis(event.endTime);
		// The end is exclusive. An all-day event from 00:00Z on one day to 00:00Z on the next
		// becomes 23:59:59.999 of the first day, so only that single date is recorded.
		endDate.add(Calendar.MILLISECOND, -1);
		
		// The cursor takes the time of day of the instant 1 ms before the end, so it meets that
		// instant on the event's last date while it steps one date at a time.
		int hour = endDate.get(Calendar.HOUR_OF_DAY);
		int minute = endDate.get(Calendar.MINUTE);
		int millisecond = endDate.get(Calendar.MILLISECOND);
		
		startDate.set(Calendar.HOUR_OF_DAY, hour);
		startDate.set(Calendar.MINUTE, minute);
		startDate.set(Calendar.SECOND, endDate.get(Calendar.SECOND));
		startDate.set(Calendar.MILLISECOND, millisecond);
		
		// The do-while records the start date even when the end is not after the start. A
		// recurring event saved with endTime 0 therefore records only its start date.
		do {
			int year = startDate.get(Calendar.YEAR);
			int month = startDate.get(Calendar.MONTH) + 1;
			int day = startDate.get(Calendar.DATE);
			
			CalendarDao.addPrivateHoliday(event.id, year, month, day);
			
			// For a timed 10:00 to 12:00 event, the cursor sits at 11:59:59.999 on the start date.
			// After one step it passes endDate, so the loop records one date.
			startDate.add(Calendar.DATE, 1);
			
		} while (startDate.getTimeInMillis() <= endDate.getTimeInMillis());
    }

    /**
     * Loads the e-mail contacts once into an array-backed adapter that drives the attendee field's
     * suggestions.
     */
    private void setupAttendees()
    {
		List<ContactEntry> contacts = ContactLoader.loadEmailContacts();
		
		ContactEntry[] contactEntries = (ContactEntry[])contacts.toArray(new ContactEntry[0]);
		attendeeAdapter = new ContactSuggestionAdapter(this, this, LayoutResources.contact_person_layout, contactEntries);

        attendeeInput = (ContactsCompletionView)findViewById(ResourceIds.etAddAttendee);
            
        attendeeInput.setAdapter(attendeeAdapter);
    }

    /**
     * Writes attendees only after the event has an id. When the field holds no objects nothing is
     * written, and tokens removed from the field are not deleted here.
     */
    private void saveAttendees(int eventId) {
        List<Object> objects = attendeeInput.getObjects();
        
        if (objects != null && objects.size() > 0) {
        	CalendarDataStore dataStore = CalendarRepositoryHolder.getDataSource();
        	// The field also holds the attendees loaded with the event; those rows are kept as
        	// they are, so only a new address is inserted.
        	ArrayList<EventSummary> saved = dataStore.getAttendees(eventId);
        	
        	// The double cast assumes every token object is a ContactEntry. Each token is checked
        	// against every stored row, so the cost grows with tokens times rows.
        	for (ContactEntry attendee : (List<ContactEntry>) (List) objects) {
        		boolean known = false;
        		for (EventSummary row : saved) {
        			// row.location carries the attendee address, matching how loadAttendees builds
        			// tokens. The comparison is an exact, case-sensitive string match.
        			known = known || attendee.getEmail().equals(row.location);
        		}
        		if (!known) {
        			dataStore.insertAttendee(eventId, attendee.getName(), attendee.getEmail());
        		}
        	}
        }
    }
    
    /**
     * Fills the attendee field from stored rows, building each ContactEntry from the row's title,
     * location and timeZone. Rows with an empty location are skipped.
     */
    private void loadAttendees(int eventId)
    {
    	if (attendeeInput != null) {
    		CalendarDataStore dataStore = CalendarRepositoryHolder.getDataSource();
    		
			ArrayList<EventSummary> eventAttendees = dataStore.getAttendees(eventId);
    		
    		if (eventAttendees != null && eventAttendees.size() > 0) {
    			for (EventSummary attendee : eventAttendees) {
    				if (!StringUtils.isEmpty(attendee.location)) {
    					attendeeInput.addContact(new ContactEntry(attendee.title, attendee.location, attendee.timeZone));
    				}
        		}
    		}
    	}
    }
    
    /**
     * which 0 is the start date and 1 is the end date. The Calendar object itself is stored as the
     * tag, not a copy, so adjustEndDate can leave both tags holding the same object.
     */
    public void setDateButton(Calendar date, int which) {
		if (which == 0) {
			TextView tvButtonTitle = (TextView)startDateButton.findViewById(ResourceIds.tvButtonTitle);
			startDateButton.setTag(date);
			tvButtonTitle.setText(DateFormatter.formatMonthDay(date.getTimeInMillis()));
		} else if (which == 1) {
			TextView tvButtonTitle = (TextView)endDateButton.findViewById(ResourceIds.tvButtonTitle);			
			endDateButton.setTag(date);
			tvButtonTitle.setText(DateFormatter.formatMonthDay(date.getTimeInMillis()));
		}
		
		// This can call setDateButton again for the other button. The nested call stops because
		// afterwards start equals end and the greater-than test fails.
		adjustEndDate(which);
    }

    /**
     * Stores the time Calendar as the tag. The label uses a 12-hour format. adjustDate is false
     * when the caller is adjustEndTime or the initial fill, which keeps the two buttons from
     * pushing each other back and forth.
     */
    public void setTimeButton(Calendar date, int which, boolean adjustDate) {
		if (which == 0) {
			TextView tvButtonTitle = (TextView)startTimeButton.findViewById(ResourceIds.tvButtonTitle);
			startTimeButton.setTag(date);
			tvButtonTitle.setText(DateFormatter.formatTime12h(date.getTimeInMillis()));
		} else if (which == 1) {
			TextView tvButtonTitle = (TextView)endTimeButton.findViewById(ResourceIds.tvButtonTitle);
			endTimeButton.setTag(date);
			tvButtonTitle.setText(DateFormatter.formatTime12h(date.getTimeInMillis()));
		}
		
		if (adjustDate) {
			adjustEndTime(which);
		}

		// The grid is repainted on every call, including the partial state where only the start is
		// set, which updateTimeHighlight skips.
		updateTimeHighlight();
    }
    
    /**
     * Keeps the start date no later than the end date by moving the button the user did not just
     * change. It returns early while either tag is unset, as happens when updateViews sets the
     * start before the end.
     */
    private void adjustEndDate(int lastChangedButton) {
    	Calendar startDate = (Calendar)startDateButton.getTag();
		Calendar endDate = (Calendar)endDateButton.getTag();

		if ((startDate == null) || (endDate == null)) {
			return;
		}
					
		if (lastChangedButton == 0) {
			// start date changed
			
			if (startDate.getTimeInMillis() > endDate.getTimeInMillis()) {
				// Moving the start past the end drags the end along to the same date.
				setDateButton(startDate, 1);
			}
		} else {
			// end date changed
			
			if (startDate.getTimeInMillis() > endDate.getTimeInMillis()) {
				// Moving the end before the start pulls the start back to the same date.
				setDateButton(endDate, 0);
			}
		}
    }

    /**
     * Compares the whole millis of the two time tags, including whatever date each Calendar
     * carries. getStartMillis and getEndMillis later use only the clock fields of these tags.
     */
    private void adjustEndTime(int lastChangedButton) {
    	Calendar startTime = (Calendar)startTimeButton.getTag();
		Calendar endTime = (Calendar)endTimeButton.getTag();

		if ((startTime == null) || (endTime == null)) {
			return;
		}
		
		if (lastChangedButton == 0) {
			// start time changed
			
			if (startTime.getTimeInMillis() >= endTime.getTimeInMillis()) {
				// Equal or later start times push the end to one hour after the start. For
				// example, a start of 14:00 against an end of 13:30 gives an end of 15:00.
				Calendar newEndTime = (Calendar)startTime.clone();
			
				newEndTime.add(Calendar.HOUR_OF_DAY, 1);
				
				setTimeButton(newEndTime, 1, false);
			}
		} else {
			// end time changed
			
			if (startTime.getTimeInMillis() > endTime.getTimeInMillis()) {
				// An earlier end sets the start equal to it, which gives zero length. Equal times
				// are allowed here because this branch uses a strict greater-than.
				setTimeButton(endTime, 0, false);
			}
		}
    }

    /**
     * Speech results fill the title and the map picker's "address_result" extra fills the
     * location. A cancelled request leaves the fields unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQ_CODE_SPEECH_INPUT) {
			if (resultCode == RESULT_OK) {
                ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                // EXTRA_RESULTS is ordered with the recognizer's best guess first, and only that
                // entry is used.
                titleField.setText(result.get(0));
            }
		} else if (requestCode == REQ_CODE_GET_LOCATION && resultCode == RESULT_OK && data != null) {
			String location = data.getStringExtra("address_result");

			locationField.setText(location);
		}
    }

    /**
     * Returns -2 for a negative calendar id, -1 for an empty title, -3 when CalendarUtils rejects
     * the calendar, and 0 after saving. Each early return comes before any write, so a failed
     * check stores nothing.
     */
    public int saveEvent(boolean isNew) {
    	CalendarEvent event = new CalendarEvent();
		int returnValue = 0;
		
		event.calendarId = getSelectedCalendarId();
		if (event.calendarId < 0) {
			return -2;
		}
		
		event.title = titleField.getText().toString();
		// Only an exactly empty title is rejected, so a title made of spaces passes.
		if (event.title.equals("")) {
			return -1;
		}
		
		event.eventLocation = locationField.getText().toString();
		event.description = descriptionField.getText().toString();
		
		event.allDay = allDayCheckBox.isChecked() ? 1 : 0;
		// All-day times are UTC midnights, and the end is the midnight after the last chosen day.
		// Timed events use the device zone.
		event.startTime = getStartMillis(event.allDay);
		event.endTime = getEndMillis(event.allDay);
		event.timeZone = (event.allDay == 1) ? "UTC" : TimeZone.getDefault().getID();
		// A size above 1 means at least one reminder row exists besides the add button.
		event.hasAlarm = (alarmLayouts.size() > 1) ? 1 : 0;
		
		// Blank location and description are stored as null rather than empty strings.
		if (event.eventLocation != null && event.eventLocation.compareTo("") == 0) {
			event.eventLocation = null;
		}
		if (event.description != null && event.description.compareTo("") == 0) {
			event.description = null;
		}
		
		CalendarDataStore dataStore = CalendarRepositoryHolder.getDataSource();
		
		if (!CalendarUtils.isSyncedCalendar(event.calendarId)) {
			return -3;
		}
		
		event.guestsCanModify = 1;
		event.guestsCanInviteOthers = 1;
		event.guestsCanSeeGuests = 1;

		boolean hasRecurrence = false;
		
		// Any non-null tag counts as a repeat rule. The recurrence listener and updateViews are
		// what put a value here.
		String rrule = (String)repeatButton.getTag();
		if (rrule != null) {
			hasRecurrence = true;
			event.recurrenceRule = rrule;
			event.recurrenceDates = null;
			// recurring events keep a duration instead of an end time
			if (event.endTime > event.startTime) {
				if (event.allDay == 1) {
					// All-day lengths are rounded up to whole days. A 3-day span of 259,200,000
					// ms, plus 86,399,999, divided by 86,400,000 gives 3, so the duration is
					// "P3D".
					event.duration = "P" + ((event.endTime - event.startTime + 86400 * 1000 - 1) / (86400 * 1000)) + "D";
				} else {
					// Timed lengths are stored in whole seconds, and leftover milliseconds are
					// dropped. For example, a 90-minute event gives "P5400S".
					event.duration = "P" + ((event.endTime - event.startTime) / 1000) + "S";
				}
			} else if (StringUtils.isEmpty(event.duration)) {
				if (event.allDay == 1) {
					event.duration = "P1D";
				} else {
					event.duration = "P3600S";
				}
			}
			// The stored end is zeroed, so later code that needs the end calls getEndMillis again
			// rather than reading event.endTime.
			event.endTime = 0;
			
			CalendarInfo calendar = dataStore.getCalendarById(event.calendarId);
			// Only recurring events get an organizer here, taken from the owner account of the
			// target calendar. A single event keeps whatever CalendarEvent holds by default.
			event.organizer = calendar.ownerAccount;
		}
		
		int savedEventId;
		
		// Ordinary single and recurring events go through separate insert calls.
		if (isNew) {
			if (!hasRecurrence) {
				savedEventId = dataStore.insertEvent(event);
			} else {
				savedEventId = dataStore.insertRecurringEvent(event);
			}
		} else {
			// The editing paths reuse the loaded series id. This requires originalEvent, which is
			// loaded only in the editing modes.
			event.id = originalEvent.id;
			
			if (mode == EVENT_QUICK_MODIFY) {
				// Quick modify
				ContentValues values = new ContentValues();

				// Quick modify inserts a new row instead of changing the series. The row names the
				// series through its sync id, the tapped instance's start time, and the series'
				// all-day flag and status.
				values.put(EventColumns.calendarIdColumn, event.calendarId);
				values.put(EventColumns.organizerColumn, event.organizer);
				values.put(EventColumns.titleColumn, event.title);
				values.put(EventColumns.eventLocationColumn, event.eventLocation);
				values.put(EventColumns.descriptionColumn, event.description);
				values.put(EventColumns.startTimeColumn, event.startTime);
				// getEndMillis is called again because event.endTime has been set to 0 when a
				// repeat rule is present.
				values.put(EventColumns.endTimeColumn, getEndMillis(event.allDay));
				values.put(EventColumns.eventTimezoneColumn, event.timeZone);				
				values.put(EventColumns.allDayColumn, event.allDay);
				values.put(EventColumns.availabilityColumn, event.availability);
				values.put(EventColumns.guestsCanModifyColumn, event.guestsCanModify);
				values.put(EventColumns.guestsCanInviteOthersColumn, event.guestsCanInviteOthers);
				values.put(EventColumns.guestsCanSeeGuestsColumn, event.guestsCanSeeGuests);
				values.put(EventColumns.hasAlarmColumn, event.hasAlarm);

				values.put(EventColumns.originalEventColumn, originalEvent.syncId);
				values.put(EventColumns.originalInstanceTimeColumn, originalEventData.instanceBegin);
				values.put(EventColumns.originalAllDayColumn, originalEvent.allDay);				
				values.put(EventColumns.eventStatusColumn, originalEvent.eventStatus);

				savedEventId = dataStore.insertWithBuilder(CalendarUris.eventsUri.buildUpon(),
								values, event.calendarId);
			} else if (mode == EVENT_SEND_TO_OTHER) {
				// Send to other
				if (StringUtils.isEmpty(event.recurrenceRule)) {
					// With no repeat rule chosen, moving the series' first instance deletes the
					// whole original. A later instance cuts the original short with an UNTIL just
					// before that instance. Either way, a single event is then inserted.
					if (originalEventData.instanceBegin == originalEvent.startTime) {
						// Delete original event if the event is first date of the event
						dataStore.deleteEvent(originalEvent.id);
					} else {
						// Update UNTIL date if the event is not first date of the event
						ContentValues values = buildEventValues(event);
						// The update URI carries the sync-adapter flag together with the account
						// name and type that such a call needs.
						CalendarInfo calendar = dataStore.getCalendarById(event.calendarId);
						Uri saveUri = ContentUris.withAppendedId(
								CalendarUris.eventsUri.buildUpon()
										.appendQueryParameter(EventIntentColumns.callerIsSyncAdapterParam, "true")
										.appendQueryParameter(CalendarColumns.accountNameColumn, calendar.accountName)
										.appendQueryParameter(CalendarColumns.accountTypeColumn, calendar.accountType).build(),
								originalEvent.id);

						dataStore.updateValues(saveUri, values);
					}
					savedEventId = dataStore.insertEvent(event);					
				} else if (originalEventData.instanceBegin == originalEvent.startTime) {
					savedEventId = dataStore.saveEvent(event);
				} else {
					// Update UNTIL date if the event is not first date of the event
					ContentValues values = buildEventValues(event);
					// For a later instance, the old series is ended just before it and the edited
					// event is inserted as a new recurring series.
					CalendarInfo calendar = dataStore.getCalendarById(event.calendarId);
					Uri saveUri = ContentUris.withAppendedId(
							CalendarUris.eventsUri.buildUpon()
									.appendQueryParameter(EventIntentColumns.callerIsSyncAdapterParam, "true")
									.appendQueryParameter(CalendarColumns.accountNameColumn, calendar.accountName)
									.appendQueryParameter(CalendarColumns.accountTypeColumn, calendar.accountType).build(),
							originalEvent.id);

					dataStore.updateValues(saveUri, values);
				
					savedEventId = dataStore.insertRecurringEvent(event);
				}
			} else if (mode == TODO_LIST_SAVE_INTO_EVENT) {
				// The stored row is deleted and re-inserted through insertRecurringEvent, even
				// when no rule is set.
				dataStore.deleteEvent(event.id);
				
				savedEventId = dataStore.insertRecurringEvent(event);						
			} else {
				// Plain edits send recurring events to saveEvent and single events to updateEvent.
				if (!StringUtils.isEmpty(event.recurrenceRule)) {
					savedEventId = dataStore.saveEvent(event);
				} else {
					savedEventId = dataStore.updateEvent(event);
				}
			}
		}
		
		// Attendees and reminders are keyed by the id just returned, so they run after the insert
		// or update.
		saveAttendees(savedEventId);
		saveAlarms(savedEventId);
		
		// New events had no id until now. saveTodo and insertEventDays read event.id.
		event.id = savedEventId;
		
		// add to todo list
		CheckBox addTodoCheckBox = (CheckBox)findViewById(ResourceIds.cbTodoAdd);

		// The task is created from the event built here, after its id has been filled in.
		if (addTodoCheckBox.isChecked()) {
			saveTodo(event);
		}
		
		// set all day as holiday
		CheckBox setHolidayCheckBox = (CheckBox)findViewById(ResourceIds.cbSetHoliday);
		
		// When the box is unchecked, any holiday dates stored for this id are removed, so clearing
		// the box on an edit deletes the earlier entries.
		if (setHolidayCheckBox.isChecked()) {
			insertEventDays(event);
		} else {
			CalendarDao.deletePrivateHolidaysByEvent(savedEventId);
		}
		
		// The chosen calendar is remembered as the recent one for later screens.
		Integer tempCalendarId = (Integer)calendarButton.getTag();
		if (tempCalendarId != null) {
			Preferences.setRecentCalendarId(tempCalendarId);
		}
		
		// returnValue is never changed, so every save that gets this far returns 0.
		return returnValue;
    }

    // ends the original series one second before the selected instance
    private ContentValues buildEventValues(CalendarEvent event) {
		// The rule is re-read from storage because originalEvent.recurrenceRule may already hold
		// the rule picked in the dialog. It must be the stored series rule that gets truncated.
		RecurrenceRule tempRrule;
		
		tempRrule = new RecurrenceRule();
		tempRrule.parse(CalendarRepositoryHolder.getDataSource().getEvent(originalEventData.eventIdentifier).recurrenceRule);
		
		Time untilTime = new Time();

		if (event.allDay == 1) {
			untilTime.timezone = "UTC";
		}
		
		untilTime.set(originalEventData.instanceBegin);
		// Lowering the seconds and then normalizing borrows into minutes and hours. For example,
		// an instance at 09:00:00 gives 08:59:59.
		untilTime.second--;
		untilTime.normalize(false);
		// The UNTIL value is converted to UTC so format2445 writes the form that ends in Z.
		untilTime.switchTimezone("UTC");
		
		tempRrule.until = untilTime.format2445();
		
		ContentValues values = new ContentValues();

		// The series start time is written back unchanged next to the truncated rule. These two
		// columns are the only ones in the update.
		values.put(EventColumns.startTimeColumn, originalEvent.startTime);
		values.put(EventColumns.rruleColumn, tempRrule.toString());

		return values;
	}

	/**
	 * Scans only the writable list loaded in onCreate. A read-only or unknown id gives null.
	 */
	public CalendarInfo findCalendarById(int calendarId) {
		for (CalendarInfo calendar : calendars) {
			if (calendar.id == calendarId) {
				return calendar;
			}
		}
		
		return null;
	}
	
	/**
	 * Builds a task linked to event.id, due at noon of the end day, with the exact end time also
	 * stored.
	 */
	private void saveTodo(CalendarEvent event) {
		Calendar dueCalendar = Calendar.getInstance();
		
		dueCalendar.setTimeInMillis(getEndMillis(event.allDay));
		dueCalendar.set(Calendar.HOUR_OF_DAY, 12);
		dueCalendar.set(Calendar.MINUTE, 0);
		dueCalendar.set(Calendar.SECOND, 0);
		dueCalendar.set(Calendar.MILLISECOND, 0);
		
		// Both values come from getEndMillis rather than event.endTime, because a recurring event
		// has endTime 0 by now.
		long dueDateTime = TimeUtils.zoneToUtc(dueCalendar.getTimeInMillis(), Time.getCurrentTimezone());
		long dueTime = TimeUtils.zoneToUtc(getEndMillis(event.allDay), Time.getCurrentTimezone()); 
		
		ToodleDoData todo = new ToodleDoData(); 
		
		todo.title = event.title;
		// The note falls back to the location when there is no description.
		todo.note = (event.description != null) ? event.description : event.eventLocation;
		todo.completed = 0;
		todo.modified = 0;
		todo.dueDate = dueDateTime;
		todo.dueTime = dueTime;
		todo.startDate = 0;
		todo.priority = 1;
		todo.star = 0;
		todo.remind = 0;
		todo.eventId = event.id;
		todo.alarmId = 0;
		todo.deleted = 0;
		todo.sync = 1;
		
		TaskDao.insertTask(todo);
	}

    /**
     * Unboxes the Integer that updateViews stores on the calendar button.
     */
    private int getSelectedCalendarId() {
		return (Integer)calendarButton.getTag();
    }

	/**
	 * Replaces all of the event's reminders. Deleting first means rows removed in the form
	 * disappear from storage.
	 */
	private void saveAlarms(int eventId) {
		CalendarDataStore dataStore = CalendarRepositoryHolder.getDataSource();
		
		dataStore.deleteReminders(eventId);
		
		// the last entry is the "add alarm" button itself
		for (int i = 0; i < alarmLayouts.size() - 1; i++) {
			// The loop bound stops before the last entry, which is the add button and has no
			// minutes tag.
			LinearLayout alarmLayout = alarmLayouts.get(i);
			int minutes = (Integer)alarmLayout.getTag(StringResourceIds.key_value);
			// Only non-negative minute values become reminders.
			if (minutes >= 0) {
				EventCounts reminder = new EventCounts();

				// EventCounts is used as a holder. year carries the event id, month the minutes
				// before the start, and day is set to 1. updateViews reads reminder.month back as
				// minutes.
				reminder.year = eventId;
				reminder.day = 1;
				reminder.month = minutes;

				dataStore.insertReminder(reminder);
			}
		}				
	}
	
    /**
     * Joins the date from the start date tag with the clock fields from the start time tag. For
     * all-day events it gives the chosen date at 00:00 UTC instead.
     */
    private long getStartMillis(int allDay) {
		Calendar startDate = (Calendar)startDateButton.getTag();
		Calendar startTime = (Calendar)startTimeButton.getTag();

		Calendar startCalendar = Calendar.getInstance();
		
		if (allDay == 1) {
			startCalendar.setTimeZone(TimeZone.getTimeZone("UTC"));
		}
		
		// The date fields are read in the device zone and then set on a calendar that may be in
		// UTC. The day number stays the same even though the instant differs.
		startCalendar.set(Calendar.YEAR, startDate.get(Calendar.YEAR));
		startCalendar.set(Calendar.MONTH, startDate.get(Calendar.MONTH));
		startCalendar.set(Calendar.DATE, startDate.get(Calendar.DATE));
		
		int hour = 0, minute = 0, second = 0, ms = 0;
		
		if (allDay != 1) {
			hour = startTime.get(Calendar.HOUR_OF_DAY);
			minute = startTime.get(Calendar.MINUTE);
			second = startTime.get(Calendar.SECOND);
			ms = startTime.get(Calendar.MILLISECOND);
		}
		
		startCalendar.set(Calendar.HOUR_OF_DAY, hour);
		startCalendar.set(Calendar.MINUTE, minute);
		startCalendar.set(Calendar.SECOND, second);
		startCalendar.set(Calendar.MILLISECOND, ms);
		
		return startCalendar.getTimeInMillis();
    }

    /**
     * Works like getStartMillis, but an all-day end moves to the following midnight. An end date
     * picked as D is saved as D+1 at 00:00 UTC, so a one-day event spans 24 hours.
     */
    private long getEndMillis(int allDay) {
		Calendar endDate = (Calendar)endDateButton.getTag();
		Calendar endTime = (Calendar)endTimeButton.getTag();

		Calendar endCalendar = Calendar.getInstance();
				
		if (allDay == 1) {
			endCalendar.setTimeZone(TimeZone.getTimeZone("UTC"));
		}
		
		endCalendar.set(Calendar.YEAR, endDate.get(Calendar.YEAR));
		endCalendar.set(Calendar.MONTH, endDate.get(Calendar.MONTH));
		endCalendar.set(Calendar.DATE, endDate.get(Calendar.DATE));

		int hour = 0, minute = 0, second = 0, ms = 0;
		
		if (allDay != 1) {
			hour = endTime.get(Calendar.HOUR_OF_DAY);
			minute = endTime.get(Calendar.MINUTE);
			second = endTime.get(Calendar.SECOND);
			ms = endTime.get(Calendar.MILLISECOND);		
		} else {
			endCalendar.add(Calendar.DATE, 1);
		}

		endCalendar.set(Calendar.HOUR_OF_DAY, hour);
		endCalendar.set(Calendar.MINUTE, minute);
		endCalendar.set(Calendar.SECOND, second);
		endCalendar.set(Calendar.MILLISECOND, ms);
		
		return endCalendar.getTimeInMillis();
    }
    
    /**
     * Fills the whole form, either from the loaded event or with defaults for a new one. Times are
     * set before dates, and both are set with adjustment off or with a null partner tag, so the
     * initial values are not corrected against each other.
     */
    private void updateViews() {
    	
    	// select default event repeat
		((TextView)repeatButton.findViewById(ResourceIds.tvButtonTitle)).setText(getString(StringResourceIds.none));
		
		// select default event alarm
		((TextView)alarmButton.findViewById(ResourceIds.tvButtonTitle)).setText(getString(StringResourceIds.add_alarm));
		
		// select event calendar
		int selectedCalendarId = -1;
		
		// The calendar is chosen in this order: the long-click calendar, then the event's own
		// calendar, then the store's default when the id is negative or no longer exists.
		if (mode == NEW_EVENT_ADD_FROM_LONG_CLICK) {
			selectedCalendarId = calendarId;
		} else if ((mode == EVENT_DETAIL_MODIFY) || (mode == EVENT_CONFIRM_MODIFY) || (mode == EVENT_QUICK_MODIFY) || (mode == TODO_LIST_SAVE_INTO_EVENT) || (mode == EVENT_SEND_TO_OTHER)) {
			selectedCalendarId = originalEvent.calendarId;
		}
		
		CalendarDataStore dataStore = CalendarRepositoryHolder.getDataSource();
		
		if (selectedCalendarId < 0 || !dataStore.hasCalendar(selectedCalendarId)) {
			selectedCalendarId = dataStore.getDefaultCalendarId();
		}
		
		// With no calendar at all, only the dialog is shown. The remaining setup is skipped, so
		// the date, time and repeat tags stay unset.
		if (selectedCalendarId < 0) {
			NoCalendarDialog.showNoCalendarDialog(this, new EventFinishListener(this));
		} else {
			CalendarInfo calendar = dataStore.getCalendarById(selectedCalendarId);
			
			calendarButton.setTag(selectedCalendarId);

			TextView txtCalendarName = (TextView)calendarButton.findViewById(ResourceIds.tvButtonTitle);
			LinearLayout layoutCalendarColor = (LinearLayout)calendarButton.findViewById(ResourceIds.layoutCalendarColor);
			
			txtCalendarName.setText(calendar.displayName);
			layoutCalendarColor.setBackgroundColor(calendar.color);
			
			if ((mode == EVENT_DETAIL_MODIFY) || (mode == EVENT_CONFIRM_MODIFY) || (mode == EVENT_QUICK_MODIFY) || (mode == TODO_LIST_SAVE_INTO_EVENT) || (mode == EVENT_SEND_TO_OTHER)) {
				titleField.setText(originalEvent.title);
				locationField.setText(originalEvent.eventLocation);
				descriptionField.setText(originalEvent.description);
				
	    		// Attendees are looked up by the instance's event identifier.
	    		loadAttendees(originalEventData.eventIdentifier);
			}
			
			Calendar defaultStartTime = Calendar.getInstance();
			Calendar defaultEndTime = Calendar.getInstance();
			
			// hour is the current hour. It sets the default start and also the 23-hour check
			// further down.
			int hour = defaultStartTime.get(Calendar.HOUR_OF_DAY);
			
			if ((mode == EVENT_DETAIL_MODIFY) || (mode == EVENT_CONFIRM_MODIFY) || (mode == EVENT_QUICK_MODIFY) || (mode == TODO_LIST_SAVE_INTO_EVENT) || (mode == EVENT_SEND_TO_OTHER)) {
				defaultStartTime.setTimeInMillis(originalEventData.instanceBegin);
				defaultEndTime.setTimeInMillis(originalEventData.instanceEnd);
			} else {
				// default time : next hour

				hour = hour + 1;
				
				// The default slot is the next full hour. At 14:37 this gives a 15:00 start and a
				// 16:00 end. At 23:xx the value 24 rolls the lenient Calendar to 00:00 the next
				// day.
				defaultStartTime.set(Calendar.HOUR_OF_DAY, hour);
				defaultStartTime.set(Calendar.MINUTE, 0);
				defaultStartTime.set(Calendar.SECOND, 0);
				defaultStartTime.set(Calendar.MILLISECOND, 0);
				
				defaultEndTime = (Calendar)defaultStartTime.clone();
				defaultEndTime.add(Calendar.HOUR_OF_DAY, 1);
			}
			
			// adjustDate is false, so the loaded or default times are shown exactly as given.
			setTimeButton(defaultStartTime, 0, false);
			setTimeButton(defaultEndTime, 1, false);
			
			// set default start date and end date
			
			Calendar defaultStartDate = Calendar.getInstance();
			// In the editing modes these are replaced with the instance or task times below. New
			// events use selectedDate.
			Calendar defaultEndDate = Calendar.getInstance();
			
			if ((mode == EVENT_DETAIL_MODIFY) || (mode == EVENT_CONFIRM_MODIFY) || (mode == EVENT_QUICK_MODIFY) || (mode == TODO_LIST_SAVE_INTO_EVENT) || (mode == EVENT_SEND_TO_OTHER)) {
				if (mode == TODO_LIST_SAVE_INTO_EVENT) {
					// In the task mode, the start comes from the item's startTime. An all-day item
					// spans one day, and a timed item keeps its instance length.
					if (originalEventData.allDay == 1) {
						defaultStartDate.setTimeInMillis(originalEventData.startTime);
						defaultEndDate.setTimeInMillis(originalEventData.startTime + 24 * 60 * 60 * 1000);
					} else {
						long period = originalEventData.instanceEnd - originalEventData.instanceBegin; 
						
						defaultStartDate.setTimeInMillis(originalEventData.startTime);
						defaultEndDate.setTimeInMillis(originalEventData.startTime + period);
					}					
				} else {
					defaultStartDate.setTimeInMillis(originalEventData.instanceBegin);
					defaultEndDate.setTimeInMillis(originalEventData.instanceEnd);
				}

				if (originalEventData.allDay == 1) {
					// The stored all-day end is the next midnight, so a day is taken off to show
					// the last day actually covered. getEndMillis adds it back when saving.
					defaultEndDate.add(Calendar.DATE, -1);
				}
			} else {
				defaultStartDate.setTimeInMillis(selectedDate.getTimeInMillis());
				defaultEndDate.setTimeInMillis(selectedDate.getTimeInMillis());
				// A default hour that starts at 23:00 ends at midnight, on the next day.
				if (hour == 23) {
					defaultEndDate.add(Calendar.DATE, 1);
				}
			}
			
			// Clearing the clock fields makes adjustEndDate compare whole dates only.
			defaultStartDate.set(Calendar.HOUR_OF_DAY, 0);
			defaultStartDate.set(Calendar.MINUTE, 0);
			defaultStartDate.set(Calendar.SECOND, 0);
			defaultStartDate.set(Calendar.MILLISECOND, 0);
			defaultEndDate.set(Calendar.HOUR_OF_DAY, 0);
			defaultEndDate.set(Calendar.MINUTE, 0);
			defaultEndDate.set(Calendar.SECOND, 0);
			defaultEndDate.set(Calendar.MILLISECOND, 0);
			
			// The start is set while the end tag may still be unset, so the date adjustment takes
			// effect only once the end is set.
			setDateButton(defaultStartDate, 0);
			setDateButton(defaultEndDate, 1);
			
			if ((mode == EVENT_DETAIL_MODIFY) || (mode == EVENT_CONFIRM_MODIFY) || (mode == EVENT_QUICK_MODIFY) || (mode == EVENT_SEND_TO_OTHER) || (mode == TODO_LIST_SAVE_INTO_EVENT)) {
				// All-day events hide both time buttons and the grid. The time tags keep their
				// values, and the getters ignore them for all-day saves.
				if (originalEvent.allDay != 0) {
					allDayCheckBox.setChecked(true);
					
					startTimeButton.setVisibility(View.GONE);
					endTimeButton.setVisibility(View.GONE);
					touchTimeLayout.setVisibility(View.GONE);
				}
			}
			
			String rruleString;
			
			if ((mode == EVENT_DETAIL_MODIFY) || (mode == EVENT_CONFIRM_MODIFY) || (mode == EVENT_QUICK_MODIFY) || (mode == EVENT_SEND_TO_OTHER) || (mode == TODO_LIST_SAVE_INTO_EVENT)) {
				String rrule = originalEvent.recurrenceRule;
				
				RecurrenceRule rRule = new RecurrenceRule();
				
				// The week-start preference, 0 by default, is used when the rule text is
				// formatted.
				int startDay = Preferences.getInt2("SETTING_STARTWEEK", 0);
				
				rRule.weekStart = RecurrenceRule.toWeekStart(startDay);
				
				if (!StringUtils.isEmpty(rrule)) {
					// The rule text is formatted against the series start, in UTC for an all-day event.
					Time refTime = new Time(originalEvent.allDay == 1 ? "UTC" : Time.getCurrentTimezone());
					refTime.set(originalEvent.startTime);
					rRule.setStartDate(refTime);
					rRule.parse(rrule);
					
					// The true argument is passed through to RecurrenceFormatter.format along with
					// the activity's resources.
					rruleString = RecurrenceFormatter.format(activity, activity.getResources(), rRule, true);
				} else {
					rruleString = getString(StringResourceIds.repeat_one_time);
				}

				// The raw stored rule is kept as the tag even when it is empty. saveEvent treats
				// any non-null tag as a repeat rule.
				repeatButton.setTag(rrule);
			} else {
				rruleString = getString(StringResourceIds.repeat_one_time);

				repeatButton.setTag(null);
			}
			
			((TextView)repeatButton.findViewById(ResourceIds.tvButtonTitle)).setText(rruleString);
			
			// Add alarm
			if ((mode == EVENT_DETAIL_MODIFY) || (mode == EVENT_CONFIRM_MODIFY) || (mode == EVENT_QUICK_MODIFY) || (mode == TODO_LIST_SAVE_INTO_EVENT) || (mode == EVENT_SEND_TO_OTHER)) {
	    		// Each stored minute value is mapped back to a reminder option id. Because every
	    		// row is inserted at the top, rows appear in reverse of the returned order.
	    		for (EventCounts reminder : dataStore.getReminders(originalEvent.id)) {
	    			addAlarmRow(ReminderOptions.findId(reminder.month));
	    		}
			}
			
			// private holiday
			if ((mode == EVENT_DETAIL_MODIFY) || (mode == EVENT_CONFIRM_MODIFY) || (mode == EVENT_QUICK_MODIFY) || (mode == TODO_LIST_SAVE_INTO_EVENT) || (mode == EVENT_SEND_TO_OTHER)) {
				CheckBox holidayCheckBox = (CheckBox)findViewById(ResourceIds.cbSetHoliday);
				
				// The holiday box mirrors whether any private-holiday dates exist for this event
				// id.
				boolean hasHoliday = CalendarDao.hasPrivateHoliday(originalEvent.id);
				
				if (hasHoliday) {
					holidayCheckBox.setChecked(true);
				} else {
					holidayCheckBox.setChecked(false);
				}
			}             
		}
    }
    
    /**
     * The grid needs slotCount to be non-negative, because it sizes the array. Every slot has
     * weight 1, so all slots share the layout evenly.
     */
    private void buildTimeGrid() {
		touchPoint = new PointF();
		
		slotCount = (dayEndHour - dayStartHour);
		slotCount *= 2;
		
        timeSlotViews = new LinearLayout[slotCount];
    	
        timeGridStyle = new EventColorScheme();
        
        for (int i = 0; i < slotCount; i++) {
            timeSlotViews[i] = new LinearLayout(this);
            timeSlotViews[i].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1.0f));
            timeSlotViews[i].setBackgroundColor(timeGridStyle.colorLight);

            TextView hourText = new TextView(this);
            hourText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
            hourText.setTextSize(10);
            hourText.setGravity(Gravity.CENTER_HORIZONTAL);
            hourText.setTextColor(timeGridStyle.colorGreen);
            hourText.setBackgroundColor(ThemeColors.timeSlotColor);

            timeSlotViews[i].addView(hourText);
            
            if (i % 2 == 0) {
            	// Only even slots start an hour. They get the hour label and a 1-pixel top gap
            	// that marks the hour boundary, while odd slots stay blank.
            	timeSlotViews[i].setPadding(0, 1, 0, 0);
            	
            	hourText.setText(String.valueOf(dayStartHour + i / 2));
            } else {
            	hourText.setText("");
            }
            
            touchTimeLayout.addView(timeSlotViews[i]);

            // Each slot listener receives its own index, which setTimeFromSlot turns into a time.
            timeSlotViews[i].setOnTouchListener(new ReminderDragTouchListener(this, i));
            
            timeSlotViews[i].setOnClickListener(new ShiftReminderClickListener(this, i));
        }    	
    }

    /**
     * Opens the date dialog on the start or end date tag, or on today when that tag is unset. The
     * same listener class handles both, told apart by which.
     */
    final void showDatePicker(int which) {
		Calendar calendar;
		
		if (which == 0) {
			calendar = (Calendar)startDateButton.getTag();
		} else {
			calendar = (Calendar)endDateButton.getTag();
		}
		
		if (calendar == null) {
			calendar = Calendar.getInstance();
		}
		
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		// Calendar's zero-based month is passed straight to the dialog.
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		
		boolean vibrate = Preferences.getBoolean2("preferences_alerts_vibrate", true);
		
	    DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new StartDatePickedListener(this, which), year, month, day, vibrate);
	    
	    datePickerDialog.show(getSupportFragmentManager(), "datepicker");
    }

    /**
     * Opens the time dialog on the start or end time tag, or on the current time when the tag is
     * unset.
     */
    final void showTimePicker(final int which) {
    	Calendar calendar;
    	
    	if (which == 0) {
    		calendar = (Calendar)startTimeButton.getTag();
    	} else {
    		calendar = (Calendar)endTimeButton.getTag();
    	}
    	
    	if (calendar == null) {
    		calendar = Calendar.getInstance();
    	}
    	
    	TimePickedListener timeResolver = new TimePickedListener(this, which);

    	boolean vibrate = Preferences.getBoolean2("preferences_alerts_vibrate", true);
    	
		// The false argument selects the picker's 12-hour mode, matching the 12-hour labels on the
		// buttons.
		TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(timeResolver, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false, vibrate);
		
	    timePickerDialog.show(getSupportFragmentManager(), "timepicker");
    }

	/**
	 * Lists the writable calendars in a popup anchored to the given view. The choice is handled by
	 * CalendarSelectListener.
	 */
	final void showCalendarPicker(View anchorView) {
		PopupMenu popupList = new PopupMenu(activity, true, false);
		
		popupList.setOnItemSelectedListener(new CalendarSelectListener(this));
		popupList.setEventItems(calendars);
		popupList.setShowDelay(false);
		popupList.show(anchorView);			
    }
    
	/**
	 * Gives the dialog an event to work from. A new event is built from the start date tag, which
	 * is midnight of the chosen day, and the device zone.
	 */
	final void showRecurrencePicker() {
		CalendarEvent tempEvent = null;

		// For an existing event this is originalEvent itself, not a copy, so the rrule assignment
		// below also replaces originalEvent.rrule; buildEventValues reads the stored rule instead.
		if (originalEvent != null) {
			tempEvent = originalEvent;
		} else {
			Calendar startDate = (Calendar)startDateButton.getTag();

			tempEvent = new CalendarEvent();
			
            tempEvent.startTime = startDate.getTimeInMillis();
            
            String tz = TimeZone.getDefault().getID();
            tempEvent.timeZone = tz;
            tempEvent.allDay = allDayCheckBox.isChecked() ? 1 : 0;
            tempEvent.recurrenceRule = null;
		}
        
		// The current tag is passed in so the dialog opens on the rule already chosen, or on none
		// when the tag is null.
		tempEvent.recurrenceRule = (String)repeatButton.getTag();
		
		FragmentManager fragmentManager = getSupportFragmentManager();
        
        final RecurrencePickerDialog rpd = new RecurrencePickerDialog(fragmentManager);
        rpd.setEvent(tempEvent);
        rpd.setOnRecurrenceSetListener(new RecurrenceChangeListener(this));
        
    	rpd.show(fragmentManager, "recurrencepicker");
    }
    
    /**
     * Adds a reminder row above the existing ones. Its tags hold the option id and the minutes
     * that saveAlarms writes.
     */
    final void addAlarmRow(int reminderId) {
        LinearLayout layoutAlarm = (LinearLayout)findViewById(ResourceIds.layoutAlarm);     	
        layoutAlarm.setClickable(false);
        
        LinearLayout layoutAlarmInner = (LinearLayout)layoutInflater.inflate(LayoutResources.inneralarm, null);
        LinearLayout tempAlarmButton = (LinearLayout)layoutAlarmInner.findViewById(ResourceIds.btnAlarmAdd);
        
        TextView tvButtonTitle = (TextView)tempAlarmButton.findViewById(ResourceIds.tvButtonTitle);
        tvButtonTitle.setText(ReminderOptions.findLabel(reminderId));
        
        ImageButton tempAlarmRemoveIcon = (ImageButton)layoutAlarmInner.findViewById(ResourceIds.btnAddAlarmIcon);

        layoutAlarm.addView(layoutAlarmInner, 0);
        
        tempAlarmButton.setTag(StringResourceIds.key_position, reminderId);
        tempAlarmButton.setTag(StringResourceIds.key_value, ReminderOptions.findMinutes(reminderId));
        
        // Inserting at index 0 keeps alarmButton as the last entry, as saveAlarms and hasAlarm
        // assume.
        alarmLayouts.add(0, tempAlarmButton);
    	// The new row is disabled. It can only be removed through its icon, whose listener
    	// receives this row.
    	alarmLayouts.get(0).setEnabled(false);

    	tempAlarmRemoveIcon.setOnClickListener(new AlarmRemoveClickListener(this, tempAlarmButton));

    	updateAlarmVisibility();
    }
    
	/**
	 * Shows the reminder options as a popup anchored to the add button, handled by
	 * AlarmSelectListener.
	 */
	final void showAlarmChooser() {
		PopupMenu popupList = new PopupMenu(activity, false, false);

		popupList.setOnItemSelectedListener(new AlarmSelectListener(this));
		popupList.setItems(ReminderOptions.getLabels());
		popupList.setAnchored(true);
		popupList.setShowDelay(false);

		popupList.show(alarmButton);			
    }
    
	/**
	 * The size counts the add button, so a size of 6 means five reminders and the insert row is
	 * hidden. Removing one brings it back.
	 */
	final void updateAlarmVisibility() {
		LinearLayout layoutAlarmInsert = (LinearLayout)findViewById(ResourceIds.layoutAlarmInsert);
		
		if (alarmLayouts.size() > 5) {
			layoutAlarmInsert.setVisibility(View.GONE);
		} else {
			layoutAlarmInsert.setVisibility(View.VISIBLE);
		}		
	}
	
	/**
	 * Marks the slots between the start and end times. Any non-zero minute counts as the second
	 * half of that hour.
	 */
	private void updateTimeHighlight() {
    	Calendar startCalendar = (Calendar)startTimeButton.getTag();
		Calendar endCalendar = (Calendar)endTimeButton.getTag();

		if (startCalendar != null && endCalendar != null) {
			int startHour = startCalendar.get(Calendar.HOUR_OF_DAY);
			int startMinute = startCalendar.get(Calendar.MINUTE);
			int endHour = endCalendar.get(Calendar.HOUR_OF_DAY);
			int endMinute = endCalendar.get(Calendar.MINUTE);
			
			// An end at midnight counts as hour 24, so an evening event highlights through to the
			// end of the grid.
			if (endHour == 0) {
				endHour = 24;
			}
			// For example, with dayStartHour 8, a 9:30 to 11:00 event gives positions 3 and 6, so
			// slots 3, 4 and 5 are highlighted.
			int startPosition = ((startHour - dayStartHour) * 2) + ((startMinute == 0) ? 0 : 1);
			int endPosition = ((endHour - dayStartHour) * 2) + ((endMinute == 0) ? 0 : 1);
			
			// Only the low start and the high end need clamping. A start past the grid or an end
			// before it makes the loop run zero times.
			if (startPosition < 0) {
				startPosition = 0;
			}
			
			if (endPosition > (dayEndHour - dayStartHour) * 2) {
				endPosition = (dayEndHour - dayStartHour) * 2;
			}
			
			// Every slot is reset first, so slots from an earlier range do not stay lit.
			clearTimeHighlight();

			for (int i = startPosition; i < endPosition; i++) {
				timeSlotViews[i].getChildAt(0).setBackgroundColor(ThemeColors.timeSlotHighlightColor);
			}
		}		
	}

    /**
     * Resets child 0 of each slot, which is the hour label view, to the normal slot color.
     */
    private void clearTimeHighlight() {
        for (int i = 0; i < slotCount; i++) {
            timeSlotViews[i].getChildAt(0).setBackgroundColor(ThemeColors.timeSlotColor);
        }    	
    }
    
	/**
	 * Must run after setContentView, because it colors views found in that layout. The ThemeLoader
	 * instance is not kept, and the colors below are read from the static ThemeColors fields.
	 */
	private void applyTheme() {
		new ThemeLoader(1, Color.BLACK, Color.WHITE);
		
		LinearLayout layoutMain = (LinearLayout)findViewById(ResourceIds.linearMain);
		layoutMain.setBackgroundColor(ThemeColors.backgroundColor);
		
		TextView lblCalendar = (TextView)findViewById(ResourceIds.tvMenuCalendar);
		lblCalendar.setTextColor(ThemeColors.labelTextColor);

		TextView lblTitle = (TextView)findViewById(ResourceIds.tvMenuTitle);
		lblTitle.setTextColor(ThemeColors.labelTextColor);

		TextView lblLocation = (TextView)findViewById(ResourceIds.tvMenuLocation);
		lblLocation.setTextColor(ThemeColors.labelTextColor);
		
		TextView lblStart = (TextView)findViewById(ResourceIds.tvMenuStart);
		lblStart.setTextColor(ThemeColors.labelTextColor);
		
		TextView lblEnd = (TextView)findViewById(ResourceIds.tvMenuEnd);
		lblEnd.setTextColor(ThemeColors.labelTextColor);
		
		TextView lblAllDay = (TextView)findViewById(ResourceIds.tvMenuAllDay);
		lblAllDay.setTextColor(ThemeColors.labelTextColor);
		
		TextView lblDescription = (TextView)findViewById(ResourceIds.tvMenuDescription);
		lblDescription.setTextColor(ThemeColors.labelTextColor);

		TextView lblRepeat = (TextView)findViewById(ResourceIds.tvMenuRepeat);
		lblRepeat.setTextColor(ThemeColors.labelTextColor);

		TextView lblAlarm = (TextView)findViewById(ResourceIds.tvMenuAlarm);
		lblAlarm.setTextColor(ThemeColors.labelTextColor);
		
		TextView lblAttendees = (TextView)findViewById(ResourceIds.tvMenuAttendee);
		lblAttendees.setTextColor(ThemeColors.labelTextColor);

		TextView btnAddHoliday = (TextView)findViewById(ResourceIds.tvMenuHoliday);
		btnAddHoliday.setTextColor(ThemeColors.labelTextColor);

		TextView btnaddTodoList = (TextView)findViewById(ResourceIds.tvMenuTodoList);
		btnaddTodoList.setTextColor(ThemeColors.labelTextColor);
		
		findViewById(ResourceIds.border1).setBackgroundColor(ThemeColors.borderColor);
		findViewById(ResourceIds.border2).setBackgroundColor(ThemeColors.borderColor);
		findViewById(ResourceIds.border3).setBackgroundColor(ThemeColors.borderColor);
		findViewById(ResourceIds.border4).setBackgroundColor(ThemeColors.borderColor);
		findViewById(ResourceIds.border5).setBackgroundColor(ThemeColors.borderColor);
		findViewById(ResourceIds.border6).setBackgroundColor(ThemeColors.borderColor);
		findViewById(ResourceIds.border7).setBackgroundColor(ThemeColors.borderColor);
		
		LinearLayout btnAddCalendarView = (LinearLayout)findViewById(ResourceIds.btnAddCalendar);
		btnAddCalendarView.setBackgroundColor(ThemeColors.backgroundColor);

		LinearLayout btnAddStartDateView = (LinearLayout)findViewById(ResourceIds.btnAddStartDate);
		btnAddStartDateView.setBackgroundColor(ThemeColors.backgroundColor);
		
		LinearLayout btnAddEndDateView = (LinearLayout)findViewById(ResourceIds.btnAddEndDate);
		btnAddEndDateView.setBackgroundColor(ThemeColors.backgroundColor);
		
		LinearLayout btnAddStartTimeView = (LinearLayout)findViewById(ResourceIds.btnAddStartTime);
		btnAddStartTimeView.setBackgroundColor(ThemeColors.backgroundColor);
		
		LinearLayout btnAddEndTimeView = (LinearLayout)findViewById(ResourceIds.btnAddEndTime);
		btnAddEndTimeView.setBackgroundColor(ThemeColors.backgroundColor);

		LinearLayout btnAddRepeatView = (LinearLayout)findViewById(ResourceIds.btnAddRepeat);
		btnAddRepeatView.setBackgroundColor(ThemeColors.backgroundColor);

		LinearLayout btnAddAlarmView = (LinearLayout)findViewById(ResourceIds.btnAddAlarm);
		btnAddAlarmView.setBackgroundColor(ThemeColors.backgroundColor);
		
		ImageButton btnSpeechImage = (ImageButton)findViewById(ResourceIds.btnSpeechRecognition);

		ImageButton btnLocationImage = (ImageButton)findViewById(ResourceIds.btnMapSearch);
		
		ImageButton btnAddAlarmIcon = (ImageButton)findViewById(ResourceIds.btnAddAlarmIcon);
		
		TextView tvCalendarValue = (TextView)btnAddCalendarView.findViewById(ResourceIds.tvButtonTitle);
		tvCalendarValue.setTextColor(ThemeColors.buttonTextColor);

		TextView tvStartDateValue = (TextView)btnAddStartDateView.findViewById(ResourceIds.tvButtonTitle);
		tvStartDateValue.setTextColor(ThemeColors.buttonTextColor);
		
		TextView tvEndDateValue = (TextView)btnAddEndDateView.findViewById(ResourceIds.tvButtonTitle);
		tvEndDateValue.setTextColor(ThemeColors.buttonTextColor);
		
		TextView tvStartTimeValue = (TextView)btnAddStartTimeView.findViewById(ResourceIds.tvButtonTitle);
		tvStartTimeValue.setTextColor(ThemeColors.buttonTextColor);
		
		TextView tvEndTimeValue = (TextView)btnAddEndTimeView.findViewById(ResourceIds.tvButtonTitle);
		tvEndTimeValue.setTextColor(ThemeColors.buttonTextColor);
		
		TextView tvRepeatValue = (TextView)btnAddRepeatView.findViewById(ResourceIds.tvButtonTitle);
		tvRepeatValue.setTextColor(ThemeColors.buttonTextColor);
		
		TextView tvAlarmValue = (TextView)btnAddAlarmView.findViewById(ResourceIds.tvButtonTitle);
		tvAlarmValue.setTextColor(ThemeColors.buttonTextColor);
		
		EditText editTitle = (EditText)findViewById(ResourceIds.etAddTitle);
		editTitle.setTextColor(ThemeColors.inputTextColor);

		EditText editLocation = (EditText)findViewById(ResourceIds.etAddLocation);
		editLocation.setTextColor(ThemeColors.inputTextColor);

		EditText editDescription = (EditText)findViewById(ResourceIds.etAddDescription);
		editDescription.setTextColor(ThemeColors.inputTextColor);
		
		ContactsCompletionView etAddAttendee = (ContactsCompletionView)findViewById(ResourceIds.etAddAttendee);
		etAddAttendee.setTextColor(ThemeColors.inputTextColor);

		LinearLayout bottomMenuLayout = (LinearLayout)findViewById(ResourceIds.linearButtonArea);
		bottomMenuLayout.setBackgroundColor(ThemeColors.buttonAreaColor);
		
		LinearLayout btnCancel = (LinearLayout)findViewById(ResourceIds.btnCancelEvent);
		LinearLayout btnAdd = (LinearLayout)findViewById(ResourceIds.btnAddEvent);
		TextView btnCancelTitle = (TextView)findViewById(ResourceIds.tvCancelEvent);
		btnCancelTitle.setTextColor(ThemeColors.buttonTextColor);
		TextView btnAddTitle = (TextView)findViewById(ResourceIds.tvConfirmEvent);
		btnAddTitle.setTextColor(ThemeColors.buttonTextColor);

		findViewById(ResourceIds.linearBorder1).setBackgroundColor(ThemeColors.borderColor);
		findViewById(ResourceIds.linearBorder2).setBackgroundColor(ThemeColors.borderColor);
		
		// The pressed background is applied after the plain background colors set above.
		UiUtils.applyPressedBackground(btnAddCalendarView);
		UiUtils.applyPressedBackground(btnAddStartDateView);
		UiUtils.applyPressedBackground(btnAddEndDateView);
		UiUtils.applyPressedBackground(btnAddStartTimeView);
		UiUtils.applyPressedBackground(btnAddEndTimeView);
		UiUtils.applyPressedBackground(btnAddRepeatView);
		UiUtils.applyPressedBackground(btnAddAlarmView);

		UiUtils.applyPressedBackground(btnSpeechImage);
		UiUtils.applyPressedBackground(btnLocationImage);
		UiUtils.applyPressedBackground(btnAddAlarmIcon);
		UiUtils.applyPressedBackground(btnCancel);
		UiUtils.applyPressedBackground(btnAdd);
	}
	
}
