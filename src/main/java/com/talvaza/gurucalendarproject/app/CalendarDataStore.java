/*
 * Reads and writes calendars, events, recurring instances, attendees and reminders through a
 * ContentResolver, using the URIs in CalendarUris and turning each cursor row into a CalendarInfo,
 * CalendarEvent, EventInstance, EventSummary or EventCounts object by fixed column position. Every
 * calendar and instance read replaces the provider's color with the one stored for that calendar
 * id in CalendarDao.getAllCalendars whenever such an entry exists. Event inserts, updates and
 * deletes first look up the target calendar with getCalendarById so that its account name and type
 * can be attached as query parameters next to a sync-adapter flag. Event queries always add a
 * deleted=0 test, and the range-based instance queries always add a visible=1 test. The lazily
 * created timeHelper is shared by the two range queries.
 */
package com.talvaza.gurucalendarproject.app;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.format.Time;
import android.util.SparseArray;

import com.talvaza.gurucalendarproject.StringResourceIds;
import com.talvaza.gurucalendarproject.event.CalendarEvent;
import com.talvaza.gurucalendarproject.event.CalendarInfo;
import com.talvaza.gurucalendarproject.event.EventCounts;
import com.talvaza.gurucalendarproject.event.EventInstance;
import com.talvaza.gurucalendarproject.event.EventSummary;
import com.talvaza.gurucalendarproject.database.CalendarDao;
import com.talvaza.gurucalendarproject.sync.Preferences;
import com.talvaza.gurucalendarproject.util.StringUtils;
import com.talvaza.gurucalendarproject.util.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class CalendarDataStore {
	
	/**
	 * Resolver passed in by the constructor; every query, insert, update and delete in this class
	 * goes through it.
	 */
	ContentResolver resolver;
	/**
	 * Created on first use by queryInstances or queryInstanceLite and then reused, so each call
	 * overwrites the julian day the previous call left in it.
	 */
	Time timeHelper = null;
	
	public CalendarDataStore(ContentResolver resolver){
		this.resolver = resolver;
		this.timeHelper = null;
	}
	
	/**
	 * The order of these columns fixes the cursor indexes that queryCalendars reads, 0 for the id
	 * through 11 for the sync flag, so adding or moving a column means renumbering every getInt
	 * and getString there.
	 */
	final String[] CALENDAR_PROJECTION = new String[] {
			CalendarColumns.idColumn,
			CalendarColumns.nameColumn,
			CalendarColumns.displayNameColumn,
			CalendarColumns.colorColumn,
			CalendarColumns.accessLevelColumn,
			CalendarColumns.ownerAccountColumn,
			CalendarColumns.visibleColumn,
			CalendarColumns.locationColumn,
			CalendarColumns.timezoneColumn,
			CalendarColumns.accountNameColumn,
			CalendarColumns.accountTypeColumn,
			CalendarColumns.syncEventsColumn
	};
	
	/**
	 * Index order used by queryFirstEvent and queryEvents: 0 is the event id, 22 the color, and 26
	 * the sync id. Inserting a column here shifts every later index in both readers.
	 */
	final String[] EVENT_PROJECTION = new String[] { 
			EventColumns.idColumn,
			EventColumns.calendarIdColumn,
			EventColumns.organizerColumn,
			EventColumns.titleColumn,
			EventColumns.eventLocationColumn,
			EventColumns.descriptionColumn,
			EventColumns.startTimeColumn,
			EventColumns.endTimeColumn,
			EventColumns.eventTimezoneColumn,
			EventColumns.durationColumn,
			EventColumns.allDayColumn,
			EventColumns.rruleColumn,
			EventColumns.rdateColumn,
			EventColumns.exruleColumn,
			EventColumns.exdateColumn,
			EventColumns.originalEventColumn,
			EventColumns.originalInstanceTimeColumn,
			EventColumns.originalAllDayColumn,
			EventColumns.availabilityColumn,
			EventColumns.guestsCanModifyColumn,
			EventColumns.guestsCanInviteOthersColumn,
			EventColumns.guestsCanSeeGuestsColumn,
			EventColumns.colorColumn,
			EventColumns.calendarAccessLevelColumn,
			EventColumns.hasAlarmColumn,
			EventColumns.eventStatusColumn,
			EventColumns.syncIdColumn
	};
	
	/**
	 * Index order shared by getInstancesOnDay, queryInstances and getInstanceById. Positions 25
	 * and 26 are read into lastUpdated and sortOrder, and getInstancesOnDay later treats those two
	 * values as the all-day instance's first and last julian day.
	 */
	final String[] INSTANCE_PROJECTION = new String[] {
			EventColumns2.eventIdColumn,
			EventColumns2.calendarIdColumn,
			EventColumns2.organizerColumn,
			EventColumns2.titleColumn,
			EventColumns2.eventLocationColumn,
			EventColumns2.descriptionColumn,
			EventColumns2.startTimeColumn,
			EventColumns2.endTimeColumn,
			EventColumns2.eventTimezoneColumn,
			EventColumns2.durationColumn,
			EventColumns2.allDayColumn,
			EventColumns2.rruleColumn,
			EventColumns2.rdateColumn,
			EventColumns2.exruleColumn,
			EventColumns2.exdateColumn,
			EventColumns2.originalSyncIdColumn,
			EventColumns2.originalInstanceTimeColumn,
			EventColumns2.originalAllDayColumn,
			EventColumns2.availabilityColumn,
			EventColumns2.guestsCanModifyColumn,
			EventColumns2.guestsCanInviteOthersColumn,
			EventColumns2.guestsCanSeeGuestsColumn,
			EventColumns2.calendarColorColumn,
			EventColumns2.instanceBeginColumn,
			EventColumns2.instanceEndColumn,
			EventColumns2.lastUpdatedColumn,
			EventColumns2.sortOrderColumn,
			EventColumns2.eventIdentifierColumn,
			EventColumns2.calendarAccessLevelColumn,
			EventColumns2.hasAlarmColumn,
			EventColumns2.visibleColumn
	};
	
	/**
	 * Reduced column set for queryInstanceLite, which reads it as 0 event id, 1 calendar id, 2 and
	 * 3 instance begin and end, 4 and 5 into lastUpdated and sortOrder, 6 color, 7 all-day, 8
	 * title, 9 time zone, 10 event identifier.
	 */
	final String[] INSTANCE_LITE_PROJECTION = new String[] {
			EventColumns2.eventIdColumn,
			EventColumns2.calendarIdColumn,
			EventColumns2.instanceBeginColumn,
			EventColumns2.instanceEndColumn,
			EventColumns2.lastUpdatedColumn,
			EventColumns2.sortOrderColumn,
			EventColumns2.calendarColorColumn,
			EventColumns2.allDayColumn,
			EventColumns2.titleColumn,
			EventColumns2.eventTimezoneColumn,
			EventColumns2.eventIdentifierColumn
	};
	
	/**
	 * Read by queryAttendees into EventSummary fields by position: 0 goes to calendarId, 1 to
	 * title, 2 to location, 3 to status, 4 to visibility and 5 to color.
	 */
	final String[] ATTENDEE_PROJECTION = new String[] {
		AttendeeColumns.eventIdColumn,
		AttendeeColumns.attendeeNameColumn,
		AttendeeColumns.attendeeEmailColumn,
		AttendeeColumns.relationshipColumn,
		AttendeeColumns.typeColumn,
		AttendeeColumns.statusColumn
	};
	
	/**
	 * Read by queryReminders by position: event id into year, minutes into month, method into day,
	 * the same mapping that insertReminder writes.
	 */
	final String[] REMINDER_PROJECTION = new String[] {
		ReminderColumns.eventIdColumn,
		ReminderColumns.minutesColumn,
		ReminderColumns.methodColumn
	};
	
	final String[] LOOKUP_PROJECTION = new String[] {
			KeyLookupTableColumns.accountNameColumn,
			KeyLookupTableColumns.accountTypeColumn,
			KeyLookupTableColumns.idColumn,
			KeyLookupTableColumns.colorKeyColumn,
			KeyLookupTableColumns.colorColumn,
			KeyLookupTableColumns.colorTypeColumn
	};
	
	//projection keys for accessing contact info from emails
	private static final String[] EMAIL_PROJECTION = new String [] {
		ContactColumns.photoUriColumn,
		ContactColumns.contactIdColumn,
		ContactColumns.lookupColumn
	};
	
	/**
	 * Inserts the given values at the builder's URI on behalf of the account that owns calendar
	 * calId. calId must match a calendar returned by getCalendars, because the looked-up
	 * calendar's account fields are read without a null check. The method returns the new row's
	 * id.
	 */
	public int insertWithBuilder(Uri.Builder builder, ContentValues values, int calId){
		CalendarInfo c = getCalendarById(calId);
		
		// Adds the sync-adapter flag set to true, plus the calendar's account name and type, as
		// query parameters on the target URI.
		Uri uri = builder.appendQueryParameter(EventIntentColumns.callerIsSyncAdapterParam, "true")
				.appendQueryParameter(CalendarColumns.accountNameColumn, c.accountName)
				.appendQueryParameter(CalendarColumns.accountTypeColumn, c.accountType)
				.build();
		
		uri = resolver.insert(uri, values);
		// ContentResolver.insert returns the URI of the new row, and the numeric id is its last
		// path segment. For example, a result ending in /42 gives 42.
		return Integer.parseInt(uri.getLastPathSegment());
	}

	/**
	 * inserts a new event into the event table
	 * @param event - CalendarEvent object to save into table
	 * @return	saved event's _id value
	 */
	public int insertEvent(CalendarEvent event){
		// Builds a non-recurring event that has an explicit end time. The same column set is
		// written by updateEvent, so any change here should be mirrored there.
		ContentValues values = new ContentValues();
		
		values.put(EventColumns.calendarIdColumn, event.calendarId);
		values.put(EventColumns.organizerColumn, event.organizer);
		values.put(EventColumns.titleColumn, event.title);
		values.put(EventColumns.eventLocationColumn, event.eventLocation);
		values.put(EventColumns.descriptionColumn, event.description);
		values.put(EventColumns.startTimeColumn, event.startTime);
		
		values.put(EventColumns.endTimeColumn, event.endTime);
		values.put(EventColumns.eventTimezoneColumn, event.timeZone);
		
		values.put(EventColumns.allDayColumn, event.allDay);
		
		// Duration and all four recurrence columns are written as null, so the row is a single
		// occurrence even if the passed event carries recurrence data.
		values.put(EventColumns.durationColumn, (String)null);
		values.put(EventColumns.rruleColumn, (String)null);
		values.put(EventColumns.rdateColumn, (String)null);
		values.put(EventColumns.exruleColumn, (String)null);
		values.put(EventColumns.exdateColumn, (String)null);
		values.put(EventColumns.originalEventColumn, event.originalEvent);
		values.put(EventColumns.originalInstanceTimeColumn, event.originalInstanceTime);
		values.put(EventColumns.originalAllDayColumn, event.originalAllDay);
		values.put(EventColumns.availabilityColumn, event.availability);
		
		values.put(EventColumns.guestsCanModifyColumn, event.guestsCanModify);
		values.put(EventColumns.guestsCanInviteOthersColumn, event.guestsCanInviteOthers);
		values.put(EventColumns.guestsCanSeeGuestsColumn, event.guestsCanSeeGuests);
		values.put(EventColumns.hasAlarmColumn, event.hasAlarm);
		
		// The event's calendar must exist, since its account name and type are dereferenced to
		// build the sync-adapter URI.
		CalendarInfo c = getCalendarById(event.calendarId);
		
		Uri uri = CalendarUris.eventsUri
				.buildUpon().appendQueryParameter(EventIntentColumns.callerIsSyncAdapterParam, "true")
				.appendQueryParameter(CalendarColumns.accountNameColumn, c.accountName)
				.appendQueryParameter(CalendarColumns.accountTypeColumn, c.accountType)
				.build();
		
		uri = resolver.insert(uri, values);
		return Integer.parseInt(uri.getLastPathSegment());	
	}
	
	/**
	 * Queries with no selection, so hidden calendars are included as well; getCalendarById and
	 * getCalendarName search this full list.
	 */
	public ArrayList<CalendarInfo> getCalendars(){
		return queryCalendars(null, null);
	}
	
	/**
	 * Returns instances that cover julian day `day`, ordered by begin time, with condition passed
	 * straight to the provider as the selection. The provider is asked for the three days around
	 * `day`, and each row is then checked in code against `day` itself. A null cursor yields an
	 * empty list.
	 */
	public ArrayList<EventInstance> getInstancesOnDay(int day, String condition){
		ArrayList<EventInstance> events = new ArrayList<EventInstance>();
		
		Uri.Builder builder = CalendarUris.instancesByDayUri.buildUpon();
		// The by-day instances URI takes julian days, not milliseconds. Asking for day-1 through
		// day+1 catches instances that start the day before and run into `day`.
		ContentUris.appendId(builder, day - 1);	//check days before and after
		ContentUris.appendId(builder, day + 1);
		
		// Private calendar colors are loaded once per call and looked up per row by calendar id.
		SparseArray<com.talvaza.gurucalendarproject.database.CalendarInfo> calColors = CalendarDao.getAllCalendars();
		
		Cursor c = resolver.query(
				builder.build(), 
				INSTANCE_PROJECTION,
				condition, 
				null, 
				"begin ASC");
		
		if(c != null){
			
			while(c.moveToNext()){
				EventInstance i = new EventInstance();
				
				i.eventId = c.getInt(0);
				i.calendarId = c.getInt(1);
				i.organizer = c.getString(2);
				i.title = c.getString(3);
				
				// Rows with an empty title get a bracketed "no subject" string resource, so the
				// title shown is never blank.
				if(StringUtils.isEmpty(i.title)){
					i.title = "(" + StringUtils.getStringResource(StringResourceIds.no_subject) + ")";
				}
				
				i.eventLocation = c.getString(4);
				i.description = c.getString(5);
				i.startTime = c.getLong(6);
				i.endTime = c.getLong(7);
				i.timeZone = c.getString(8);
				i.duration = c.getString(9);
				i.allDay = c.getInt(10);
				i.recurrenceRule = c.getString(11);
				i.recurrenceDates = c.getString(12);
				i.exceptionRule = c.getString(13);
				i.exceptionDates = c.getString(14);
				i.originalSyncId = c.getString(15);
				i.originalInstanceTime = c.getLong(16);
				i.originalAllDay = c.getInt(17);
				i.availability = c.getInt(18);
				i.guestsCanModify = c.getInt(19);
				i.guestsCanInviteOthers = c.getInt(20);
				i.guestsCanSeeGuests = c.getInt(21);
				i.calendarColor = c.getInt(22);
				// A positive color has a zero top byte, so it would render fully transparent as an
				// ARGB int. OR-ing 0xFF000000 makes it opaque, for example 0x3366CC becomes
				// 0xFF3366CC. A negative value already has the high byte set and is left alone.
				if(i.calendarColor > 0) { i.calendarColor = i.calendarColor | 0xFF000000; }
				
				i.instanceBegin = c.getLong(23);
				i.instanceEnd = c.getLong(24);
				i.lastUpdated = c.getInt(25);
				i.sortOrder = c.getInt(26);
				i.eventIdentifier = c.getInt(27);
				i.calendarAccessLevel = c.getInt(28);
				i.hasAlarm = c.getInt(29);
				c.getInt(30);
				
				//check private calendar color
				com.talvaza.gurucalendarproject.database.CalendarInfo color = calColors.get(i.calendarId);
				// A color stored in CalendarDao for this calendar wins over the provider color,
				// including the opacity-adjusted one.
				if(color != null){ i.calendarColor = color.color; }
				
				// For all-day instances the values read into lastUpdated and sortOrder are used
				// directly as the first and last julian day, with no conversion from milliseconds.
				int begin = i.lastUpdated;
				int end = i.sortOrder;
				
				//---------------- all day events already carry their julian days
				if(i.allDay != 1){ //1 = true
					// Timed instances derive their days from the begin and end milliseconds
					// through TimeUtils.getJulianDay.
					begin = TimeUtils.getJulianDay(i.instanceBegin);
					end = TimeUtils.getJulianDay(i.instanceEnd);
				}
				
				//------ an instance spanning several days that ends at midnight does not cover its last day
				if(begin <= day && day <= end){
					
					// A multi-day span is kept only if `day` is really covered. A timed instance
					// ending at midnight does not occupy its end day. For example, begin 100 and
					// end 102 ending at 00:00 counts for days 100 and 101, so a request for day
					// 102 drops it.
					if(begin < end){
						
						// All-day instances skip the midnight rule, so their last day always
						// counts.
						if(i.allDay != 1 && TimeUtils.isMidnight(i.instanceEnd)){
							if(begin <= day && day <= end - 1){
								events.add(i);
							}
						} else {
							events.add(i);
						}					
					} else {
						// Reached when begin equals end, and `day` has already been checked to lie
						// between them.
						events.add(i);	//just add the event for the single day case
					}
				}
			}
			
			c.close();
		}
		
		return events;
	}
	
	/**
	 * Returns calendars matching the optional selection and arguments, in provider order. A null
	 * condition returns every calendar, and a null cursor yields an empty list.
	 */
	public ArrayList<CalendarInfo> queryCalendars(String condition, String[] conditionArgs){
		ArrayList<CalendarInfo> calendars = new ArrayList<CalendarInfo>();
		
		//used to override calendar colors set using official calendar api
		SparseArray<com.talvaza.gurucalendarproject.database.CalendarInfo> calColors = CalendarDao.getAllCalendars();
		
		// No sort order is passed, so callers such as getDefaultCalendarId that take the first
		// entry depend on the provider's default order.
		Cursor c = resolver.query(
				CalendarUris.calendarsUri, 
				CALENDAR_PROJECTION, 
				condition, 
				conditionArgs, 
				null);
		
		if(c != null){
			
			while(c.moveToNext()){
				CalendarInfo cal = new CalendarInfo();
				
				cal.id = c.getInt(0);
				cal.name = c.getString(1);
				cal.displayName = c.getString(2);
				cal.color = c.getInt(3);
				// Same opacity fix as for instances: only positive colors receive the 0xFF alpha
				// byte.
				if(cal.color > 0) { cal.color = cal.color | 0xFF000000; }
				
				cal.accessLevel = c.getInt(4);
				cal.ownerAccount = c.getString(5);
				cal.visible = c.getInt(6);
				cal.location = c.getString(7);
				cal.timeZone = c.getString(8);
				cal.accountName = c.getString(9);
				cal.accountType = c.getString(10);
				cal.syncEvents = c.getInt(11);
				
				//check private calendar color
				com.talvaza.gurucalendarproject.database.CalendarInfo color = calColors.get(cal.id);
				// The CalendarDao color replaces the provider color when the calendar id has an
				// entry there.
				if(color != null){ cal.color = color.color; }
				
				calendars.add(cal);
			}
			
			c.close();
		}
		
		return calendars;
	}

	/**
	 * Returns visible instances that overlap julian days begin-1 through end+1, sorted by begin. A
	 * passed condition X becomes the visible test followed by " AND X" with no added parentheses,
	 * so a condition containing OR must bring its own parentheses. Rows are not narrowed back to
	 * begin..end here.
	 */
	public ArrayList<EventInstance> queryInstances(String condition, String[] conditionArgs, int begin, int end){
		
		// Lazy creation. Both range queries share this one Time object and mutate it.
		if(timeHelper == null){
			timeHelper = new Time();
		}
		
		Uri.Builder builder = CalendarUris.instancesUri.buildUpon();
		// Widening by one day on each side keeps instances that start on one julian day and end on
		// another. For example, begin=end=D requests from the start of D-1 to the start of D+1 in
		// milliseconds; toMillis(true) ignores daylight-saving flags when converting.
		timeHelper.setJulianDay(begin-1);	//need to be in one day before or one day late because
		long b = timeHelper.toMillis(true);	//events that start in 1 julian day could 
											//end in another day
		timeHelper.setJulianDay(end+1);
		long e = timeHelper.toMillis(true);

		// The plain instances URI takes a begin and end in milliseconds, unlike instancesByDayUri,
		// which takes julian days.
		ContentUris.appendId(builder, b);
		ContentUris.appendId(builder, e);
		
		ArrayList<EventInstance> events = new ArrayList<EventInstance>();
		
		//include only visible events
		condition = EventColumns2.visibleColumn + "=1" + (condition != null ? " AND " + condition : "");
				
		//override color from file
		SparseArray<com.talvaza.gurucalendarproject.database.CalendarInfo> dbCalendars = CalendarDao.getAllCalendars();
		
		Cursor c = resolver.query(
				builder.build(), 
				INSTANCE_PROJECTION, 
				condition, 
				conditionArgs, 
				"begin ASC");
		
		if(c != null){
			
			while(c.moveToNext()){
				EventInstance i = new EventInstance();
				
				i.eventId = c.getInt(0);
				i.calendarId = c.getInt(1);
				i.organizer = c.getString(2);
				i.title = c.getString(3);
				
				if(StringUtils.isEmpty(i.title)){
					i.title = "(" + StringUtils.getStringResource(StringResourceIds.no_subject) + ")";
				}
				
				i.eventLocation = c.getString(4);
				i.description = c.getString(5);
				i.startTime = c.getLong(6);
				i.endTime = c.getLong(7);
				i.timeZone = c.getString(8);
				i.duration = c.getString(9);
				i.allDay = c.getInt(10);
				i.recurrenceRule = c.getString(11);
				i.recurrenceDates = c.getString(12);
				i.exceptionRule = c.getString(13);
				i.exceptionDates = c.getString(14);
				i.originalSyncId = c.getString(15);
				i.originalInstanceTime = c.getLong(16);
				i.originalAllDay = c.getInt(17);
				i.availability = c.getInt(18);
				i.guestsCanModify = c.getInt(19);
				i.guestsCanInviteOthers = c.getInt(20);
				i.guestsCanSeeGuests = c.getInt(21);
				i.calendarColor = c.getInt(22);
				if(i.calendarColor > 0) { i.calendarColor = i.calendarColor | 0xFF000000; }
				
				i.instanceBegin = c.getLong(23);
				i.instanceEnd = c.getLong(24);
				i.lastUpdated = c.getInt(25);
				i.sortOrder = c.getInt(26);
				i.eventIdentifier = c.getInt(27);
				i.calendarAccessLevel = c.getInt(28);
				i.hasAlarm = c.getInt(29);
				c.getInt(30);
				
				//-------- override calendar colors from private calendar db
				com.talvaza.gurucalendarproject.database.CalendarInfo dbCal = dbCalendars.get(i.calendarId);
				if(dbCal != null){ i.calendarColor = dbCal.color; }
				
				// Every row is kept, with no per-day check like the one in getInstancesOnDay.
				events.add(i);
			}
			
			c.close();
		}
		return events;
	}
	
	/**
	 * queries visible instances with only the columns needed for display
	 * @param condition
	 * @param conditionArgs
	 * @param begin - first julian day
	 * @param end - last julian day
	 * @return
	 */
	public ArrayList<EventInstance> queryInstanceLite(String condition, String[] conditionArgs, int begin, int end){
		
		// Lite variant of queryInstances with the same widened millisecond window and the same
		// visible=1 prefix. It fills only the eleven display columns, so organizer, description,
		// recurrence fields and alarm flags stay at their defaults on each returned instance.
		if(timeHelper == null){
			timeHelper = new Time();
		}
		
		Uri.Builder builder = CalendarUris.instancesUri.buildUpon();
		timeHelper.setJulianDay(begin-1);	//need to be in one day before or one day late because
		long b = timeHelper.toMillis(true);	//events that start in 1 julian day could 
											//end in another day
		timeHelper.setJulianDay(end+1);
		long e = timeHelper.toMillis(true);

		ContentUris.appendId(builder, b);
		ContentUris.appendId(builder, e);
		
		ArrayList<EventInstance> events = new ArrayList<EventInstance>();
		
		//include only visible events
		condition = EventColumns2.visibleColumn + "=1" + (condition != null ? " AND " + condition : "");
				
		//override color from file
		SparseArray<com.talvaza.gurucalendarproject.database.CalendarInfo> dbCalendars = CalendarDao.getAllCalendars();
		
		Cursor c = resolver.query(
				builder.build(), 
				INSTANCE_LITE_PROJECTION, 
				condition, 
				conditionArgs, 
				"begin ASC");
		
		if(c != null){
			
			while(c.moveToNext()){
				EventInstance i = new EventInstance();
				
				// Indexes follow INSTANCE_LITE_PROJECTION, not INSTANCE_PROJECTION, so the numbers
				// here differ from the full readers.
				i.eventId = c.getInt(0);
				i.calendarId = c.getInt(1);
				i.instanceBegin = c.getLong(2);
				i.instanceEnd = c.getLong(3);
				i.lastUpdated = c.getInt(4);
				i.sortOrder = c.getInt(5);
				i.calendarColor = c.getInt(6);
				
				if(i.calendarColor > 0) { i.calendarColor = i.calendarColor | 0xFF000000; }
				
				i.allDay = c.getInt(7);
				i.title = c.getString(8);
				
				if(StringUtils.isEmpty(i.title)){
					i.title = "(" + StringUtils.getStringResource(StringResourceIds.no_subject) + ")";
				}
				
				i.timeZone = c.getString(9);
				i.eventIdentifier = c.getInt(10);
				
				//-------- override calendar colors from private calendar db
				com.talvaza.gurucalendarproject.database.CalendarInfo dbCal = dbCalendars.get(i.calendarId);
				if(dbCal != null){ i.calendarColor = dbCal.color; }
				
				events.add(i);
			}
			
			c.close();
		}
		
		return events;
	}
	/**
	 * Converts the two Calendar bounds to julian days and delegates to queryInstances, which
	 * widens them by one day each way. Null bounds are replaced by fixed default bounds, so
	 * passing null for both searches the whole default span.
	 */
	public ArrayList<EventInstance> queryInstancesBetween(String condition, String[] conditionArgs, Calendar begin, Calendar end){
		
		// Calendar.set leaves the milliseconds field as it was when getInstance was called, but
		// the julian-day conversion below makes that difference irrelevant.
		if(begin == null){
			begin = Calendar.getInstance();
			begin.set(2000, 0, 1, 0, 0, 0);
		}
		
		if(end == null){
			end = Calendar.getInstance();
			end.set(2030, 11, 31, 23, 59, 59);
		}
		
		// Day numbers come from TimeUtils.getJulianDay on the epoch milliseconds of each bound.
		int jdb = TimeUtils.getJulianDay(begin.getTimeInMillis());
		int jde = TimeUtils.getJulianDay(end.getTimeInMillis());
		
		return queryInstances(condition, conditionArgs, jdb, jde);
	}
	
	/**
	 * Same defaults and conversion as queryInstancesBetween, but with no extra condition, so it
	 * returns all visible instances in the range.
	 */
	public ArrayList<EventInstance> queryInstancesInRange(Calendar begin, Calendar end){
		
		if(begin == null){
			begin = Calendar.getInstance();
			begin.set(2000, 0, 1, 0, 0, 0);
		}
		
		if(end == null){
			end = Calendar.getInstance();
			end.set(2030, 11, 31, 23, 59, 59);
		}
		
		int jdb = TimeUtils.getJulianDay(begin.getTimeInMillis());
		int jde = TimeUtils.getJulianDay(end.getTimeInMillis());
		
		return queryInstances(null, null, jdb, jde);
	}
	
	/**
	 * Finds visible instances in the range whose title, description or location contains query as
	 * a substring. The query is bound as an argument rather than spliced into the SQL, but any %
	 * or _ it contains still act as LIKE wildcards.
	 */
	public ArrayList<EventInstance> searchInstances(Calendar begin, Calendar end, String query){
		StringBuilder searchString = new StringBuilder();
		
		// The parentheses keep the three OR terms together once queryInstances prefixes the
		// visibility test with AND. Without them, a description or location match would bypass the
		// visibility test.
		searchString.append("(");
		searchString.append(EventColumns2.titleColumn);
		searchString.append(" LIKE ?");
		searchString.append(" OR ");
		searchString.append(EventColumns2.descriptionColumn);
		searchString.append(" LIKE ?");
		searchString.append(" OR ");
		searchString.append(EventColumns2.eventLocationColumn);
		searchString.append(" LIKE ?");
		searchString.append(")");
		
		// For example, query "lunch" gives "%lunch%". A null query is concatenated as the text
		// "null".
		String pattern = "%" + query + "%";
		
		return queryInstancesBetween(searchString.toString(), new String[] { pattern, pattern, pattern }, begin, end);
	}
	
	/**
	 * adds an attendee to an event for a specific event
	 * @param eventId - add the attendee to this event
	 * @param name - the attendee's name
	 * @param email	- the attendee's email address
	 */
	public void insertAttendee(int eventId, String name, String email){
		// Adds one attendee row per call. Calling it twice with the same email creates two rows,
		// since nothing here checks for an existing attendee.
		ContentValues values = new ContentValues();

		//add attendee to the event in the passed calendar
		values.put(AttendeeColumns.attendeeNameColumn, name);
		values.put(AttendeeColumns.attendeeEmailColumn, email);
		// Relationship, type and status are always these fixed constants; only name, email and
		// event id come from the caller.
		values.put(AttendeeColumns.relationshipColumn, AttendeeColumns.RELATIONSHIP_ATTENDEE);
		values.put(AttendeeColumns.typeColumn, AttendeeColumns.TYPE_REQUIRED);
		values.put(AttendeeColumns.statusColumn, AttendeeColumns.STATUS_INVITED);

		// The event id links the row to its event; getAttendees later selects on this same column.
		values.put(AttendeeColumns.eventIdColumn, eventId);

		resolver.insert(CalendarUris.attendeesUri, values);	
	}
	
	/**
	 * edits the visibility of a calendar
	 * @param calId - the categories identification number
	 * @param visible - whether the calendar should be visible or not
	 */
	public void setCalendarVisible(int calId, boolean visible){
		
		// Stores the flag as 1 or 0, matching the "= 1" test used by getVisibleCalendars and
		// hasCalendar.
		int vis = visible ? 1 : 0;
		
		ContentValues values = new ContentValues();
		values.put(CalendarColumns.visibleColumn, vis);

		CalendarInfo c = getCalendarById(calId);
		
		Uri uri = CalendarUris.calendarsUri.buildUpon()
				.appendQueryParameter(EventIntentColumns.callerIsSyncAdapterParam, "true")
				.appendQueryParameter(CalendarColumns.accountNameColumn, c.accountName)
				.appendQueryParameter(CalendarColumns.accountTypeColumn, c.accountType)
				.build();
		
		// Appending calId makes the update address that single calendar row, so no selection is
		// needed. The sync-adapter parameters built above remain on the URI.
		uri = ContentUris.withAppendedId(uri, calId);

		resolver.update(uri, values, null, null);
	}
	
	/**
	 * updates the row addressed by the passed uri
	 * @param uri - the uri of the table AND the 'id' of the row you want to update
	 * @param values - values corresponding to columns in the passed uri
	 */
	public void updateValues(Uri uri, ContentValues values){
		
		// No selection is passed, so the uri itself must name the row; a table URI without an id
		// would apply the values to whatever rows the provider matches.
		resolver.update(uri, values, null, null);
	}
	
	/*****************************************************************************
	 * 
	 * REMINDERS
	 * 
	 *****************************************************************************/
	
	/**
	 * inserts a new reminder for an event into the reminder table
	 * @param rem - container of info to describe the reminder (ints year, month, and day
	 * 		are used to represent the event id, time until, and method of trigger respectively)
	 */
	public void insertReminder(EventCounts rem){
		// queryReminders reads these three columns back into the same year, month and day fields.
		ContentValues values = new ContentValues();
		
		values.put(ReminderColumns.eventIdColumn, rem.year);
		values.put(ReminderColumns.minutesColumn, rem.month);
		values.put(ReminderColumns.methodColumn, rem.day);
		
		resolver.insert(CalendarUris.remindersUri, values);
	}
	
	/*****************************************************************************
	 * 
	 * END REMINDERS
	 * 
	 *****************************************************************************/
	
	
	/**
	 * check if the passed calendar exists and is visible
	 * @param calId
	 * @return	true/false if calendar could be found
	 */
	public boolean hasCalendar(int calId){
		
		// Only visible calendars are searched, so an existing but hidden calendar reports false.
		// Each call runs a fresh provider query.
		ArrayList<CalendarInfo> calendars = this.getVisibleCalendars();
		 
		for(CalendarInfo calendar : calendars){
			if(calId == calendar.id){
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * inserts a new event that uses a duration and recurrence values instead of an end time
	 * @param event - CalendarEvent object to save into table
	 * @return	saved event's _id value
	 */
	public int insertRecurringEvent(CalendarEvent event){
		// Counterpart of insertEvent for repeating events. It writes duration and the four
		// recurrence columns from the event and leaves the end time null, and it has the same
		// requirement that event.calendarId names an existing calendar.
		ContentValues values = new ContentValues();
		
		values.put(EventColumns.calendarIdColumn, event.calendarId);
		values.put(EventColumns.organizerColumn, event.organizer);
		values.put(EventColumns.titleColumn, event.title);
		values.put(EventColumns.eventLocationColumn, event.eventLocation);
		values.put(EventColumns.descriptionColumn, event.description);
		values.put(EventColumns.startTimeColumn, event.startTime);
		
		//--------- the end time is left empty because the duration is set
		values.put(EventColumns.endTimeColumn, (String)null);
		values.put(EventColumns.eventTimezoneColumn, event.timeZone);
		
		values.put(EventColumns.durationColumn, event.duration);
		values.put(EventColumns.allDayColumn, event.allDay);
		
		values.put(EventColumns.rruleColumn, event.recurrenceRule);
		values.put(EventColumns.rdateColumn, event.recurrenceDates);
		values.put(EventColumns.exruleColumn, event.exceptionRule);
		values.put(EventColumns.exdateColumn, event.exceptionDates);
		values.put(EventColumns.originalEventColumn, event.originalEvent);
		values.put(EventColumns.originalInstanceTimeColumn, event.originalInstanceTime);
		values.put(EventColumns.originalAllDayColumn, event.originalAllDay);
		
		values.put(EventColumns.availabilityColumn, event.availability);
		values.put(EventColumns.guestsCanModifyColumn, event.guestsCanModify);
		values.put(EventColumns.guestsCanInviteOthersColumn, event.guestsCanInviteOthers);
		values.put(EventColumns.guestsCanSeeGuestsColumn, event.guestsCanSeeGuests);
		values.put(EventColumns.hasAlarmColumn, event.hasAlarm);
		
		// Account name and type of the owning calendar are needed for the sync-adapter parameters
		// below.
		CalendarInfo c = getCalendarById(event.calendarId);
		
		Uri uri = CalendarUris.eventsUri
				.buildUpon().appendQueryParameter(EventIntentColumns.callerIsSyncAdapterParam, "true")
				.appendQueryParameter(CalendarColumns.accountNameColumn, c.accountName)
				.appendQueryParameter(CalendarColumns.accountTypeColumn, c.accountType)
				.build();
		
		uri = resolver.insert(uri, values);
		return Integer.parseInt(uri.getLastPathSegment());
	}

	/**
	 * returns the name of the calendar with the passed id
	 * @param id
	 * @return	the display name of the matching calendar
	 */
	public String getCalendarName(int id){
		
		// Searches all calendars, hidden ones included, and returns null when no id matches.
		ArrayList<CalendarInfo> calendars = this.getCalendars();
		 
		for(CalendarInfo calendar : calendars){
			if(calendar.id == id){
				return calendar.displayName;
			}
		}
		
		return null;
	}
	
	/**
	 * gets all the visible calendars
	 */
	public ArrayList<CalendarInfo> getVisibleCalendars(){
		// Same as getCalendars but restricted to rows whose visible column equals 1.
		return queryCalendars(CalendarColumns.visibleColumn + " = 1", null);
	}
	
	/**
	 * Returns one EventSummary per attendee row matching the selection, enriched with contact data
	 * found by the attendee's email address. Each attendee row triggers its own contacts query, so
	 * the cost grows with the number of attendees.
	 */
	public ArrayList<EventSummary> queryAttendees(String condition, String[] conditionArgs){
		ArrayList<EventSummary> resultList = new ArrayList<EventSummary>();
		
		Cursor c = resolver.query(
				CalendarUris.attendeesUri, 
				ATTENDEE_PROJECTION, 
				condition, 
				conditionArgs, 
				null);
		
		if(c != null){
			
			while(c.moveToNext()){
				EventSummary a = new EventSummary();
				
				// The first value read is the attendee's event id, stored in calendarId; the name
				// goes to title, the email to location, and relationship, type and status to
				// status, visibility and color.
				a.calendarId = c.getInt(0);
				a.title = c.getString(1);
				a.location = c.getString(2);
				a.status	= c.getInt(3);
				a.visibility = c.getInt(4);
				a.color = c.getInt(5);
				
				/*
				 * use the person's email address to get their contact info
				 */
				
				//-- create the where clause for the email
				String emailWhere = ContactsContract.CommonDataKinds.Email.DATA + " = ?";
				// The email stored in location is the lookup key; a null email becomes the text
				// "null" through String.valueOf.
				String[] emailArgs = new String[] { String.valueOf(a.location) };
				
				// Looks up contacts whose email data equals the attendee's address, returning
				// photo URI, contact id and lookup key.
				Cursor contactMatches = resolver.query(
						ContactsContract.CommonDataKinds.Email.CONTENT_URI,
						EMAIL_PROJECTION,
						emailWhere, 
						emailArgs, 
						null);
				
				// Only the first matching contact is used: photo URI goes into timeZone, contact
				// id into lastModified, and lookup key into syncId. With no match, those fields
				// keep their defaults.
				if(contactMatches.moveToFirst()){
					a.timeZone = contactMatches.getString(0);
					a.lastModified = contactMatches.getLong(1);
					a.syncId = contactMatches.getString(2);
				}
				
				contactMatches.close();
				
				resultList.add(a);
			}
			
			c.close();
		}
		
		return resultList;
	}

	/**
	 * updates an existing event that uses an end time instead of a duration
	 * @param event - a CalendarEvent object
	 * @return	the event's _id value
	 */
	public int updateEvent(CalendarEvent event){
		// Overwrites the row with id event.id as a single event that has an end time. Duration and
		// recurrence are cleared, which turns a previously recurring event into a one-off;
		// saveEvent is the variant that keeps them.
		ContentValues values = new ContentValues();
		
		values.put(EventColumns.calendarIdColumn, event.calendarId);
		values.put(EventColumns.organizerColumn, event.organizer);
		values.put(EventColumns.titleColumn, event.title);
		values.put(EventColumns.eventLocationColumn, event.eventLocation);
		values.put(EventColumns.descriptionColumn, event.description);
		values.put(EventColumns.startTimeColumn, event.startTime);
		
		values.put(EventColumns.endTimeColumn, event.endTime);
		values.put(EventColumns.eventTimezoneColumn, event.timeZone);
		
		values.put(EventColumns.allDayColumn, event.allDay);
		
		// Clearing these five columns is what makes the stored row non-recurring.
		values.put(EventColumns.durationColumn, (String)null);
		values.put(EventColumns.rruleColumn, (String)null);
		values.put(EventColumns.rdateColumn, (String)null);
		values.put(EventColumns.exruleColumn, (String)null);
		values.put(EventColumns.exdateColumn, (String)null);
		values.put(EventColumns.originalEventColumn, event.originalEvent);
		values.put(EventColumns.originalInstanceTimeColumn, event.originalInstanceTime);
		values.put(EventColumns.originalAllDayColumn, event.originalAllDay);
		values.put(EventColumns.availabilityColumn, event.availability);
		
		values.put(EventColumns.guestsCanModifyColumn, event.guestsCanModify);
		values.put(EventColumns.guestsCanInviteOthersColumn, event.guestsCanInviteOthers);
		values.put(EventColumns.guestsCanSeeGuestsColumn, event.guestsCanSeeGuests);
		values.put(EventColumns.hasAlarmColumn, event.hasAlarm);
		
		CalendarInfo c = getCalendarById(event.calendarId);
		
		Uri uri = CalendarUris.eventsUri
				.buildUpon().appendQueryParameter(EventIntentColumns.callerIsSyncAdapterParam, "true")
				.appendQueryParameter(CalendarColumns.accountNameColumn, c.accountName)
				.appendQueryParameter(CalendarColumns.accountTypeColumn, c.accountType)
				.build();
		
		// The event id is appended after the sync-adapter parameters, so the update targets just
		// that event. The return value is simply the id that was passed in.
		uri = ContentUris.withAppendedId(uri, Integer.parseInt( String.valueOf(event.id) ));
		
		resolver.update(uri, values, null, null);
		return event.id;
	}
	
	/**
	 * finds a calendar by its id
	 * @param calId
	 * @return	the matching calendar, or null if none exists
	 */
	public CalendarInfo getCalendarById(int calId){
		
		// Linear scan over a fresh query of all calendars; returns null when absent. Every event
		// write calls this and then reads the result's account fields without a null check.
		ArrayList<CalendarInfo> calendars = this.getCalendars();
		
		for(CalendarInfo calendar : calendars){
			if(calendar.id == calId){
				return calendar;
			}
		}
		
		return null;
	}

	/**
	 * updates all the values in an existing event w/ the values in the passed event
	 * @param event - a CalendarEvent object
	 */
	public int saveEvent(CalendarEvent event){
		// Overwrites event.id with the event's duration and recurrence values and a null end time,
		// in the same form that insertRecurringEvent uses. It returns the passed id.
		ContentValues values = new ContentValues();
		
		values.put(EventColumns.calendarIdColumn, event.calendarId);
		values.put(EventColumns.organizerColumn, event.organizer);
		values.put(EventColumns.titleColumn, event.title);
		values.put(EventColumns.eventLocationColumn, event.eventLocation);
		values.put(EventColumns.descriptionColumn, event.description);
		values.put(EventColumns.startTimeColumn, event.startTime);
		
		//--------- the end time is left empty because the duration is set
		values.put(EventColumns.endTimeColumn, (String)null);
		values.put(EventColumns.eventTimezoneColumn, event.timeZone);
		
		// Duration carries the length because the end column was nulled just above; the provider
		// needs one of the two.
		values.put(EventColumns.durationColumn, event.duration);
		values.put(EventColumns.allDayColumn, event.allDay);
		
		values.put(EventColumns.rruleColumn, event.recurrenceRule);
		values.put(EventColumns.rdateColumn, event.recurrenceDates);
		values.put(EventColumns.exruleColumn, event.exceptionRule);
		values.put(EventColumns.exdateColumn, event.exceptionDates);
		values.put(EventColumns.originalEventColumn, event.originalEvent);
		values.put(EventColumns.originalInstanceTimeColumn, event.originalInstanceTime);
		values.put(EventColumns.originalAllDayColumn, event.originalAllDay);
		
		values.put(EventColumns.availabilityColumn, event.availability);
		values.put(EventColumns.guestsCanModifyColumn, event.guestsCanModify);
		values.put(EventColumns.guestsCanInviteOthersColumn, event.guestsCanInviteOthers);
		values.put(EventColumns.guestsCanSeeGuestsColumn, event.guestsCanSeeGuests);
		values.put(EventColumns.hasAlarmColumn, event.hasAlarm);
		
		CalendarInfo c = getCalendarById(event.calendarId);
		
		Uri uri = CalendarUris.eventsUri
				.buildUpon().appendQueryParameter(EventIntentColumns.callerIsSyncAdapterParam, "true")
				.appendQueryParameter(CalendarColumns.accountNameColumn, c.accountName)
				.appendQueryParameter(CalendarColumns.accountTypeColumn, c.accountType)
				.build();
		
		uri = ContentUris.withAppendedId(uri, Integer.parseInt( String.valueOf(event.id) ));
		
		resolver.update(uri, values, null, null);
		return event.id;
	}
	
	/**
	 * Gets the first event that matches the passed criteria
	 * @param condition	- the 'where' clause of the sql query
	 * @param conditionArgs - parameter replacements in the query
	 * @return	the first match for the passed condition
	 */
	public CalendarEvent queryFirstEvent(String condition, String[] conditionArgs){
		// Rows marked deleted are always excluded. A caller condition X becomes "deleted=0 AND X"
		// with no parentheses added, so X should group any OR itself.
		if(condition != null){
			condition = EventColumns.deletedColumn + "=0 AND " + condition;
		} else {
			condition = EventColumns.deletedColumn + "=0";
		}
		
		// Sorting by dtstart ascending means the returned row is the matching event with the
		// earliest start.
		Cursor c = resolver.query(
				CalendarUris.eventsUri, 
				EVENT_PROJECTION, 
				condition, 
				conditionArgs, 
				"dtstart ASC");
		
		if(c != null){

			if(c.moveToNext()){
				
				CalendarEvent event = new CalendarEvent();
				
				event.id = c.getInt(0);
				event.calendarId = c.getInt(1);
				event.organizer = c.getString(2);
				event.title = c.getString(3);
				event.eventLocation = c.getString(4);
				event.description = c.getString(5);
				event.startTime = c.getLong(6);
				event.endTime = c.getLong(7);
				event.timeZone = c.getString(8);
				event.duration = c.getString(9);
				event.allDay = c.getInt(10);
				event.recurrenceRule = c.getString(11);
				event.recurrenceDates = c.getString(12);
				event.exceptionRule = c.getString(13);
				event.exceptionDates = c.getString(14);
				event.originalEvent = c.getString(15);
				event.originalInstanceTime = c.getLong(16);
				event.originalAllDay = c.getInt(17);
				event.availability = c.getInt(18);
				event.guestsCanModify = c.getInt(19);
				event.guestsCanInviteOthers = c.getInt(20);
				event.guestsCanSeeGuests = c.getInt(21);
				event.color = c.getInt(22);
				if(event.color > 0) { event.color = event.color | 0xFF000000; }
				
				event.calendarAccessLevel = c.getInt(23);
				event.hasAlarm = c.getInt(24);
				event.eventStatus = c.getInt(25);
				event.syncId = c.getString(26);
				
				// The cursor is closed before returning on both paths; the method returns null
				// when there is no cursor or no match.
				c.close();
				
				return event;
			}
			
			c.close();
		}
		
		return null;
	}

	/**
	 * distinguishes between calendars used to display events on the calendar
	 * or could be altered with new events
	 * @return an ArrayList of CalendarInfo objects which could be added to
	 */
	public ArrayList<CalendarInfo> getWritableCalendars(){
		 
		// Only visible calendars with an access level of at least 500 are returned, in the
		// provider's default order.
		String condition = CalendarColumns.visibleColumn + "=1 AND "
				+ CalendarColumns.accessLevelColumn + ">=500";
		return queryCalendars(condition, null);
	}
	
	/**
	 * the recently used writable calendar, or else the first writable one
	 * @return id of calendar, or -1 if none exists
	 */
	public int getDefaultCalendarId(){
		
		// The recent id is accepted only if it still appears among the writable calendars.
		int defaultId = Preferences.getRecentCalendarId();
		
		ArrayList<CalendarInfo> calendars = getWritableCalendars();
		boolean recentExists = false;
		
		for(CalendarInfo calendar : calendars){
			
			if(defaultId == calendar.id){
				
				recentExists = true;
				break;
			}
		}
		
		// Fallback to the first writable calendar. For example, if the recent id is 7 and the
		// writable ids are [4, 9], the result is 4; with no writable calendars the result is -1.
		if(!recentExists){
			defaultId = calendars.size() > 0 ? calendars.get(0).id : -1;		
		}
		
		return defaultId;
	}
	
	/**
	 * gets all events from the passed calendar
	 * @param calId - the calendars identification number
	 */
	public ArrayList<CalendarEvent> getEventsForCalendar(int calId){
		// The id is concatenated into the selection, so no condition arguments are needed.
		String condition = EventColumns.calendarIdColumn + "=" + calId;
		return queryEvents(condition, null);
	}
	
	/**
	 * Returns all non-deleted events matching the optional selection, sorted by start time, using
	 * the same column mapping and color fix as queryFirstEvent. A null cursor yields an empty
	 * list.
	 */
	public ArrayList<CalendarEvent> queryEvents(String condition, String[] conditionArgs){
		ArrayList<CalendarEvent> eventList = new ArrayList<CalendarEvent>();
		
		// The deleted filter is always applied; a null condition leaves it as the whole selection.
		if(condition != null){
			condition = EventColumns.deletedColumn + "=0 AND " + condition;
		} else {
			condition = EventColumns.deletedColumn + "=0";
		}
		
		Cursor c = resolver.query(
				CalendarUris.eventsUri, 
				EVENT_PROJECTION, 
				condition, 
				conditionArgs, 
				"dtstart ASC");
		
		if(c != null){
			
			while(c.moveToNext()){
				
				CalendarEvent event = new CalendarEvent();
				
				event.id = c.getInt(0);
				event.calendarId = c.getInt(1);
				event.organizer = c.getString(2);
				event.title = c.getString(3);
				event.eventLocation = c.getString(4);
				event.description = c.getString(5);
				event.startTime = c.getLong(6);
				event.endTime = c.getLong(7);
				event.timeZone = c.getString(8);
				event.duration = c.getString(9);
				event.allDay = c.getInt(10);
				event.recurrenceRule = c.getString(11);
				event.recurrenceDates = c.getString(12);
				event.exceptionRule = c.getString(13);
				event.exceptionDates = c.getString(14);
				event.originalEvent = c.getString(15);
				event.originalInstanceTime = c.getLong(16);
				event.originalAllDay = c.getInt(17);
				event.availability = c.getInt(18);
				event.guestsCanModify = c.getInt(19);
				event.guestsCanInviteOthers = c.getInt(20);
				event.guestsCanSeeGuests = c.getInt(21);
				event.color = c.getInt(22);
				if(event.color > 0) { event.color = event.color | 0xFF000000; }
				
				event.calendarAccessLevel = c.getInt(23);
				event.hasAlarm = c.getInt(24);
				event.eventStatus = c.getInt(25);
				event.syncId = c.getString(26);
				
				eventList.add(event);
			}
			
			c.close();
		}
		
		return eventList;
	}
	
	/**
	 * get the info describing 1 event
	 * @param id
	 * @return	a CalendarEvent object
	 */
	public CalendarEvent getEvent(int id){
		
		// Because queryFirstEvent adds the deleted=0 filter, an event already marked deleted comes
		// back as null.
		return queryFirstEvent(EventColumns.idColumn + " = " + id, null);
	}
	
	/**
	 * deletes an event
	 * @param id - the events identification parameter
	 */
	public void deleteEvent(int id){
		
		// The event must still be readable and non-deleted, since its calendar id is needed for
		// the account parameters; a missing event makes e null, and e.calendarId is then
		// dereferenced.
		CalendarEvent e = getEvent(id);
		CalendarInfo c = getCalendarById(e.calendarId);
		
		Uri uri = CalendarUris.eventsUri
				.buildUpon().appendQueryParameter(EventIntentColumns.callerIsSyncAdapterParam, "true")
				.appendQueryParameter(CalendarColumns.accountNameColumn, c.accountName)
				.appendQueryParameter(CalendarColumns.accountTypeColumn, c.accountType)
				.build();
		uri = ContentUris.withAppendedId(uri,Integer.parseInt(String.valueOf(id)));
		
		resolver.delete(uri, null, null);
		
		// Runs only after the provider delete call returns, passing the same event id to
		// CalendarDao.
		CalendarDao.deletePrivateHolidaysByEvent(id);
	}
	
	/**
	 * get all the attendees invited to the passed event
	 * @param eventId	- identification number of the event
	 * @return	a list of EventSummary objects
	 */
	public ArrayList<EventSummary> getAttendees(int eventId){
		
		// Builds the selection by concatenating the event id; the results use the field mapping
		// described in queryAttendees.
		return queryAttendees(AttendeeColumns.eventIdColumn + " = " + eventId, null);
	}
	
	/**
	 * gets the reminders matching the passed criteria
	 */
	public ArrayList<EventCounts> queryReminders(String condition, String[] conditionArgs){
		// Returns one EventCounts per reminder row matching the selection, with no sort order; a
		// null cursor yields an empty list.
		ArrayList<EventCounts> resultList = new ArrayList<EventCounts>();
		
		Cursor c = resolver.query(
				CalendarUris.remindersUri, 
				REMINDER_PROJECTION, 
				condition, 
				conditionArgs, 
				null);
		
		if(c != null){

			while(c.moveToNext()){
				
				EventCounts r = new EventCounts();
				
				r.year = c.getInt(0);	//minutes and method properties are being stored in the numbers returned
				r.month = c.getInt(1);
				r.day = c.getInt(2);
				
				resultList.add(r);
			}
			
			c.close();
		}
		
		return resultList;
	}
	
	/**
	 * gets a single readable instance by its database id
	 * @param instId	- the _id of the Instances table
	 * @return	an EventInstance object
	 */
	public EventInstance getInstanceById(int instId){
		// Looks up one instance by its row id. The provider still needs a day range, so the fixed
		// default bounds are converted to julian days and used as the search window.
		String condition = "Instances._id = " + instId;
		
		Calendar begin = Calendar.getInstance();
		begin.set(2000, 0, 1, 0, 0, 0);
		int dayBegin = TimeUtils.getJulianDay(begin.getTimeInMillis());
		
		Calendar end = Calendar.getInstance();
		end.set(2030, 11, 31, 23, 59, 59);
		int dayEnd = TimeUtils.getJulianDay(end.getTimeInMillis());
		
		// This uses the by-day URI, so the two appended values are julian days rather than
		// milliseconds.
		Uri.Builder builder = CalendarUris.instancesByDayUri.buildUpon();
		ContentUris.appendId(builder, dayBegin);
		ContentUris.appendId(builder, dayEnd);
		
		SparseArray<com.talvaza.gurucalendarproject.database.CalendarInfo> calColors = CalendarDao.getAllCalendars();
		
		Cursor c = resolver.query(
				builder.build(), 
				INSTANCE_PROJECTION,
				condition, 
				null, 
				"begin ASC");
		
		if(c != null){
			
			// Only the first row is read; the cursor is closed before returning it, and null is
			// returned when nothing matches.
			if(c.moveToNext()){
				EventInstance i = new EventInstance();
				
				i.eventId = c.getInt(0);
				i.calendarId = c.getInt(1);
				i.organizer = c.getString(2);
				i.title = c.getString(3);
				
				if(StringUtils.isEmpty(i.title)){
					i.title = "(" + StringUtils.getStringResource(StringResourceIds.no_subject) + ")";
				}
				
				i.eventLocation = c.getString(4);
				i.description = c.getString(5);
				i.startTime = c.getLong(6);
				i.endTime = c.getLong(7);
				i.timeZone = c.getString(8);
				i.duration = c.getString(9);
				i.allDay = c.getInt(10);
				i.recurrenceRule = c.getString(11);
				i.recurrenceDates = c.getString(12);
				i.exceptionRule = c.getString(13);
				i.exceptionDates = c.getString(14);
				i.originalSyncId = c.getString(15);
				i.originalInstanceTime = c.getLong(16);
				i.originalAllDay = c.getInt(17);
				i.availability = c.getInt(18);
				i.guestsCanModify = c.getInt(19);
				i.guestsCanInviteOthers = c.getInt(20);
				i.guestsCanSeeGuests = c.getInt(21);
				i.calendarColor = c.getInt(22);
				if(i.calendarColor > 0) { i.calendarColor = i.calendarColor | 0xFF000000; }
				
				i.instanceBegin = c.getLong(23);
				i.instanceEnd = c.getLong(24);
				i.lastUpdated = c.getInt(25);
				i.sortOrder = c.getInt(26);
				i.eventIdentifier = c.getInt(27);
				i.calendarAccessLevel = c.getInt(28);
				i.hasAlarm = c.getInt(29);

				//check private calendar color
				com.talvaza.gurucalendarproject.database.CalendarInfo color = calColors.get(i.calendarId);
				if(color != null){ i.calendarColor = color.color; }

				c.close();
				return i;
			}
			
			c.close();
		}
		
		return null;
	}
	
	public ArrayList<EventInstance> getInstancesOnDayVisible(int day){
		
		// Visibility is passed as the condition here because getInstancesOnDay, unlike
		// queryInstances, adds no visibility test of its own.
		return getInstancesOnDay(day, EventColumns2.visibleColumn + "=1");
	}
	/**
	 * 
	 * @param day
	 * @return all events that occur on the passed julian day 
	 * (except those in the calendar which is default to store tasks)
	 */
	public ArrayList<EventInstance> getInstancesExcludingDefault(int day){
		
		// The calendar whose id getTaskCalendarId reports is excluded, and only visible instances
		// are kept, by combining both tests into one selection string.
		CalendarManager cm = CalendarManager.getInstance();
		int defaultCalId = cm.getTaskCalendarId();
		
		return getInstancesOnDay(day, EventColumns2.calendarIdColumn + "!=" 
				+ defaultCalId + " AND " + EventColumns2.visibleColumn + "=1" );
	}
	
	/**
	 * get all the reminders from an event
	 * @param eventId - the id of the event
	 * @return an ArrayList of EventCounts objects
	 */
	public ArrayList<EventCounts> getReminders(int eventId){
		// Returns reminders in the EventCounts form written by insertReminder: event id in year,
		// minutes in month, method in day.
		return queryReminders(ReminderColumns.eventIdColumn + " = " + eventId, null);
	}
	
	public void deleteReminders(int eventId){
		// Deletes every reminder row of the event in one call; the event row itself is untouched.
		String where = ReminderColumns.eventIdColumn + " = " + eventId;
		
		resolver.delete(CalendarUris.remindersUri, where, null);
	}
}
