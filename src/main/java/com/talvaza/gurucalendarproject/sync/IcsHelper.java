/*
 * Imports and exports calendars as iCalendar text. importFile opens the file into the shared
 * reader, and readEvents pulls CRLF-ended lines through readLine and splits them into VEVENT and
 * VALARM blocks for parseEventLine and parseAlarmLine to fill in. storeEvents then inserts the
 * events, and linkReminders inserts each alarm under its event's new id. exportCalendar opens a
 * timestamped file in the GuruCalendar folder of external storage into the shared writer, and
 * writeLine emits the header, each event from writeEvent with its alarm, and the footer. The
 * reader or writer field must be opened before readLine or writeLine runs.
 */
package com.talvaza.gurucalendarproject.sync;

import android.os.Environment;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.util.Log;

import com.talvaza.gurucalendarproject.app.CalendarDataStore;
import com.talvaza.gurucalendarproject.app.CalendarRepositoryHolder;
import com.talvaza.gurucalendarproject.app.EventColumns;
import com.talvaza.gurucalendarproject.app.ReminderColumns;
import com.talvaza.gurucalendarproject.event.CalendarEvent;
import com.talvaza.gurucalendarproject.event.EventCounts;
import com.talvaza.gurucalendarproject.util.DateFormatter;
import com.talvaza.gurucalendarproject.util.StringUtils;
import com.talvaza.gurucalendarproject.util.TimeUtils;
import com.talvaza.gurucalendarproject.util.UiUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

public class IcsHelper {
	
	/**
	 * Null until exportCalendar opens a file; writeLine and closeWriter use whatever writer was
	 * opened last.
	 */
	private FileWriter writer = null;
	/**
	 * Set by importFile and read one character at a time by readLine.
	 */
	private BufferedReader reader = null;
	
	/**
	 * Both stay empty until openExportWriter succeeds, then keep the location of the last file
	 * opened for export.
	 */
	private String exportDir = ""; 
	private String exportFileName = ""; 

	/**
	 * Sets each event's calendar id, and the UTC zone for all-day events, before inserting it. The
	 * row id returned by the insert is written back into the event, which linkReminders relies on
	 * afterwards. Returns 0 for a null list.
	 */
	private int storeEvents(int calendarId, ArrayList<CalendarEvent> events) {
		int count = 0;
		if (events != null){
			CalendarDataStore dataSource = CalendarRepositoryHolder.getDataSource();
			for (CalendarEvent event : events){
				if (event.allDay == 1){
					event.timeZone = "UTC";
				}
				
				event.calendarId = calendarId;
				if (StringUtils.isEmpty(event.recurrenceRule)){
					event.id = dataSource.insertEvent(event);
				} else {
					// A repeating event keeps its rule and is bounded by a duration, not an end time.
					long length = event.endTime - event.startTime;
					// A two-day all-day event (172800000 ms) gives "P2D", and a 90-minute timed
					// event (5400000 ms) gives "P5400S"; durationMillis reads both forms back on
					// export.
					event.duration = (event.allDay == 1) ? "P" + (length / DateUtils.DAY_IN_MILLIS) + "D" : "P" + (length / 1000) + "S";
					event.id = dataSource.insertRecurringEvent(event);
				}
				
				count++;
			}
		}
		
		return count;
	}
	private static IcsHelper instance = null;
	/**
	 * Created on the first call. Every caller then shares one instance, and with it the reader,
	 * writer and export fields.
	 */
	public static IcsHelper getInstance(){
		if (instance == null){
			instance = new IcsHelper();
		}
		
		return instance;
	}
	
