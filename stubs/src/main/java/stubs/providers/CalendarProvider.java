/*
 * Stand-in for Android's Calendar Provider (content://com.android.calendar), which Robolectric
 * lacks. A small SQLite-backed ContentProvider doing the work the app asks of the real one:
 * calendars, events (with exception rows), reminders, attendees and calendar alerts, and the
 * Instances tables, whose rows come from expanding each event's rrule / rdate / exrule / exdate
 * through the served org.dmfs:lib-recur. Not part of the app: StandInProviders registers it with
 * Robolectric for the start and the tests.
 */
package stubs.providers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import org.dmfs.rfc5545.DateTime;
import org.dmfs.rfc5545.recur.RecurrenceRule;
import org.dmfs.rfc5545.recur.RecurrenceRuleIterator;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.Time;

public class CalendarProvider extends ContentProvider {
	public static final String AUTHORITY = "com.android.calendar";

	/** Expansion stops after this many occurrences of one event in a range, as an open rule never ends. */
	private static final int MAX_OCCURRENCES = 2000;

	private static final String EVENT_COLUMNS = "_id INTEGER PRIMARY KEY AUTOINCREMENT, calendar_id INTEGER, "
			+ "organizer TEXT, title TEXT, eventLocation TEXT, description TEXT, dtstart INTEGER, dtend INTEGER, "
			+ "eventTimezone TEXT, eventEndTimezone TEXT, duration TEXT, allDay INTEGER NOT NULL DEFAULT 0, "
			+ "rrule TEXT, rdate TEXT, exrule TEXT, exdate TEXT, original_id INTEGER, original_sync_id TEXT, "
			+ "originalInstanceTime INTEGER, originalAllDay INTEGER, accessLevel INTEGER NOT NULL DEFAULT 0, "
			+ "availability INTEGER NOT NULL DEFAULT 0, guestsCanModify INTEGER NOT NULL DEFAULT 0, "
			+ "guestsCanInviteOthers INTEGER NOT NULL DEFAULT 1, guestsCanSeeGuests INTEGER NOT NULL DEFAULT 1, "
			+ "hasAlarm INTEGER NOT NULL DEFAULT 0, hasAttendeeData INTEGER NOT NULL DEFAULT 0, "
			+ "eventStatus INTEGER, eventColor INTEGER, _sync_id TEXT, dirty INTEGER NOT NULL DEFAULT 0, "
			+ "deleted INTEGER NOT NULL DEFAULT 0, lastDate INTEGER";

	private static final String CALENDAR_COLUMNS = "_id INTEGER PRIMARY KEY AUTOINCREMENT, account_name TEXT, "
			+ "account_type TEXT, name TEXT, calendar_displayName TEXT, calendar_color INTEGER, "
			+ "calendar_access_level INTEGER NOT NULL DEFAULT 700, ownerAccount TEXT, visible INTEGER NOT NULL DEFAULT 1, "
			+ "sync_events INTEGER NOT NULL DEFAULT 1, calendar_location TEXT, calendar_timezone TEXT, "
			+ "isPrimary INTEGER, deleted INTEGER NOT NULL DEFAULT 0, dirty INTEGER NOT NULL DEFAULT 0";

	private SQLiteOpenHelper helper;

