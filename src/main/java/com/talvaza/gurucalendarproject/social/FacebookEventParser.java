package com.talvaza.gurucalendarproject.social;

import android.text.format.DateUtils;
import android.util.Log;

import com.talvaza.gurucalendarproject.event.CalendarEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns the rows of an FQL answer ({"data":[...]}) into calendar events. Sync type 0 reads
 * friends' birthdays (uid, name, birthday_date) as yearly all-day events whose organizer is the
 * friend's uid with the "!FB! " badge; sync type 1 reads Facebook events (name, location,
 * description, start_time, end_time, host). Rows without a usable date are skipped, and any other
 * sync type gives an empty list.
 */
public class FacebookEventParser {
	// A birthday without a year starts in this leap year, so 02/29 is valid and the start time
	// stays the same on every sync (CalendarManager's duplicate check compares it).
	private static final int NO_YEAR = 2000;

	private static FacebookEventParser instance = null;

	public static FacebookEventParser getInstance() {
		if (instance == null) {
			instance = new FacebookEventParser();
		}
		return instance;
	}

	public List<CalendarEvent> parseItems(JSONObject result, int syncType) {
		List<CalendarEvent> events = new ArrayList<CalendarEvent>();
		JSONArray rows = result.optJSONArray("data");
		if (rows == null) {
			return events;
		}
		for (int i = 0; i < rows.length(); i++) {
			JSONObject row = rows.optJSONObject(i);
			if (row == null) {
				continue;
			}
			CalendarEvent event = null;
			if (syncType == 0) {
				event = parseBirthday(row);
			} else if (syncType == 1) {
				event = parseEvent(row);
			}
			if (event != null) {
				events.add(event);
			}
		}
		return events;
	}

	/**
	 * birthday_date is "MM/DD/YYYY" or "MM/DD".
	 */
	private CalendarEvent parseBirthday(JSONObject row) {
		String[] parts = row.optString("birthday_date", "").split("/");
		if (parts.length < 2) {
			return null;
		}
		Calendar day = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		day.clear();
		try {
			int year = (parts.length > 2) ? Integer.parseInt(parts[2]) : NO_YEAR;
			day.set(year, Integer.parseInt(parts[0]) - 1, Integer.parseInt(parts[1]));
		} catch (NumberFormatException e) {
			return null;
		}
		CalendarEvent event = new CalendarEvent();
		event.title = row.optString("name");
		event.organizer = "!FB! " + row.optString("uid");
		// All-day events are kept at UTC midnight.
		event.allDay = 1;
		event.timeZone = "UTC";
		event.startTime = day.getTimeInMillis();
		event.endTime = event.startTime + DateUtils.DAY_IN_MILLIS;
		event.duration = "P1D";
		event.recurrenceRule = "FREQ=YEARLY";
		return event;
	}

	private CalendarEvent parseEvent(JSONObject row) {
		CalendarEvent event = new CalendarEvent();
		String start = row.optString("start_time", "");
		// A date without a time is an all-day event.
		event.allDay = (!(row.opt("start_time") instanceof Number) && start.length() == 10) ? 1 : 0;
		event.timeZone = (event.allDay == 1) ? "UTC" : TimeZone.getDefault().getID();
		try {
			event.startTime = parseTime(row, "start_time");
			long length = (event.allDay == 1) ? DateUtils.DAY_IN_MILLIS : DateUtils.HOUR_IN_MILLIS;
			event.endTime = row.isNull("end_time") || row.optString("end_time").length() == 0
					? event.startTime + length : parseTime(row, "end_time");
		} catch (ParseException e) {
			Log.w("FacebookEventParser", "bad event time: " + row);
			return null;
		}
		event.title = row.optString("name");
		event.eventLocation = row.optString("location", null);
		event.description = row.optString("description", null);
		event.organizer = row.optString("host", null);
		return event;
	}

	/**
	 * Reads Unix seconds, or ISO 8601 text: "2013-05-04" (UTC midnight), "2013-05-04T19:00:00"
	 * (local time) or "2013-05-04T19:00:00-0700".
	 */
	private long parseTime(JSONObject row, String key) throws ParseException {
		Object value = row.opt(key);
		if (value instanceof Number) {
			return ((Number) value).longValue() * 1000;
		}
		String text = String.valueOf(value);
		SimpleDateFormat format;
		if (text.length() == 10) {
			format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
			format.setTimeZone(TimeZone.getTimeZone("UTC"));
		} else if (text.length() == 19) {
			format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
		} else {
			format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
		}
		return format.parse(text).getTime();
	}
}
