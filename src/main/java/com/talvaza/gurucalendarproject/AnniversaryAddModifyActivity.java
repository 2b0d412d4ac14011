/*
 * Form for creating or editing an anniversary, which is stored both as an anniversary record and
 * as an all-day event in a writable calendar. onCreate reads MODE from the intent; 2 means edit
 * and loads the record by ANNIVERSARYID. It then wires the buttons to listener objects and calls
 * populateFields to fill the form. The chosen values live in view tags: the date button holds a
 * Calendar, the repeat button a rule string or null, and the calendar button an Integer calendar
 * id. saveAnniversary reads those tags and the text fields, writes the linked event first, then
 * stores the anniversary with the resulting event id.
 */
package com.talvaza.gurucalendarproject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v4.app.FragmentManager;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.talvaza.gurucalendarproject.app.CalendarDataStore;
import com.talvaza.gurucalendarproject.app.CalendarRepositoryHolder;
import com.talvaza.gurucalendarproject.event.CalendarEvent;
import com.talvaza.gurucalendarproject.event.CalendarInfo;
import com.talvaza.gurucalendarproject.database.Anniversary;
import com.talvaza.gurucalendarproject.database.CalendarDao;
import com.talvaza.gurucalendarproject.dialog.PopupMenu;
import com.talvaza.gurucalendarproject.recurrencepicker.RecurrencePickerDialog;
import com.talvaza.gurucalendarproject.sync.NoCalendarDialog;
import com.talvaza.gurucalendarproject.sync.Preferences;
import com.talvaza.gurucalendarproject.sync.ThemeColors;
import com.talvaza.gurucalendarproject.sync.ThemeLoader;
import com.talvaza.gurucalendarproject.util.DateFormatter;
import com.talvaza.gurucalendarproject.util.EventHelper;
import com.talvaza.gurucalendarproject.util.StringUtils;
import com.talvaza.gurucalendarproject.util.UiUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class AnniversaryAddModifyActivity extends SherlockFragmentActivity {

	public AnniversaryAddModifyActivity activity;
	Anniversary anniversary;
	/**
	 * 2 means editing an existing anniversary. Any other value is treated as adding a new one.
	 */
	int mode;
	
	/**
	 * Calendar id shown when the form was filled. updateEvent compares it with the saved calendar
	 * to choose between updating the event in place and moving it.
	 */
	int calendarId;
	Context appContext;
	/**
	 * Writable calendars, used both by the calendar picker and by findCalendar.
	 */
	ArrayList<CalendarInfo> calendars;
	
	LinearLayout calendarButton;
	LinearLayout dateButton;
	LinearLayout repeatButton;
	LinearLayout confirmButton;
	LinearLayout cancelButton;
	
	EditText titleEdit;
	EditText descriptionEdit;
	EditText locationEdit;
	ImageButton speechButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutResources.activity_anniversaryaddmodify);
		setupActionBar();
		styleViews();
		
		activity = this;
		appContext = getApplicationContext();
		
		calendars = CalendarRepositoryHolder.getDataSource().getWritableCalendars();
		
		Intent i = getIntent();
		mode = i.getExtras().getInt("MODE");
		this.anniversary = null;
		// Only edit mode loads a record. populateFields and saveAnniversary read anniversary's
		// fields in edit mode, so the id must resolve to a stored record.
		if (mode == 2) {
			int id = i.getExtras().getInt("ANNIVERSARYID");
			this.anniversary = CalendarDao.getAnniversary(id);
		}
		
		confirmButton = (LinearLayout)findViewById(ResourceIds.btnAddEvent);
		cancelButton = (LinearLayout)findViewById(ResourceIds.btnCancelEvent);
		calendarButton = (LinearLayout)findViewById(ResourceIds.btnAddCalendar);
		dateButton = (LinearLayout)findViewById(ResourceIds.btnAddDate);
		repeatButton = (LinearLayout)findViewById(ResourceIds.btnAddRepeat);
		titleEdit = (EditText)findViewById(ResourceIds.etAddTitle);
		descriptionEdit = (EditText)findViewById(ResourceIds.etAddDescription);
		locationEdit = (EditText)findViewById(ResourceIds.etAddLocation);
		
		speechButton = (ImageButton)findViewById(ResourceIds.btnSpeechRecognition);
		speechButton.setOnClickListener(new SpeechRecognitionListener(this));
		dateButton.setOnClickListener(new AnniversaryDateButtonClickListener(this));
		repeatButton.setOnClickListener(new AnniversaryRepeatButtonClickListener(this));
		confirmButton.setOnClickListener(new AnniversarySaveClickListener(this));
		cancelButton.setOnClickListener(new AnniversaryCancelClickListener(this));
		calendarButton.setOnClickListener(new AnniversaryViewClickListener(this));
		
		populateFields();
	}

    private void setupActionBar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(StringResourceIds.anniversary_add));
	}

	private void styleViews() {
		new ThemeLoader(1, -16777216, -1);
		
		LinearLayout lv = (LinearLayout)findViewById(ResourceIds.linearMain);
		lv.setBackgroundColor(ThemeColors.backgroundColor);
		
		TextView title = (TextView)findViewById(ResourceIds.tvMenuTitle);
		title.setTextColor(ThemeColors.labelTextColor);
		TextView memo = (TextView)findViewById(ResourceIds.tvMenuMemo);
		memo.setTextColor(ThemeColors.labelTextColor);
		TextView location = (TextView)findViewById(ResourceIds.tvMenuLocation);
		location.setTextColor(ThemeColors.labelTextColor);
		TextView date = (TextView)findViewById(ResourceIds.tvMenuDate);
		date.setTextColor(ThemeColors.labelTextColor);
		TextView calendar = (TextView)findViewById(ResourceIds.tvMenuCalendar);
		calendar.setTextColor(ThemeColors.labelTextColor);
		TextView repeat = (TextView)findViewById(ResourceIds.tvMenuRepeat);
		repeat.setTextColor(ThemeColors.labelTextColor);

		View border = (View)findViewById(ResourceIds.border1);
		border.setBackgroundColor(ThemeColors.borderColor);
		border = (View)findViewById(ResourceIds.border2);
		border.setBackgroundColor(ThemeColors.borderColor);
		border = (View)findViewById(ResourceIds.border3);
		border.setBackgroundColor(ThemeColors.borderColor);
		
		border = (LinearLayout)findViewById(ResourceIds.layoutCalendarNameBorder);
		border.setBackgroundColor(ThemeColors.borderColor);
		
		LinearLayout calendarBtn = (LinearLayout)findViewById(ResourceIds.btnAddCalendar);
		calendarBtn.setBackgroundColor(ThemeColors.backgroundColor);
		LinearLayout dateBtn = (LinearLayout)findViewById(ResourceIds.btnAddDate);
		dateBtn.setBackgroundColor(ThemeColors.backgroundColor);
		LinearLayout repeatBtn = (LinearLayout)findViewById(ResourceIds.btnAddRepeat);
		repeatBtn.setBackgroundColor(ThemeColors.backgroundColor);
		
		ImageButton speechButton = (ImageButton)findViewById(ResourceIds.btnSpeechRecognition);
		speechButton.setBackgroundColor(ThemeColors.backgroundColor);
		
		TextView btntv = (TextView)calendarBtn.findViewById(ResourceIds.tvButtonTitle);
		btntv.setTextColor(ThemeColors.buttonTextColor);
		btntv = (TextView)dateBtn.findViewById(ResourceIds.tvButtonTitle);
		btntv.setTextColor(ThemeColors.buttonTextColor);
		
		LinearLayout linearButtonArea = (LinearLayout)findViewById(ResourceIds.linearButtonArea);
		linearButtonArea.setBackgroundColor(ThemeColors.buttonAreaColor);
		
		TextView cancel = (TextView)findViewById(ResourceIds.tvCancelEvent);
		cancel.setTextColor(ThemeColors.buttonTextColor);
		TextView confirm = (TextView)findViewById(ResourceIds.tvConfirmEvent);
		confirm.setTextColor(ThemeColors.buttonTextColor);
		
		View view = findViewById(ResourceIds.linearBorder2);
		view.setBackgroundColor(ThemeColors.borderColor);
		
		LinearLayout cancelBtn = (LinearLayout)findViewById(ResourceIds.btnCancelEvent);
		LinearLayout confirmBtn = (LinearLayout)findViewById(ResourceIds.btnAddEvent);
		
		EditText edit = (EditText)findViewById(ResourceIds.etAddTitle);
		edit.setTextColor(ThemeColors.inputTextColor);
		edit = (EditText)findViewById(ResourceIds.etAddDescription);
		edit.setTextColor(ThemeColors.inputTextColor);
		edit = (EditText)findViewById(ResourceIds.etAddLocation);
		edit.setTextColor(ThemeColors.inputTextColor);
		
		UiUtils.applyPressedBackground(calendarBtn);
		UiUtils.applyPressedBackground(repeatBtn);
		UiUtils.applyPressedBackground(dateBtn);
		UiUtils.applyPressedBackground(cancelBtn);
		UiUtils.applyPressedBackground(confirmBtn);
	}
	
	/**
	 * Returns true for every item. Only the home button acts, closing the form without saving.
	 */
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			this.finish();
			break;
		default:
			break;
		}
		
		return true;
	}
	
	/**
	 * Chooses the calendar, then fills the calendar, text, date and repeat fields. If the chosen
	 * calendar id is negative, only the no-calendar dialog is shown and the field tags stay unset.
	 */
	private void populateFields() {
		CalendarDataStore repo = CalendarRepositoryHolder.getDataSource();
		int defaultCalendarId = repo.getDefaultCalendarId();
		int currentCalendarId = defaultCalendarId;
		
		// An eventId of zero or less means there is no linked event; saveAnniversary uses the same
		// test.
		if (mode == 2 && anniversary.eventId > 0) {
			// Use the calendar of the associated event if it still exists
			CalendarEvent ev = repo.getEvent(anniversary.eventId);
			if (ev != null) {
				currentCalendarId = ev.calendarId;
			}
		}
		
		if (currentCalendarId < 0) {
			// There is no calendar to write to.
			NoCalendarDialog.showNoCalendarDialog(this, new AnniversaryDismissListener(this));
		} else {
			 // Set calendar field 
			CalendarInfo cal = repo.getCalendarById(currentCalendarId);
			calendarButton.setTag(Integer.valueOf(currentCalendarId));
			this.calendarId = currentCalendarId;
			TextView tv = (TextView)calendarButton.findViewById(ResourceIds.tvButtonTitle);
			tv.setText(cal.displayName);
					
			LinearLayout ll2 = (LinearLayout)calendarButton.findViewById(ResourceIds.layoutCalendarColor);
			int cl = cal.color;
			ll2.setBackgroundColor(cl);
			
			if (mode == 2) {
				titleEdit.setText(anniversary.title);
				descriptionEdit.setText(anniversary.description);
				locationEdit.setText(anniversary.location);
			}
			
			// Add mode starts at the current date and time. Edit mode rebuilds the stored date and
			// turns the stored 1-based month back into Calendar's 0-based month, so a stored 3
			// becomes MONTH 2.
			Calendar c = Calendar.getInstance();
			if (mode == 2) {
				c.setTimeInMillis(0);
				c.set(Calendar.YEAR, anniversary.year);
				c.set(Calendar.MONTH, anniversary.month-1);
				c.set(Calendar.DAY_OF_MONTH, anniversary.dayOfMonth);
			}
			setDisplayedDate(c);

			if (mode == 2) {
				CalendarEvent cev = CalendarRepositoryHolder.getDataSource().getEvent(anniversary.eventId);
				// The linked event's current rule takes precedence over the rule stored on the
				// anniversary. It becomes the repeat button's tag, which saving reads back.
				String rule = (cev != null) ? cev.recurrenceRule : anniversary.repeatRule;
				repeatButton.setTag(rule);
				String repeatSummary;
				if (!StringUtils.isEmpty(rule)) {
					repeatSummary = EventHelper.describeRecurrence(appContext, anniversary.year, anniversary.month, anniversary.dayOfMonth, anniversary.repeatRule);
				} else {
					repeatSummary = this.getString(StringResourceIds.repeat_one_time);
				}
				tv = (TextView)repeatButton.findViewById(ResourceIds.tvButtonTitle);
				tv.setText(repeatSummary);
			} else {
				// A null tag means one-time. getRepeatRule returns it unchanged, and insertEvent
				// then stores a plain, non-recurring event.
				repeatButton.setTag(null);
				TextView detail = (TextView)repeatButton.findViewById(ResourceIds.tvButtonTitle);
				String repeatSummary = this.getString(StringResourceIds.repeat_one_time);
                detail.setText(repeatSummary);
			}
		}
	}
	
	/**
	 * Opens the date picker at the date in the date button's tag, or at today if no tag was set;
	 * AnniversaryDateSetListener receives the chosen date. The vibrate flag comes from the alerts
	 * preference and defaults to true.
	 */
	final void showDatePicker() {
		DatePickerDialog datePickerDialog= null;
		Calendar current = (Calendar)dateButton.getTag();
		if (current == null) {
			current = Calendar.getInstance();
		}
		
		int year = current.get(Calendar.YEAR);
		int month = current.get(Calendar.MONTH);
		int day = current.get(Calendar.DAY_OF_MONTH);
		AnniversaryDateSetListener callBack = new AnniversaryDateSetListener(this);
		
		boolean vibrate = Preferences.getBoolean2("preferences_alerts_vibrate", true);
		datePickerDialog = DatePickerDialog.newInstance(callBack, year, month, day, vibrate);
		
		datePickerDialog.show(getSupportFragmentManager(), "datepicker");
	}
	
	/**
	 * Builds a temporary all-day CalendarEvent that gives the recurrence picker the start date and
	 * current rule. In edit mode the start comes from the stored date. Otherwise it comes from the
	 * date button's tag, which must then be set.
	 */
	final void showRecurrencePicker() {
		CalendarEvent ce = new CalendarEvent();
		
		if (anniversary != null) {
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(0);
			c.set(Calendar.YEAR, anniversary.year);
			c.set(Calendar.MONTH, anniversary.month-1);
			c.set(Calendar.DAY_OF_MONTH, anniversary.dayOfMonth);
			c.set(Calendar.MILLISECOND, 0); 
			
			ce.startTime = c.getTimeInMillis();
			ce.timeZone = TimeZone.getDefault().getID();
			ce.recurrenceRule = anniversary.repeatRule;
		} else {
			Calendar c = (Calendar)dateButton.getTag();
			ce.startTime = c.getTimeInMillis();
			ce.timeZone = TimeZone.getDefault().getID();
			ce.recurrenceRule = null;
		}
		
		// Whatever each branch set, the picker always gets the rule currently in the repeat
		// button's tag, so a rule picked earlier but not yet saved is kept.
		ce.recurrenceRule = (String)repeatButton.getTag();
		ce.allDay = 1;
		FragmentManager fm = getSupportFragmentManager();
		RecurrencePickerDialog dialog = new RecurrencePickerDialog(fm);
		dialog.setEvent(ce);
		dialog.setOnRecurrenceSetListener(new RecurrenceSelectListener(this));
		dialog.show(fm, "recurrencepicker");
	}

	/**
	 * Returns -1 without saving when the title is empty, and 0 after saving. Passing edit as true
	 * updates the record loaded in onCreate, so it requires edit mode. The event is written before
	 * the anniversary so its id can be stored on the record.
	 */
	public int saveAnniversary(boolean edit) {
		
		// Sets the tagged Calendar itself to midnight before the year, month and day are read from
		// it.
		Calendar c = (Calendar)dateButton.getTag();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);

		Calendar d = Calendar.getInstance();
		
		Anniversary ann = new Anniversary();
		ann.title = titleEdit.getText().toString();
		if (ann.title.equals("")) {
			// A title is required
			return -1;
		}
		
		ann.description = descriptionEdit.getText().toString();
		// An empty description or location is stored as null rather than as an empty string.
		if (StringUtils.isEmpty(ann.description)) {
			ann.description = null;
		}
		ann.location = locationEdit.getText().toString();
		if (StringUtils.isEmpty(ann.location)) {
			ann.location = null;
		}
		ann.year = c.get(Calendar.YEAR);
		// Months are stored 1-based: Calendar.MONTH 0 (January) is saved as 1.
		ann.month = c.get(Calendar.MONTH) + 1;
		ann.dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
		ann.repeatRule = this.getRepeatRule();
		ann.reminderMinutes = 0;
		ann.eventId = 0;
		ann.calendarId = (Integer)calendarButton.getTag();
		ann.rruleType = 0;
		
		// Adding always inserts a new event. Editing inserts one only when the record has no
		// linked event yet; otherwise it updates or moves the existing one.
		if (!edit) {
			ann.eventId = this.insertEvent(ann);
		} else {
			if (anniversary.eventId <= 0) {
				ann.eventId = this.insertEvent(ann);
			} else {
				ann.eventId = this.updateEvent(ann);
			}
		}

		if (!edit) {
			CalendarDao.addAnniversary(ann);
		} else {
			// The edited record keeps the id of the one loaded in onCreate.
			ann.id = anniversary.id;
			CalendarDao.updateAnniversary(ann);
		}
		
		return 0;
	}

	/**
	 * Linear search of the writable calendars. Returns null when no calendar has that id.
	 */
	CalendarInfo findCalendar(int calendarId) {
		CalendarInfo res = null;
		for (CalendarInfo ci : calendars) {
			if (ci.id == calendarId) {
				res = ci;
				break;
			}
		}
		return res;
	}
	
	private String getRepeatRule() {
		return (String)repeatButton.getTag();
	}
	
	/**
	 * Inserts an all-day event for the anniversary and returns the new event id. The date is built
	 * in UTC from a zeroed Calendar, so the start is midnight UTC of that day and the end is
	 * exactly one day later.
	 */
	private int insertEvent(Anniversary ann) {
		CalendarEvent cev = new CalendarEvent();

		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		c.setTimeInMillis(0);
		c.set(Calendar.YEAR, ann.year);
		c.set(Calendar.MONTH, ann.month-1);
		c.set(Calendar.DAY_OF_MONTH, ann.dayOfMonth);
		c.set(Calendar.MILLISECOND, 0);
		long time = c.getTimeInMillis();

		cev.calendarId = ann.calendarId;
		cev.title = ann.title;
		cev.description = ann.description;
		cev.eventLocation = ann.location;
		cev.startTime = time;
		cev.endTime = time + DateUtils.DAY_IN_MILLIS;
		// All day events use UTC as timezone.
		cev.timeZone = "UTC";
		cev.allDay = 1;
		cev.recurrenceRule = ann.repeatRule;
		cev.recurrenceDates = null;

		CalendarDataStore repo = CalendarRepositoryHolder.getDataSource();
		int eventId;
		// A null rule selects a plain insert. Any non-null rule, including an empty string, takes
		// the recurring path.
		if (cev.recurrenceRule == null) {
			eventId = repo.insertEvent(cev);
		} else {
			// Recurring events are stored with a one hour duration.
			cev.duration = "P3600S";
			eventId = repo.insertRecurringEvent(cev);
		}
		
		return eventId;
	}
	
	private int updateEvent(Anniversary ann) {
		
		// Update the associated event
		int id;
		// The same calendar keeps the existing event id. A different calendar gets a newly
		// inserted event in place of the old one, and that new id is returned.
		if (this.calendarId == ann.calendarId) {
			Calendar c = Calendar.getInstance();
			c.setTimeZone(TimeZone.getTimeZone("UTC"));
			// clear zeroes every field, including seconds and milliseconds, so the start is
			// exactly midnight UTC on the anniversary date.
			c.clear();
			c.set(ann.year, ann.month - 1, ann.dayOfMonth, 0, 0);

			// If the anniversary belongs to the same calendar, update its
			// associated event instead of creating a new event.
			CalendarDataStore repo = CalendarRepositoryHolder.getDataSource();
			CalendarEvent ev = repo.getEvent(anniversary.eventId);
			// If the linked event has been removed, a new one is inserted and its id is returned
			// instead of the old one.
			if (ev == null) {
				return insertEvent(ann);
			}
			ev.calendarId = ann.calendarId;
			ev.title = ann.title;
			ev.description = ann.description;
			ev.eventLocation = ann.location;
			ev.startTime = c.getTimeInMillis();
			ev.timeZone = "UTC";
			ev.allDay = 1;
			ev.recurrenceRule = ann.repeatRule;
			ev.recurrenceDates = null;
			ev.endTime = c.getTimeInMillis() + DateUtils.DAY_IN_MILLIS;
			// A non-recurring event goes through updateEvent and a recurring one through
			// saveEvent.
			if (ev.recurrenceRule == null) {
				repo.updateEvent(ev);
			} else {
				repo.saveEvent(ev);
			}
			id = anniversary.eventId;
		} else {
			// Moving to another calendar deletes the old event before inserting the replacement.
			CalendarRepositoryHolder.getDataSource().deleteEvent(anniversary.eventId);
			id = insertEvent(ann);
		}
		
		return id;
	}
	
	/**
	 * Shows the writable calendars in a popup anchored to v; CalendarPickListener receives the
	 * selection.
	 */
	void showCalendarPicker(View v) {
		PopupMenu menu = new PopupMenu(activity, true, false);
		CalendarPickListener callBack = new CalendarPickListener(this);
		menu.setOnItemSelectedListener(callBack);
		menu.setEventItems(calendars);
		menu.setShowDelay(false);
		menu.show(v);
	}

	/**
	 * Stores date as the date button's tag, which showDatePicker, showRecurrencePicker and
	 * saveAnniversary read back, and shows it formatted as month and day.
	 */
	public void setDisplayedDate(Calendar date) {
		TextView tv = (TextView)dateButton.findViewById(ResourceIds.tvButtonTitle);
		dateButton.setTag(date);
		tv.setText(DateFormatter.formatMonthDay(date.getTimeInMillis()));
	}
	
	/**
	 * A successful result for request code 1000 puts the first recognized phrase into the title
	 * field.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            titleEdit.setText(matches.get(0));
        }
	}
}