	@Override
	public boolean onCreate() {
		// With a null database name SQLiteOpenHelper opens an in-memory database. All rows
		// therefore last only as long as this provider object, whereas the platform's Calendar
		// Provider keeps its data in a database file.
		helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE Calendars (" + CALENDAR_COLUMNS + ")");
				db.execSQL("CREATE TABLE Events (" + EVENT_COLUMNS + ")");
				db.execSQL("CREATE TABLE Reminders (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_id INTEGER, "
						+ "minutes INTEGER, method INTEGER NOT NULL DEFAULT 0)");
				db.execSQL("CREATE TABLE Attendees (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_id INTEGER, "
						+ "attendeeName TEXT, attendeeEmail TEXT, attendeeStatus INTEGER, attendeeRelationship INTEGER, "
						+ "attendeeType INTEGER, attendeeIdentity TEXT, attendeeIdNamespace TEXT)");
				db.execSQL("CREATE TABLE CalendarAlerts (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_id INTEGER, "
						+ "begin INTEGER, \"end\" INTEGER, alarmTime INTEGER, creationTime INTEGER, receivedTime INTEGER, "
						+ "notifyTime INTEGER, state INTEGER, minutes INTEGER)");
				db.execSQL("CREATE TABLE Instances (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_id INTEGER, "
						+ "begin INTEGER, \"end\" INTEGER, startDay INTEGER, endDay INTEGER, startMinute INTEGER, "
						+ "endMinute INTEGER, UNIQUE (event_id, begin))");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	private SQLiteDatabase db() {
		return helper.getWritableDatabase();
	}

	/** The table a uri names, and the row id it ends in (or -1). */
	private static String table(Uri uri) {
		List<String> p = uri.getPathSegments();
		String first = p.isEmpty() ? "" : p.get(0);
		if ("calendars".equals(first)) return "Calendars";
		if ("events".equals(first)) return "Events";
		if ("reminders".equals(first)) return "Reminders";
		if ("attendees".equals(first)) return "Attendees";
		if ("calendar_alerts".equals(first)) return "CalendarAlerts";
		// This table name is also returned for insert, update and delete, so those calls write the
		// cached Instances rows directly. The platform provider refuses writes to instances uris
		// with UnsupportedOperationException.
		if ("instances".equals(first)) return "Instances";
		throw new IllegalArgumentException("Unknown uri " + uri);
	}

	private static long rowId(Uri uri) {
		List<String> p = uri.getPathSegments();
		if (p.size() == 2 && !"instances".equals(p.get(0))) {
			try {
				return Long.parseLong(p.get(1));
			} catch (NumberFormatException e) {
			}
		}
		return -1;
	}

	private static String withId(String selection, long id) {
		if (id < 0) return selection;
		return TextUtils.isEmpty(selection) ? "_id=" + id : "_id=" + id + " AND (" + selection + ")";
	}

	private static boolean asSyncAdapter(Uri uri) {
		return "true".equals(uri.getQueryParameter("caller_is_syncadapter"));
	}

	/** Columns of a table, so that a value under a column the table lacks is added as a column. */
	private Set<String> columns(SQLiteDatabase db, String table) {
		Set<String> names = new HashSet<String>();
		Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null);
		while (c.moveToNext()) {
			names.add(c.getString(1));
		}
		c.close();
		return names;
	}