	/**
	 * Returns null when the file cannot be opened, after printing the exception. Without an
	 * explicit charset, InputStreamReader decodes with the platform default.
	 */
	private BufferedReader openReader(String path, String filename) {
		BufferedReader reader = null;
		try {
			FileInputStream fis = new FileInputStream(new File(path, filename));
			if (fis != null) {
				InputStreamReader isr = new InputStreamReader(fis);
				return new BufferedReader(isr);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return reader ;
	}
	
	
	/**
	 * Returns the text after the first colon, the one that ends the property name and its
	 * parameters, e.g. "SUMMARY:Meeting: budget" gives "Meeting: budget". The search starts at
	 * index 1, so a colon at index 0 is not found.
	 */
	private String valueAfterColon(String line){
		// The loop body runs at most once, because both branches break. For "SUMMARY:Meeting" the
		// colon is at 7, so the value starts at 8. With no colon, startPos stays 0 and the result
		// is the line without its first character.
		int pos;
		int startPos = 0;
		int nextPos = 0;
		
		// find the first colon in the line
		do {
			pos = line.indexOf(":", nextPos + 1);
			if (pos < 0){
				break;
			}
			startPos = pos;
			break;
		} while (pos >=0);
		
		if (startPos >=0){
			startPos++; //eliminate colon
			return line.substring(startPos, line.length()); 	
		} else {
			return null;
		}
	}

	/**
	 * Writes one VEVENT. Timed events without TZID are shifted to UTC using the device's offset
	 * at the event's start.
	 */
	private void writeEvent(CalendarEvent event) {

		writeLine("BEGIN:VEVENT");
		
		//SUMMARY
		if (!StringUtils.isEmpty(event.title)){
			writeLine("SUMMARY:" + event.title);
		}
		
		//ORGANIZER
		if (!StringUtils.isEmpty(event.organizer)){
			writeLine("ORGANIZER:MAILTO:" + event.organizer);
		}
		
		long offset;
		{
			Calendar now = Calendar.getInstance();
			// Zone plus DST offset at the current moment; it is used only to compute the DTSTAMP
			// value below.
			offset = now.get(Calendar.ZONE_OFFSET) + now.get(Calendar.DST_OFFSET);
		}
		
		
		//DTSTART (an all-day date is a UTC midnight, written as that date in any zone)
		if (event.allDay == 1){
			String dtstart = "DTSTART;VALUE=DATE:" + DateFormatter.formatCompactDate(new Date(TimeUtils.utcToZone(event.startTime, Time.getCurrentTimezone()))); 
			writeLine(dtstart);
		} else if (!StringUtils.isEmpty(event.timeZone)){
			String dstart = "DTSTART;TZID=" + event.timeZone + ":" + wallClock(event.startTime, event.timeZone); 
			writeLine(dstart);
		} else {
			// TimeZone.getOffset includes daylight saving at the event's own start instant, unlike
			// the offset taken for DTSTAMP at the current moment.
			long startTimeMillis = (event.startTime - TimeZone.getDefault().getOffset(event.startTime));
			String dtstart = "DTSTART:" + DateFormatter.formatUtcDateTime(new Date(startTimeMillis)); 
			writeLine(dtstart);
		}
		
		//DTEND
		String dtend;
		if (event.allDay == 1){
			if (!StringUtils.isEmpty(event.recurrenceRule)){
				// A recurring event has no end time: it ends its duration after its start (one
				// day when the duration is not one the editor writes).
				dtend = "DTEND;VALUE=DATE:" + DateFormatter.formatCompactDate(new Date(TimeUtils.utcToZone(event.startTime + durationMillis(event.duration, 24 * 60 * 60 * 1000), Time.getCurrentTimezone()))); //1 day
			} else {
				dtend = "DTEND;VALUE=DATE:" + DateFormatter.formatCompactDate(new Date(TimeUtils.utcToZone(event.endTime, Time.getCurrentTimezone())));
			}
		} else {
			String eventToken = "DTEND:";
			if (!StringUtils.isEmpty(event.timeZone)){
				eventToken  = "DTEND;TZID=" + event.timeZone + ":";
			} 
			
			if (!StringUtils.isEmpty(event.recurrenceRule)){
				// As above; one hour when the duration is not one the editor writes.
				dtend  = eventToken + wallClock(event.startTime + durationMillis(event.duration, 1 * 60 * 60 * 1000), event.timeZone); //1 hour
			} else {
				dtend  = eventToken + wallClock(event.endTime, event.timeZone);
			}
		}
		
		writeLine(dtend);

		String currentTime;
		// DTSTAMP, CREATED, LAST-MODIFIED and the generated UID all share this single export-time
		// value.
		long currentTimeMillis = (new Date().getTime() - offset);
		currentTime = DateFormatter.formatUtcDateTime(new Date(currentTimeMillis));
		writeLine("DTSTAMP:"+currentTime);
		
		//UID
		String UID;
		// A UID read on import is written back unchanged. Import keys alarms by UID, so a
		// re-imported file links each alarm to the same event.
		if (!StringUtils.isEmpty(event.syncId)){
			UID = "UID:"+event.syncId;
		} else {
			UID = "UID:"+currentTime+"-"+event.id+"@appmaker.example";
		}
		writeLine(UID);
		
		writeLine("SEQUENCE:0");
		writeLine("CREATED:"+currentTime);
		
		//DESCRIPTION
		if (!StringUtils.isEmpty(event.description)){
			writeLine("DESCRIPTION:" + event.description);
		}
		
		writeLine("LAST-MODIFIED:"+currentTime);
		
		//LOCATION
		if (!StringUtils.isEmpty(event.eventLocation)){
			writeLine("LOCATION:"+event.eventLocation);
		}

		//RRULE
		if (!StringUtils.isEmpty(event.recurrenceRule)){
			writeLine("RRULE:" + event.recurrenceRule);
		}

		//STATUS
		if( event.eventStatus  == EventColumns.STATUS_CANCELED ){
			writeLine("STATUS:CANCELLED");
		} else if( event.eventStatus == EventColumns.STATUS_CONFIRMED ){
			writeLine("STATUS:CONFIRMED");
		} 
		else if( event.eventStatus == EventColumns.STATUS_TENTATIVE ){
			writeLine("STATUS:TENTATIVE");
		}  
		writeLine("TRANSP:OPAQUE");
		
		if (event.hasAlarm == 1){
			writeAlarm(event);
		}
		
		
		writeLine("END:VEVENT");
	}
	

	/** The time as the wall clock of its zone (of the device when it has none), as TZID values are read. */
	private static String wallClock(long millis, String zone) {
		if (!StringUtils.isEmpty(zone)) {
			// Mirrors the TZID branch of parseEventLine, which applies the same two conversions
			// with the zones swapped.
			millis = TimeUtils.utcToZone(TimeUtils.zoneToUtc(millis, zone), Time.getCurrentTimezone());
		}
		return DateFormatter.formatCompactDateTime(new Date(millis));
	}

	/** A duration as the editor and storeEvents write it, "P5400S" or "P2D", else fallback. */
	private static long durationMillis(String duration, long fallback) {
		// Only "P" followed by digits and a single S or D matches. "PT1H" or "P1DT2H" falls back,
		// so "P3S" gives 3000 ms and "P2D" gives two days.
		if (duration == null || !duration.matches("P\\d+[SD]")) {
			return fallback;
		}
		long n = Long.parseLong(duration.substring(1, duration.length() - 1));
		return duration.endsWith("D") ? n * DateUtils.DAY_IN_MILLIS : n * 1000;
	}

	/**
	 * Matching is by prefix on the upper-cased line, while values are taken from the original line
	 * so their case is kept. A null event, meaning a line outside any VEVENT, is ignored.
	 * Exceptions raised here, such as a failed number or substring, reach readEvents, which logs
	 * them and moves on.
	 */
	private void parseEventLine(CalendarEvent event, String line) {
		if (event != null){
			String lineUpperCase = line.toUpperCase();
			if (lineUpperCase.startsWith("SUMMARY")){
				event.title = valueAfterColon(line);
			} else if (lineUpperCase.startsWith("ORGANIZER")){
				// The value of "ORGANIZER:MAILTO:x" is "MAILTO:x", because only the first colon is
				// consumed, so the scheme is stripped here.
				event.organizer = valueAfterColon(line).replaceFirst("(?i)^MAILTO:", "");
			} else if (lineUpperCase.startsWith("DESCRIPTION")){
				event.description = valueAfterColon(line);
			} else if (lineUpperCase.startsWith("LOCATION")){
				event.eventLocation = valueAfterColon(line);
			} else if (lineUpperCase.startsWith("RRULE")){
				event.recurrenceRule = valueAfterColon(line);
			} else if (lineUpperCase.startsWith("UID")){
				event.syncId = valueAfterColon(line);
			} else if ( lineUpperCase.startsWith("DTSTART") ||  lineUpperCase.startsWith("DTEND") ){
				boolean isStartLine = lineUpperCase.startsWith("DTSTART");
				
				Date date;
				String valueTime;
				int pos;
				
				pos = lineUpperCase.indexOf("VALUE=DATE-TIME");
				if (pos >=0 ){
					// "VALUE=DATE-TIME" is 15 characters; adding 16 also skips the colon after it.
					pos = pos+16; //DATE-TIME
					valueTime = line.substring(pos, line.length());
					date = DateFormatter.parseUtcDateTime(valueTime);
					if (date != null){
						if (isStartLine){
							event.startTime = date.getTime();
						} else {
							event.endTime = date.getTime();
						}
						return;  
					}
				} 
					
				pos = lineUpperCase.indexOf("VALUE=DATE");
				// Plain VALUE=DATE only. A DATE-TIME line whose parse failed above also reaches
				// this test and must not be taken for a date.
				if (pos >=0 && !lineUpperCase.startsWith("VALUE=DATE-TIME", pos)){
					event.allDay = 1;
					// "VALUE=DATE" is 10 characters, so adding 11 also skips the colon. allDay is
					// set before the parse is tried.
					pos = pos+11; //VALUE=DATE
					valueTime = line.substring(pos, line.length());
					date = DateFormatter.parseCompactDate(valueTime);  
					// The parsed date is taken as midnight in the device zone and stored in UTC;
					// export shifts it back with utcToZone.
					long dateInUtc = TimeUtils.zoneToUtc(date.getTime(), Time.getCurrentTimezone());
					if (date != null){
						if (isStartLine){
							event.startTime = dateInUtc;
						} else {
							event.endTime = dateInUtc;
						}
						return;  
					}
				} 


				// pos + 5 skips "TZID=". The zone name runs to the next colon, and the value after
				// it is a wall clock of that zone. The zone is kept even if the date fails to parse.
				pos = lineUpperCase.indexOf("TZID");
				if (pos >= 0){
					int tzColonPos = lineUpperCase.indexOf(":", pos + 1);
					if (tzColonPos >=0){
						String eventTimezone = line.substring(pos + 5 , tzColonPos);
					
						valueTime = line.substring(tzColonPos + 1 , line.length());
						date = DateFormatter.parseCompactDateTime(valueTime); 
						if (date != null){
							date = new Date(TimeUtils.utcToZone(TimeUtils.zoneToUtc(date.getTime(), Time.getCurrentTimezone()), eventTimezone));
							if (isStartLine){
								event.startTime = date.getTime();
							} else {
								event.endTime = date.getTime(); 
							}
						}
						event.timeZone = eventTimezone;
						return;
					}			
				}
					
				// Fallback order for a bare value: a trailing Z means UTC, more than 8 characters
				// means a compact date-time, and anything else is tried as a compact date. An
				// empty value throws on the substring, and the throw is logged by readEvents.
				String value = valueAfterColon(line);
				String lastChar = value.substring(value.length()-1, value.length());
				if (lastChar.equalsIgnoreCase("Z")){
					date = DateFormatter.parseUtcDateTime(value);
					if (date != null){
						if (isStartLine){
							event.startTime = date.getTime();
						} else {
							event.endTime = date.getTime(); 
						}
						return;
					}
				} 

				if ( value.length() > 8){
					date = DateFormatter.parseCompactDateTime(value);
					if (date != null){
						if (isStartLine){
							event.startTime = date.getTime();
						} else {
							event.endTime = date.getTime(); 
						}
						return;
					}
				}

				date = DateFormatter.parseCompactDate(value); 
				if (date != null){
					if (isStartLine){
						event.startTime = date.getTime();
					} else {
						event.endTime = date.getTime();
					}
				} 
			} else if ( lineUpperCase.startsWith("DTSTAMP") ){
			} else if ( lineUpperCase.startsWith("SEQUENCE") ){
			} else if ( lineUpperCase.startsWith("CREATED")){
			} else if ( lineUpperCase.startsWith("LAST-MODIFIED")){
			} else if ( lineUpperCase.startsWith("STATUS")){
			} else if ( lineUpperCase.startsWith("TRANSP")){
			}
		} 
	}
	
	/**
	 * Reads only negative triggers beginning "TRIGGER:-P". Index 9 is the P, so
	 * "TRIGGER:-P0DT0H15M0S" leaves "P0DT0H15M0S": 0 days, 0 hours and 15 minutes. "-P1D" gives
	 * 1440, and "-PT30M" gives 30 through the T-to-M branch. The total in minutes goes into
	 * reminder.month.
	 */
	private void parseAlarmLine(EventCounts reminder, String line) {
		if (reminder != null){
			String lineUpperCase = line.toUpperCase();
			if (lineUpperCase.startsWith("TRIGGER:-P")){
			
				String upperLine = lineUpperCase.substring(9, line.length()).toUpperCase();
				
				int pos;
				int days = 0;
				int hours = 0;
				int minutes = 0;
				
				pos = upperLine.indexOf("D");
				int posP = upperLine.indexOf("P");
				if (pos >=0 && posP >=0){
					days = Integer.valueOf( upperLine.substring(posP + 1, pos));
				}
				
				pos = upperLine.indexOf("H");
			 	int posT = upperLine.indexOf("T");
				if (pos >=0 && posT >=0){
					hours = Integer.valueOf( upperLine.substring(posT + 1, pos));
				}
				
				// Minutes are read between H and M first, then between T and M when there is no H,
				// then between P and M.
				pos = upperLine.indexOf("M");
				posT = upperLine.indexOf("H");
				if (pos >=0 && posT >=0){
					minutes = Integer.valueOf( upperLine.substring(posT + 1, pos));
				} else {
					pos = upperLine.indexOf("M");
					posT = upperLine.indexOf("T");
					if (pos >=0 && posT >=0){
						minutes = Integer.valueOf( upperLine.substring(posT + 1, pos));
					} else {
						pos = upperLine.indexOf("M");
						posP = upperLine.indexOf("P");
						if (pos >=0 && posP >=0){
							minutes = Integer.valueOf( upperLine.substring(posP + 1, pos));
						}
					}
				}
				
				reminder.month = days * 24 * 60 + hours * 60 + minutes;
			} else if (lineUpperCase.startsWith("DESCRIPTION")){
			} else if (lineUpperCase.startsWith("ACTION")){
			}
		}
	}

	/**
	 * Must run after storeEvents, so that event.id holds the inserted row id. That id goes into
	 * reminder.year before the insert. An event with no alarm under its UID gets no reminder.
	 */
	private void linkReminders(ArrayList<CalendarEvent> events, HashMap<String, EventCounts> reminders) {
		if (events != null && reminders != null){
			CalendarDataStore dataSource = CalendarRepositoryHolder.getDataSource();
			for(CalendarEvent event : events){
				EventCounts reminder = reminders.get(event.syncId);
				if (reminder != null){
					reminder.year = event.id; //EVENT_ID
					dataSource.insertReminder(reminder);
				}
			}
		}
	}

	/**
	 * The name joins the calendar name, the local date as year, zero-padded month and day
	 * (Calendar.MONTH counts from 0, hence +1), and the hour and minute. Two exports in the same
	 * minute share a name, and FileWriter truncates an existing file. On IOException it returns
	 * null and leaves the export fields unchanged.
	 */
	private FileWriter openExportWriter(int calendarId) {
		FileWriter writer = null;
		try {
			String calendarName = CalendarRepositoryHolder.getDataSource().getCalendarName(calendarId); 
			
			String exportDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/GuruCalendar/";
			
			Calendar calendar = Calendar.getInstance();
		    String date =  "" + calendar.get(Calendar.YEAR) + 
		    		String.format("%02d", calendar.get(Calendar.MONTH) +1 )+
		    		String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH));
		    String time = String.format("%02d", calendar.get(Calendar.HOUR_OF_DAY)) +
		    		String.format("%02d", calendar.get(Calendar.MINUTE));
		    
			String exportFileName = "GuruCalendarBackup" + "_" + calendarName + "_" + date + "_" + time + ".ics";

			writer = new FileWriter(new File(exportDir, exportFileName));
			
			this.exportDir = exportDir;
			this.exportFileName = exportFileName;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return writer;
	}
	
	/**
	 * readingEvent turns false at BEGIN:VALARM and turns true again only at the next BEGIN:VEVENT.
	 * Event lines placed after an alarm block are therefore not read, and UID must come before the
	 * alarm, since the alarm is stored under event.syncId at END:VALARM. writeEvent writes in that
	 * order. Marker lines also pass to the parsers, where no prefix matches.
	 */
	private ArrayList<CalendarEvent> readEvents(ArrayList<CalendarEvent> events, HashMap<String, EventCounts> reminders ) {
		try {
			String line;
			CalendarEvent event = null;
			EventCounts reminder = null;
			boolean readingEvent = true;
			while ((line = readLine()) != null) {
				if ("BEGIN:VEVENT".equalsIgnoreCase(line)){
					event = new CalendarEvent();
					readingEvent = true;
				} else if ("END:VEVENT".equalsIgnoreCase(line)){
					events.add(event);
					event = null;
				} else if ("BEGIN:VALARM".equalsIgnoreCase(line)){
					reminder = new EventCounts();
					reminder.day = ReminderColumns.METHOD_ALERT; 
					readingEvent = false;
				} else if ("END:VALARM".equalsIgnoreCase(line)){
					if (event != null){
						reminders.put(event.syncId, reminder);
					}
					reminder = null;
				} 
				
				if (readingEvent){
					try { 
						parseEventLine(event, line);
					} catch (Exception e) {
						// One bad line is logged and parsing continues with the next line.
						Log.e("ICSHelper", "[Event ID: "+ event.id + "] parsing error in line [" + line + "]");
					}
				} else {
					try {
						parseAlarmLine(reminder, line);
					} catch (Exception e) {
						Log.e("ICSHelper", "[Reminder EVENT_ID: "+ reminder.year + "] parsing error in line [" + line + "]");
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}		
		return events;
	}

	/*
	"BEGIN:VALARM" CRLF
	 "DESCRIPTION:" text CRLF
	 "ACTION:DISPLAY" CRLF
	 "TRIGGER:-P0DT0H" MINUTES "M0S" CRLF
	"END:VALARM"
	*/
	private void writeAlarm(CalendarEvent event) {
		// Only the first stored reminder is exported. A positive value such as 90 becomes
		// "-P0DT0H90M0S", which parseAlarmLine reads back as 90; zero or less becomes "-P0D",
		// which reads back as 0.
		ArrayList<EventCounts> reminders =  CalendarRepositoryHolder.getDataSource().getReminders(event.id);
		if (reminders.size() != 0){
			EventCounts reminder = reminders.get(0);
			writeLine("BEGIN:VALARM");
			writeLine("DESCRIPTION:This is an event reminder");
			writeLine("ACTION:DISPLAY");
			
			String trigger;
			if (reminder.month > 0){
				trigger = "-P0DT0H" + reminder.month + "M0S";
			} else {
				trigger = "-P0D";
			}
			writeLine("TRIGGER:" + trigger );
			
			writeLine("END:VALARM");
		}
	}

	/**
	 * Uses CRLF endings, matching what readLine splits on. A failed write is logged and later
	 * lines are still attempted.
	 */
	private void writeLine(String line) {
		try {
			writer.write(line + "\r\n"); 
		} catch (IOException e) {
			Log.e("Exception", "File write failed: " + e.toString());
		}
	}

	private void writeCalendarHeader() {
		writeLine("BEGIN:VCALENDAR");
		writeLine("PRODID:-//GURUCALENDAR//APPMAKER//");
		writeLine("VERSION:2.0");
		writeLine("CALSCALE:GREGORIAN"); 
		writeLine("METHOD:PUBLISH");
	}
	
	private void writeCalendarFooter(){
		writeLine("END:VCALENDAR");
	}
	
	
	
	private void ensureExportDir() {
		if (UiUtils.isExternalStorageWritable()) {
		    File appDirectory = new File( Environment.getExternalStorageDirectory() , "GuruCalendar" );
		    if (!appDirectory.exists()) {
				appDirectory.mkdirs();
			}
		}
	}
	


	private void closeWriter(){
		try { 
			writer.flush();
			writer.close();
		} catch (IOException e) {
			e.printStackTrace(); 
		}	
	}
	/**
	 * Only CR followed by LF ends a line, so a bare LF stays inside the line text. At end of input
	 * it returns null, and any characters after the last CRLF are not returned.
	 */
	private String readLine() throws IOException{
		String line = null;
		StringBuilder sb = new StringBuilder();
		int c;
		do {
			c = reader.read();
			if (c<0){
				return line; //EOF
			} else if (c==13){ 
				int c2 = reader.read();
				if (c2==10){
					return sb.toString();
				}
				sb.append((char)c);
				sb.append((char)c2);
				continue;
			}
				
			sb.append((char)c);
		} while (c>=0);

		return line;
	}
	
	private void closeReader(){
		try {
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	
    /**
     * Returns the number of events inserted, or 0 when the file cannot be opened. The events are
     * stored before linkReminders runs, because the reminders need the new ids.
     */
    public int importFile(int calendarId, String dir, String filename){
    	int cnt = 0;

    	reader = openReader(dir, filename);
    	if (reader == null){
    		return cnt;
    	}
    	
    	ArrayList<CalendarEvent> events = new ArrayList<CalendarEvent>();
    	HashMap<String, EventCounts> reminders = new HashMap<String, EventCounts>();
    	
    	readEvents(events, reminders);
    	
    	cnt = storeEvents(calendarId, events);
    	
    	linkReminders(events, reminders);
    	
    	closeReader();
    	
    	return cnt;
    }
	
	public void exportCalendar(int calendarId){
		ensureExportDir();
		// ensureExportDir must run first so that the folder exists for FileWriter. A null writer
		// means nothing is written.
		writer = openExportWriter( calendarId);
		if (writer == null){
			return;
		}
			
		writeCalendarHeader();
		ArrayList<CalendarEvent> events = CalendarRepositoryHolder.getDataSource().getEventsForCalendar(calendarId);
		for (CalendarEvent event : events){
			writeEvent(event);
		}
		writeCalendarFooter();
		closeWriter();
	}

	public String getExportDir() {
		return exportDir;
	}

	public String getExportFileName() {
		return exportFileName;
	}
}