	private void addMissingColumns(SQLiteDatabase db, String table, ContentValues values) {
		Set<String> have = columns(db, table);
		for (String key : values.keySet()) {
			if (!have.contains(key)) {
				db.execSQL("ALTER TABLE " + table + " ADD COLUMN \"" + key + "\"");
			}
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues initial) {
		String table = table(uri);
		ContentValues values = new ContentValues(initial);
		SQLiteDatabase db = db();
		if ("Calendars".equals(table) && !values.containsKey("account_name")) {
			values.put("account_name", uri.getQueryParameter("account_name"));
			values.put("account_type", uri.getQueryParameter("account_type"));
		}
		if ("Events".equals(table) && !asSyncAdapter(uri)) {
			values.put("dirty", 1);
		}
		// Here any key becomes a new column and the write goes through. The platform provider
		// fails on a column its tables lack. It also refuses writes to sync columns such as
		// _sync_id or dirty from a caller that is not a sync adapter.
		addMissingColumns(db, table, values);
		// Event values are stored without checks. The platform provider throws
		// IllegalArgumentException for a new event that lacks calendar_id, dtstart or
		// eventTimezone.
		long id = db.insert(table, null, values);
		if ("Events".equals(table)) {
			forgetInstances(db, id);
		} else if ("Reminders".equals(table)) {
			db.execSQL("UPDATE Events SET hasAlarm=1 WHERE _id=?", new Object[] { values.getAsLong("event_id") });
		} else if ("Attendees".equals(table)) {
			db.execSQL("UPDATE Events SET hasAttendeeData=1 WHERE _id=?", new Object[] { values.getAsLong("event_id") });
		}
		notifyChange(uri);
		return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		String table = table(uri);
		SQLiteDatabase db = db();
		addMissingColumns(db, table, values);
		String where = withId(selection, rowId(uri));
		List<Long> events = "Events".equals(table) ? ids(db, table, where, selectionArgs) : null;
		// Unlike insert, this sets no dirty flag for a caller that is not a sync adapter. The
		// platform provider marks events updated by such a caller as dirty.
		int count = db.update(table, values, where, selectionArgs);
		if (events != null) {
			for (long id : events) {
				forgetInstances(db, id);
			}
		}
		notifyChange(uri);
		return count;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		String table = table(uri);
		SQLiteDatabase db = db();
		String where = withId(selection, rowId(uri));
		int count;
		if ("Calendars".equals(table)) {
			List<Long> calendars = ids(db, table, where, selectionArgs);
			count = db.delete(table, where, selectionArgs);
			for (long calendarId : calendars) {
				for (long eventId : ids(db, "Events", "calendar_id=" + calendarId, null)) {
					deleteEventRow(db, eventId);
				}
			}
		} else if ("Events".equals(table)) {
			List<Long> events = ids(db, table, where, selectionArgs);
			for (long eventId : events) {
				if (asSyncAdapter(uri)) {
					deleteEventRow(db, eventId);
				} else {
					// This marks the event even when it has no _sync_id. The platform provider
					// deletes a never-synced event's row at once and only marks events that have a
					// _sync_id.
					db.execSQL("UPDATE Events SET deleted=1, dirty=1 WHERE _id=?", new Object[] { eventId });
					forgetInstances(db, eventId);
				}
			}
			count = events.size();
		} else {
			count = db.delete(table, where, selectionArgs);
		}
		notifyChange(uri);
		return count;
	}

	private void deleteEventRow(SQLiteDatabase db, long eventId) {
		forgetInstances(db, eventId);
		String[] args = new String[] { String.valueOf(eventId) };
		db.delete("Reminders", "event_id=?", args);
		db.delete("Attendees", "event_id=?", args);
		db.delete("CalendarAlerts", "event_id=?", args);
		db.delete("Events", "_id=?", args);
	}

	/** Drops the cached instances of an event and of the series it is an exception to. */
	private void forgetInstances(SQLiteDatabase db, long eventId) {
		Cursor c = db.rawQuery("SELECT original_id, original_sync_id, calendar_id FROM Events WHERE _id=?",
				new String[] { String.valueOf(eventId) });
		if (c.moveToFirst()) {
			if (!c.isNull(0)) {
				db.delete("Instances", "event_id=?", new String[] { c.getString(0) });
			}
			if (!c.isNull(1)) {
				db.execSQL("DELETE FROM Instances WHERE event_id IN (SELECT _id FROM Events WHERE _sync_id=? AND calendar_id=?)",
						new Object[] { c.getString(1), c.getLong(2) });
			}
		}
		c.close();
		db.delete("Instances", "event_id=?", new String[] { String.valueOf(eventId) });
	}

	private List<Long> ids(SQLiteDatabase db, String table, String where, String[] args) {
		List<Long> ids = new ArrayList<Long>();
		Cursor c = db.query(table, new String[] { "_id" }, where, args, null, null, null);
		while (c.moveToNext()) {
			ids.add(c.getLong(0));
		}
		c.close();
		return ids;
	}

	private void notifyChange(Uri uri) {
		getContext().getContentResolver().notifyChange(Uri.parse("content://" + AUTHORITY), null);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		String table = table(uri);
		SQLiteDatabase db = db();
		String where = withId(selection, rowId(uri));
		if ("Instances".equals(table)) {
			return queryInstances(db, uri, projection, selection, selectionArgs, sortOrder);
		}
		String from = table;
		if ("Events".equals(table)) {
			from = "(" + eventsView(db) + ") AS Events";
		}
		String sql = "SELECT " + select(projection) + " FROM " + from
				+ (TextUtils.isEmpty(where) ? "" : " WHERE " + where)
				+ (TextUtils.isEmpty(sortOrder) ? "" : " ORDER BY " + sortOrder);
		Cursor c = db.rawQuery(sql, selectionArgs);
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	private static String select(String[] projection) {
		return projection == null || projection.length == 0 ? "*" : TextUtils.join(", ", projection);
	}

	/** Every event column, then the calendar's columns that an event row shows beside its own. */
	private String eventsView(SQLiteDatabase db) {
		Set<String> eventColumns = columns(db, "Events");
		StringBuilder sql = new StringBuilder("SELECT Events.*");
		for (String name : columns(db, "Calendars")) {
			if (!eventColumns.contains(name) && !"name".equals(name)) {
				sql.append(", Calendars.\"").append(name).append("\" AS \"").append(name).append('"');
			}
		}
		sql.append(" FROM Events JOIN Calendars ON Events.calendar_id = Calendars._id");
		return sql.toString();
	}

	private Cursor queryInstances(SQLiteDatabase db, Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		List<String> p = uri.getPathSegments();
		if (p.size() < 4) {
			throw new IllegalArgumentException("Instances need a range: " + uri);
		}
		boolean byDay = "whenbyday".equals(p.get(1));
		long first = Long.parseLong(p.get(2));
		long last = Long.parseLong(p.get(3));
		long begin, end;
		if (byDay) {
			// a day more on each side, as an all-day instance is placed in UTC
			begin = julianDayToMillis((int) first - 1);
			end = julianDayToMillis((int) last + 2);
		} else {
			begin = first;
			end = last;
		}
		expand(db, begin, end);

		Set<String> eventColumns = columns(db, "Events");
		StringBuilder view = new StringBuilder("SELECT Instances._id AS _id, Instances.event_id AS event_id, "
				+ "Instances.begin AS begin, Instances.\"end\" AS \"end\", Instances.startDay AS startDay, "
				+ "Instances.endDay AS endDay, Instances.startMinute AS startMinute, Instances.endMinute AS endMinute");
		for (String name : eventColumns) {
			if (!"_id".equals(name)) {
				view.append(", Events.\"").append(name).append("\" AS \"").append(name).append('"');
			}
		}
		for (String name : columns(db, "Calendars")) {
			if (!eventColumns.contains(name) && !"name".equals(name)) {
				view.append(", Calendars.\"").append(name).append("\" AS \"").append(name).append('"');
			}
		}
		view.append(" FROM Instances JOIN Events ON Instances.event_id = Events._id"
				+ " JOIN Calendars ON Events.calendar_id = Calendars._id WHERE Events.deleted = 0");
		String range = byDay ? "startDay <= " + last + " AND endDay >= " + first
				: "begin <= " + end + " AND \"end\" >= " + begin;
		String sql = "SELECT " + select(projection) + " FROM (" + view + ") AS Instances WHERE " + range
				+ (TextUtils.isEmpty(selection) ? "" : " AND (" + selection + ")")
				+ (TextUtils.isEmpty(sortOrder) ? "" : " ORDER BY " + sortOrder);
		Cursor c = db.rawQuery(sql, selectionArgs);
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	/** Makes sure every occurrence between begin and end has its row in Instances. */
	private void expand(SQLiteDatabase db, long begin, long end) {
		Cursor c = db.rawQuery("SELECT _id, dtstart, dtend, duration, allDay, eventTimezone, rrule, rdate, exrule, exdate, "
				+ "_sync_id, calendar_id, original_id, original_sync_id, eventStatus FROM Events WHERE deleted = 0", null);
		List<Object[]> rows = new ArrayList<Object[]>();
		while (c.moveToNext()) {
			rows.add(new Object[] { c.getLong(0), c.isNull(1) ? null : c.getLong(1), c.isNull(2) ? null : c.getLong(2),
					c.getString(3), c.getInt(4), c.getString(5), c.getString(6), c.getString(7), c.getString(8),
					c.getString(9), c.getString(10), c.getLong(11), c.isNull(12) ? null : c.getLong(12), c.getString(13),
					c.isNull(14) ? 0 : c.getInt(14) });
		}
		c.close();
		for (Object[] row : rows) {
			if (row[1] == null || ((Integer) row[14]) == 2) {
				continue; // no start, or a cancelled occurrence: no instance
			}
			long id = (Long) row[0];
			long dtstart = (Long) row[1];
			boolean allDay = ((Integer) row[4]) != 0;
			TimeZone zone = allDay || row[5] == null ? (allDay ? DateTime.UTC : TimeZone.getDefault())
					: TimeZone.getTimeZone((String) row[5]);
			long length = length(dtstart, (Long) row[2], (String) row[3]);
			String rrule = (String) row[6];
			String rdate = (String) row[7];
			List<Long> starts = new ArrayList<Long>();
			if (TextUtils.isEmpty(rrule) && TextUtils.isEmpty(rdate)) {
				starts.add(dtstart);
			} else {
				Set<Long> removed = new HashSet<Long>(exceptionsOf(db, id, (String) row[10], (Long) row[11]));
				removed.addAll(occurrences((String) row[8], null, dtstart, allDay, zone, begin - length, end));
				removed.addAll(dates((String) row[9], allDay, zone));
				Set<Long> all = new java.util.TreeSet<Long>(occurrences(rrule, rdate, dtstart, allDay, zone, begin - length, end));
				if (TextUtils.isEmpty(rrule)) {
					all.add(dtstart);
				}
				for (long start : all) {
					if (!removed.contains(start)) {
						starts.add(start);
					}
				}
			}
			for (long start : starts) {
				long stop = start + length;
				if (start > end || stop < begin) {
					continue;
				}
				ContentValues v = new ContentValues();
				v.put("event_id", id);
				v.put("begin", start);
				v.put("end", stop);
				TimeZone dayZone = allDay ? DateTime.UTC : TimeZone.getDefault();
				v.put("startDay", julianDay(start, dayZone));
				v.put("endDay", julianDay(Math.max(start, allDay ? stop - 1 : stop), dayZone));
				v.put("startMinute", minuteOfDay(start, dayZone));
				v.put("endMinute", minuteOfDay(stop, dayZone));
				db.insertWithOnConflict("Instances", null, v, SQLiteDatabase.CONFLICT_IGNORE);
			}
		}
	}

	/** The original start times of a series' exception rows: each replaces or removes one occurrence. */
	private List<Long> exceptionsOf(SQLiteDatabase db, long id, String syncId, long calendarId) {
		List<Long> times = new ArrayList<Long>();
		Cursor c = db.rawQuery("SELECT originalInstanceTime FROM Events WHERE originalInstanceTime IS NOT NULL AND deleted = 0 "
				+ "AND (original_id = ? OR (original_sync_id = ? AND calendar_id = ?))",
				new String[] { String.valueOf(id), syncId == null ? "" : syncId, String.valueOf(calendarId) });
		while (c.moveToNext()) {
			times.add(c.getLong(0));
		}
		c.close();
		return times;
	}

	/** Start times that a rule (and a list of dates) gives, from the start of the range (the rule's
	 * earlier occurrences skipped) to its end. */
	private static List<Long> occurrences(String rule, String rdate, long dtstart, boolean allDay, TimeZone zone, long from,
			long end) {
		List<Long> times = new ArrayList<Long>();
		if (!TextUtils.isEmpty(rule)) {
			try {
				DateTime start = new DateTime(zone, dtstart);
				// an UNTIL in UTC (as "from now on" writes it) needs an absolute start
				if (allDay && !rule.matches(".*UNTIL=[0-9T]+Z.*")) {
					start = start.toAllDay();
				}
				RecurrenceRuleIterator it = new RecurrenceRule(rule).iterator(start);
				it.fastForward(from);
				for (int n = 0; it.hasNext() && n < MAX_OCCURRENCES; n++) {
					long t = it.nextMillis();
					if (t > end) {
						break;
					}
					times.add(t);
				}
			} catch (Exception e) {
				times.add(dtstart);
			}
		}
		times.addAll(dates(rdate, allDay, zone));
		return times;
	}

	/** An RDATE / EXDATE list: "[TZID;]date,date,..." with dates such as 20240105, 20240105T100000 or ...Z. */
	private static List<Long> dates(String list, boolean allDay, TimeZone zone) {
		List<Long> times = new ArrayList<Long>();
		if (TextUtils.isEmpty(list)) {
			return times;
		}
		String values = list;
		int semicolon = list.indexOf(';');
		if (semicolon >= 0) {
			zone = TimeZone.getTimeZone(list.substring(0, semicolon));
			values = list.substring(semicolon + 1);
		}
		for (String value : values.split("[,\n]")) {
			value = value.trim();
			if (value.length() == 0) {
				continue;
			}
			DateTime d = value.endsWith("Z") ? DateTime.parse(value) : DateTime.parse(zone, value);
			times.add(d.getTimestamp());
		}
		return times;
	}

	/** An event's length: its end less its start, or its RFC 2445 duration such as P3600S, PT1H or P1D. */
	static long length(long dtstart, Long dtend, String duration) {
		if (!TextUtils.isEmpty(duration)) {
			long total = 0;
			long number = 0;
			for (char ch : duration.toCharArray()) {
				if (Character.isDigit(ch)) {
					number = number * 10 + (ch - '0');
					continue;
				}
				switch (ch) {
				case 'W': total += number * 7 * 86400000L; break;
				case 'D': total += number * 86400000L; break;
				case 'H': total += number * 3600000L; break;
				case 'M': total += number * 60000L; break;
				case 'S': total += number * 1000L; break;
				default: break;
				}
				number = 0;
			}
			return duration.startsWith("-") ? -total : total;
		}
		return dtend == null ? 0 : dtend - dtstart;
	}

	private static int julianDay(long millis, TimeZone zone) {
		long offset = zone.getOffset(millis) / 1000;
		return Time.getJulianDay(millis, offset);
	}

	private static long julianDayToMillis(int julianDay) {
		Time t = new Time();
		t.setJulianDay(julianDay);
		return t.toMillis(true);
	}

	private static int minuteOfDay(long millis, TimeZone zone) {
		long local = millis + zone.getOffset(millis);
		return (int) (((local % 86400000L) + 86400000L) % 86400000L / 60000L);
	}

	@Override
	public String getType(Uri uri) {
		// This gives null for every uri. The platform provider returns a MIME type for each of its
		// tables, such as vnd.android.cursor.item/event.
		return null;
	}
}
