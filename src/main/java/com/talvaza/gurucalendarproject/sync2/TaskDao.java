/*
 * Data-access layer for a task sync feature. It stores tasks, folders, contexts and per-account
 * sync watermarks in SQLite, and mirrors dated tasks into calendar events through CalendarManager
 * and CalendarDataStore. Every method synchronizes on CalendarDao.class, and each write opens the
 * helper's database and closes it again. Task time columns are stored in whole seconds: the
 * app-facing methods convert to and from the milliseconds held on ToodleDoData, while the
 * sync-facing writers store incoming values unscaled. The SYNC column drives the sync queries:
 * rows with SYNC=1 are sent, 2 means pending delete, 3 means pending upload, and most writes here
 * reset it to 0.
 */
package com.talvaza.gurucalendarproject.sync2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.util.Log;

import com.talvaza.gurucalendarproject.app.CalendarDataStore;
import com.talvaza.gurucalendarproject.app.CalendarManager;
import com.talvaza.gurucalendarproject.app.CalendarRepositoryHolder;
import com.talvaza.gurucalendarproject.event.CalendarEvent;
import com.talvaza.gurucalendarproject.database.CalendarDao;
import com.talvaza.gurucalendarproject.database.DbManager;
import com.talvaza.gurucalendarproject.util.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class TaskDao extends DbManager {
	/**
	 * Inserts a new task with an id one above the current maximum, converts millisecond fields to
	 * seconds, and returns that id. The maximum is read and the row inserted while holding the
	 * CalendarDao.class lock, so callers using that lock cannot pick the same id. The lock is
	 * reentrant, so locked methods calling each other do not block.
	 */
	public static int insertTask(final ToodleDoData todoData) {
		synchronized (CalendarDao.class) {
			ContentValues values = new ContentValues();

			int newId = 0;
			// MAX(id) is an aggregate, so the cursor has one row and the loop runs once: a maximum
			// of 41 gives 42. If the cursor yields no row, newId stays 0.
			Cursor c = getHelper().getReadableDatabase().rawQuery(
					"SELECT MAX(id) FROM TB_TASK;", null);
			if (c != null) {
				while (c.moveToNext()) {
					newId = c.getInt(0);
					newId++;
				}
				c.close();
			}

			values.put("id", newId);
			values.put("title", todoData.title);
			values.put("note", todoData.note);
			// ToodleDoData holds milliseconds and TB_TASK holds seconds, and integer division
			// drops the remainder. For example, 1500 ms is stored as 1, and queryTasks reads it
			// back as 1000.
			values.put("completed", todoData.completed / 1000);
			values.put("modified", todoData.modified / 1000);
			values.put("duedate", todoData.dueDate / 1000);
			values.put("startdate", todoData.startDate / 1000);
			values.put("priority", todoData.priority);
			values.put("star", todoData.star);
			values.put("remind", todoData.remind);

			values.put("folder", todoData.folder);
			values.put("context", todoData.context);
			values.put("duetime", todoData.dueTime / 1000);
			values.put("EVENTID", todoData.eventId);
			values.put("ALARMID", todoData.alarmId);

			values.put("DELETED", todoData.deleted);
			values.put("SYNC", todoData.sync);

			// A writable handle is opened just for the insert and closed at once, as in every
			// method here; no connection is kept between calls.
			SQLiteDatabase db = getHelper().getWritableDatabase();
			db.insert("TB_TASK", null, values);
			db.close();

			return newId;
		}
	}

	/**
	 * Loads the task through queryFirstTask and returns its title, or null when no row has that
	 * id.
	 */
	public static String getTaskTitle(int id) {
		synchronized (CalendarDao.class) {
			String sql = "SELECT id, title, note, completed, modified, duedate, startdate, priority, star, remind, tag, folder, context, goal, location, parent, children, ord, repeat, repeatfrom, duetime, EVENTID, ALARMID, DELETED, SYNC FROM TB_TASK WHERE id="
					+ id + ";";
			ToodleDoData data = queryFirstTask(sql);
			return data != null ? data.title : null;
		}
	}

	/**
	 * Returns non-deleted tasks whose due date lies within one UTC day, ordered by due date. When
	 * incompleteOnly is set, only tasks not yet completed are returned.
	 */
	public static ArrayList<ToodleDoData> getTasksForDay(final int julianDay,
			boolean incompleteOnly) {
		synchronized (CalendarDao.class) {
			// The Julian day is resolved in UTC, so the window runs from UTC midnight to UTC
			// midnight. For a day starting at 86,400,000 ms, the filter becomes duedate>=86400 AND
			// duedate<172800, because both bounds are divided by 1000 to match the stored seconds.
			Time dayStart = new Time("UTC");
			dayStart.setJulianDay(julianDay);
			long startTimeInMillis = dayStart.toMillis(true);
			long endTimeInMillis = startTimeInMillis + DateUtils.DAY_IN_MILLIS;

			String sql = "SELECT id, title, note, completed, modified, duedate, startdate, priority, star, remind, tag, folder, context, goal, location, parent, children, ord, repeat, repeatfrom, duetime, EVENTID, ALARMID, DELETED, SYNC FROM TB_TASK WHERE DELETED=0 AND duedate>="
					+ startTimeInMillis / 1000
					+ " AND duedate<"
					+ endTimeInMillis / 1000;

			// completed holds a completion time, and setTaskCompleted stores 0 for "not done", so
			// completed=0 keeps only open tasks.
			if (incompleteOnly) {
				sql += " AND completed=0";
			}

			sql += " ORDER BY duedate";
			return queryTasks(sql);
		}
	}

	/**
	 * Runs a caller-built SELECT and maps each row to a ToodleDoData by column position. The SQL
	 * must list the same 25 columns in the same order as the other task queries here; any other
	 * order silently fills the wrong fields. The result is an empty list, not null, when nothing
	 * matches.
	 */
	public static ArrayList<ToodleDoData> queryTasks(String sql) {
		synchronized (CalendarDao.class) {
			ArrayList<ToodleDoData> taskList = new ArrayList<ToodleDoData>();

			SQLiteDatabase db = getHelper().getReadableDatabase();
			Cursor c = db.rawQuery(sql, null);
			if (c != null) {
				while (c.moveToNext()) {
					ToodleDoData task = new ToodleDoData();

					task.id = c.getInt(0);
					task.title = c.getString(1);
					task.note = c.getString(2);
					// Stored seconds become milliseconds on the object, and modified, dueDate,
					// startDate and dueTime are scaled the same way. A stored 86400 becomes
					// 86,400,000.
					task.completed = c.getLong(3) * 1000;
					task.modified = c.getLong(4) * 1000;
					task.dueDate = c.getLong(5) * 1000;
					task.startDate = c.getLong(6) * 1000;
					task.priority = c.getInt(7);
					task.star = c.getInt(8);
					task.remind = c.getInt(9);
					task.tag = c.getString(10);
					task.folder = c.getInt(11);
					task.context = c.getInt(12);
					task.goal = c.getInt(13);
					task.location = c.getInt(14);
					task.parent = c.getInt(15);
					task.children = c.getInt(16);
					task.order = c.getInt(17);
					task.repeat = c.getString(18);
					task.repeatFrom = c.getInt(19);
					task.dueTime = c.getLong(20) * 1000;
					task.eventId = c.getInt(21);
					task.alarmId = c.getInt(22);
					task.deleted = c.getInt(23);
					task.sync = c.getInt(24);

					taskList.add(task);
				}
				c.close();
			}
			// The cursor is closed before the database, and the returned objects hold only copied
			// values.
			db.close();

			return taskList;
		}
	}

	/**
	 * Moves a task to another folder and stamps modified with the current epoch time in seconds.
	 * Setting a time zone on the Calendar does not change getTimeInMillis, which counts from the
	 * epoch.
	 */
	public static void moveTaskToFolder(int targetFolderId, int taskId) {
		synchronized (CalendarDao.class) {
			ContentValues values = new ContentValues();
			Calendar cal = Calendar.getInstance();
			cal.setTimeZone(TimeZone.getTimeZone("UTC"));

			values.put("modified", cal.getTimeInMillis() / 1000);
			values.put("folder", targetFolderId);

			String condition = "id = " + taskId;

			SQLiteDatabase db = getHelper().getWritableDatabase();
			db.update("TB_TASK", values, condition, null);
			db.close();
		}
	}

	/**
	 * Stores a new due date, given in milliseconds and saved in seconds, and refreshes modified.
	 * If the task is linked to a calendar event, the event is then moved to the new due date.
	 */
	public static void updateDueDate(long newDueDate, int taskId) {
		synchronized (CalendarDao.class) {
			ContentValues values = new ContentValues();
			Calendar cal = Calendar.getInstance();
			cal.setTimeZone(TimeZone.getTimeZone("UTC"));

			values.put("modified", cal.getTimeInMillis() / 1000);
			values.put("duedate", newDueDate / 1000);

			String condition = "id = " + taskId;

			SQLiteDatabase db = getHelper().getWritableDatabase();
			db.update("TB_TASK", values, condition, null);
			db.close();

			// The task is re-read after the update, so the event link comes from the stored
			// EVENTID.
			ToodleDoData task = getTask(taskId);
			long GMTTime;
			if (task.eventId != 0) {
				CalendarDataStore dataSource = CalendarRepositoryHolder
						.getDataSource();
				CalendarEvent event = dataSource.getEvent(task.eventId);
				GMTTime = newDueDate;
				// The due date passes through TimeUtils.utcToZone with the device's current zone
				// before it is set on the event. Start and end are made equal, so the event has
				// zero length.
				GMTTime = TimeUtils.utcToZone(GMTTime,
						Time.getCurrentTimezone());
				event.startTime = event.endTime = GMTTime;
				dataSource.updateEvent(event);
			}

		}
	}

	/**
	 * Sets or clears the star flag, stored as 1 or 0, and refreshes modified.
	 */
	public static void setTaskStarred(boolean star, int taskId) {
		synchronized (CalendarDao.class) {
			ContentValues values = new ContentValues();
			Calendar cal = Calendar.getInstance();
			cal.setTimeZone(TimeZone.getTimeZone("UTC"));

			values.put("modified", cal.getTimeInMillis() / 1000);
			values.put("star", star ? 1 : 0);

			String condition = "id = " + taskId;

			SQLiteDatabase db = getHelper().getWritableDatabase();
			db.update("TB_TASK", values, condition, null);
			db.close();
		}
	}

	/**
	 * Completing a task stores the current time in seconds in completed; reopening it stores 0.
	 * The day queries and the pending-task queries treat completed=0 as open.
	 */
	public static void setTaskCompleted(boolean completed, int taskId) {
		synchronized (CalendarDao.class) {
			ContentValues values = new ContentValues();
			Calendar cal = Calendar.getInstance();
			cal.setTimeZone(TimeZone.getTimeZone("UTC"));

			values.put("modified", cal.getTimeInMillis() / 1000);
			values.put("completed", (completed ? cal.getTimeInMillis() : 0) / 1000);

			String condition = "id = " + taskId;

			SQLiteDatabase db = getHelper().getWritableDatabase();
			db.update("TB_TASK", values, condition, null);
			db.close();
		}
	}

	/**
	 * Loads one task by id with the standard column list, or returns null if none exists.
	 */
	public static ToodleDoData getTask(int id) {
		synchronized (CalendarDao.class) {
			String sql = "SELECT id, title, note, completed, modified, duedate, startdate, priority, star, remind, tag, folder, context, goal, location, parent, children, ord, repeat, repeatfrom, duetime, EVENTID, ALARMID, DELETED, SYNC FROM TB_TASK WHERE id="
					+ id + ";";
			return queryFirstTask(sql);
		}
	}

	/**
	 * Returns the first row of queryTasks, or null for an empty result. It takes no lock itself,
	 * but queryTasks does, so the read is still serialized.
	 */
	public static ToodleDoData queryFirstTask(String sql) {
		ArrayList<ToodleDoData> list = queryTasks(sql);
		if (list != null && list.size() > 0)
			return list.get(0);
		return null;
	}

	/**
	 * Same as getTasksForDay but with only a lower bound: it returns every non-deleted task due at
	 * or after the start of the given UTC day. Undated tasks store duedate 0, so they are excluded
	 * for any day after the epoch.
	 */
	public static ArrayList<ToodleDoData> getTasksFromDay(final int julianDay,
			boolean incompleteOnly) {
		synchronized (CalendarDao.class) {
			Time dayStart = new Time("UTC");
			dayStart.setJulianDay(julianDay);
			long startTimeInMillis = dayStart.toMillis(true);

			String sql = "SELECT id, title, note, completed, modified, duedate, startdate, priority, star, remind, tag, folder, context, goal, location, parent, children, ord, repeat, repeatfrom, duetime, EVENTID, ALARMID, DELETED, SYNC FROM TB_TASK WHERE DELETED=0 AND duedate>="
					+ startTimeInMillis / 1000;

			if (incompleteOnly) {
				sql += " AND completed=0";
			}

			sql += " ORDER BY duedate";
			return queryTasks(sql);
		}
	}

	/**
	 * Returns non-deleted tasks due before the start of the given UTC day. Undated tasks store
	 * duedate 0, so for any day after the epoch they match duedate<start and sort to the front.
	 */
	public static ArrayList<ToodleDoData> getTasksBeforeDay(
			final int julianDay, boolean incompleteOnly) {
		synchronized (CalendarDao.class) {
			Time dayStart = new Time("UTC");
			dayStart.setJulianDay(julianDay);
			long startTimeInMillis = dayStart.toMillis(true);

			String sql = "SELECT id, title, note, completed, modified, duedate, startdate, priority, star, remind, tag, folder, context, goal, location, parent, children, ord, repeat, repeatfrom, duetime, EVENTID, ALARMID, DELETED, SYNC FROM TB_TASK WHERE DELETED=0 AND duedate<"
					+ startTimeInMillis / 1000;

			if (incompleteOnly) {
				sql += " AND completed=0";
			}

			sql += " ORDER BY duedate";
			return queryTasks(sql);
		}
	}

	/**
	 * Maps folder rows to FolderData by position, so the SELECT must list id, name, private,
	 * archived, ord, SYNC in that order. It returns an empty list when nothing matches.
	 */
	public static ArrayList<FolderData> queryFolders(String sql) {
		synchronized (CalendarDao.class) {
			ArrayList<FolderData> folderList = new ArrayList<FolderData>();

			SQLiteDatabase db = getHelper().getReadableDatabase();
			Cursor c = db.rawQuery(sql, null);
			if (c != null) {
				while (c.moveToNext()) {
					FolderData folder = new FolderData();

					folder.id = c.getInt(0);
					folder.name = c.getString(1);
					folder.isPrivate = c.getInt(2);
					folder.isArchived = c.getInt(3);
					folder.order = c.getInt(4);
					folder.sync = c.getInt(5);

					folderList.add(folder);
				}
				c.close();
			}
			db.close();

			return folderList;
		}
	}

	/**
	 * Maps context rows to ContextData by position, in the order id, name, SYNC. It returns an
	 * empty list when nothing matches.
	 */
	public static ArrayList<ContextData> queryContexts(String sql) {
		synchronized (CalendarDao.class) {
			ArrayList<ContextData> contextList = new ArrayList<ContextData>();

			SQLiteDatabase db = getHelper().getReadableDatabase();
			Cursor c = db.rawQuery(sql, null);
			if (c != null) {
				while (c.moveToNext()) {
					ContextData context = new ContextData();

					context.id = c.getInt(0);
					context.name = c.getString(1);
					context.sync = c.getInt(2);

					contextList.add(context);
				}
				c.close();
			}
			db.close();

			return contextList;
		}
	}

	/**
	 * Inserts a context under its own id with SYNC=0. A null argument does nothing.
	 */
	public static void insertContext(ContextData context) {
		synchronized (CalendarDao.class) {
			if (context != null) {
				ContentValues values = new ContentValues();

				values.put("id", context.id);
				values.put("name", context.name);
				values.put("SYNC", 0);

				SQLiteDatabase db = getHelper().getWritableDatabase();
				db.insert("TB_TASKCONTEXT", null, values);
				db.close();
			}
		}
	}

	/**
	 * Renames the context with the given id and resets its SYNC to 0.
	 */
	public static void updateContext(ContextData context, int id) {
		synchronized (CalendarDao.class) {
			ContentValues values = new ContentValues();

			values.put("name", context.name);
			values.put("SYNC", 0);

			String condition = "id = " + id;

			SQLiteDatabase db = getHelper().getWritableDatabase();
			db.update("TB_TASKCONTEXT", values, condition, null);
			db.close();
		}
	}

	/**
	 * Removes the context row matching context.id outright, leaving no pending-delete marker
	 * behind.
	 */
	public static void deleteContext(ContextData context) {
		synchronized (CalendarDao.class) {
			String sql = "DELETE FROM TB_TASKCONTEXT WHERE id=" + context.id
					+ ";";

			SQLiteDatabase db = getHelper().getWritableDatabase();
			db.execSQL(sql);
			db.close();
		}
	}

	/**
	 * Re-keys a context row: the row whose id equals context.reserved gets context.id as its new
	 * id and SYNC=0. The name is left as stored.
	 */
	public static void updateContextSync(ContextData context) {
		synchronized (CalendarDao.class) {
			ContentValues values = new ContentValues();

			values.put("id", context.id);
			values.put("SYNC", 0);

			String condition = "id = " + context.reserved;

			SQLiteDatabase db = getHelper().getWritableDatabase();
			db.update("TB_TASKCONTEXT", values, condition, null);
			db.close();
		}
	}

	/**
	 * Inserts a folder with the caller's id, flags and order, and SYNC=0. A null argument does
	 * nothing.
	 */
	public static void insertFolder(FolderData folder) {
		synchronized (CalendarDao.class) {
			if (folder != null) {
				ContentValues values = new ContentValues();

				values.put("id", folder.id);
				values.put("name", folder.name);
				values.put("private", folder.isPrivate);
				values.put("archived", folder.isArchived);
				values.put("ord", folder.order);
				values.put("SYNC", 0);

				SQLiteDatabase db = getHelper().getWritableDatabase();
				db.insert("TB_TASKFOLDER", null, values);
				db.close();
			}
		}
	}

	/**
	 * Overwrites name, private, archived and ord for the folder with the given id, and resets SYNC
	 * to 0.
	 */
	public static void updateFolder(FolderData folder, int id) {
		synchronized (CalendarDao.class) {
			ContentValues values = new ContentValues();

			values.put("name", folder.name);
			values.put("private", folder.isPrivate);
			values.put("archived", folder.isArchived);
			values.put("ord", folder.order);
			values.put("SYNC", 0);

			String condition = "id = " + id;

			SQLiteDatabase db = getHelper().getWritableDatabase();
			db.update("TB_TASKFOLDER", values, condition, null);
			db.close();
		}
	}

	/**
	 * Re-keys the folder row whose id equals folder.reserved to folder.id, also writing archived
	 * and ord, and sets SYNC=0. Name and private are left as stored.
	 */
	public static void updateFolderSync(FolderData folder) {
		synchronized (CalendarDao.class) {
			ContentValues values = new ContentValues();

			values.put("id", folder.id);
			values.put("archived", folder.isArchived);
			values.put("ord", folder.order);
			values.put("SYNC", 0);

			String condition = "id = " + folder.reserved;

			SQLiteDatabase db = getHelper().getWritableDatabase();
			db.update("TB_TASKFOLDER", values, condition, null);
			db.close();
		}
	}

	/**
	 * Values from the sync payload are stored unscaled. The existing EVENTID is carried over from
	 * old, or replaced by the id of a newly created event, ALARMID is reset to 0, and the row is
	 * marked not deleted and SYNC=0.
	 */
	public static void updateTaskFromSync(ToodleDoData nTaskData,
			int existingId, ToodleDoData old) {
		synchronized (CalendarDao.class) {
			ContentValues values = new ContentValues();

			values.put("title", nTaskData.title);
			values.put("note", nTaskData.note);
			values.put("completed", nTaskData.completed);
			values.put("modified", nTaskData.modified);
			values.put("duedate", nTaskData.dueDate);
			values.put("startdate", nTaskData.startDate);
			values.put("priority", nTaskData.priority);
			values.put("star", nTaskData.star);
			values.put("remind", nTaskData.remind);

			values.put("folder", nTaskData.folder);
			values.put("context", nTaskData.context);
			values.put("duetime", nTaskData.dueTime);
			values.put("EVENTID", old.eventId);
			values.put("ALARMID", 0);

			values.put("DELETED", 0);
			values.put("SYNC", 0);

			// The row is matched by existingId, and the id column itself is not rewritten.
			String condition = "id = " + existingId;

			SQLiteDatabase db = getHelper().getWritableDatabase();
			db.update("TB_TASK", values, condition, null);
			db.close();

			// update event
			nTaskData.dueDate *= 1000L;
			// dueDate was multiplied by 1000 on the caller's own object just above, so
			// CalendarManager receives milliseconds. There are four cases. If the old task had no
			// due date and the new one has one, an event is created and its id stored. If both are
			// dated, the event under old.eventId is updated. If only the old one was dated, that
			// event is deleted. If neither is dated, nothing happens.
			if (old.dueDate == 0) {
				if (nTaskData.dueDate != 0) {
					int eventId = CalendarManager.getInstance().insertTask(nTaskData);
					// values is cleared so that this second update writes only EVENTID and leaves
					// the fields just stored untouched.
					values.clear();
					values.put("EVENTID", eventId);
					db = getHelper().getWritableDatabase();
					db.update("TB_TASK", values, condition, null);
					db.close();
				}
			} else {
				// The event id is taken from the stored row, so updateTask targets the existing
				// event.
				nTaskData.eventId = old.eventId;
				if (nTaskData.dueDate != 0) {
					CalendarManager.getInstance().updateTask(nTaskData);
				} else {
					CalendarDataStore dataSource = CalendarRepositoryHolder
							.getDataSource();
					dataSource.deleteEvent(old.eventId);
				}
			}
		}
	}

	/**
	 * Overwrites every task column under existingId from nTaskData, scaling millisecond fields to
	 * seconds. modified is set to the current time, not to nTaskData.modified.
	 */
	public static void updateTask(final ToodleDoData nTaskData, int existingId) {
		synchronized (CalendarDao.class) {

			Calendar c = Calendar.getInstance();
			ContentValues values = new ContentValues();

			values.put("title", nTaskData.title);
			values.put("note", nTaskData.note);
			values.put("completed", nTaskData.completed / 1000);
			values.put("modified", c.getTimeInMillis() / 1000);
			values.put("duedate", nTaskData.dueDate / 1000);
			values.put("startdate", nTaskData.startDate / 1000);
			values.put("priority", nTaskData.priority);
			values.put("star", nTaskData.star);
			values.put("remind", nTaskData.remind);

			values.put("folder", nTaskData.folder);
			values.put("context", nTaskData.context);
			values.put("duetime", nTaskData.dueTime / 1000);
			values.put("EVENTID", nTaskData.eventId);
			values.put("ALARMID", nTaskData.alarmId);

			values.put("DELETED", nTaskData.deleted);
			// A negative sync value leaves the stored SYNC unchanged, while 0 or above is written
			// as given. For example, passing -1 keeps an existing flag of 1.
			if (nTaskData.sync >= 0) {
				values.put("SYNC", nTaskData.sync);
			}

			String condition = "id = " + existingId;

			SQLiteDatabase db = getHelper().getWritableDatabase();
			db.update("TB_TASK", values, condition, null);
			db.close();
		}
	}

	/**
	 * Moves a task to another context and refreshes modified, in the same way as moveTaskToFolder.
	 */
	public static void moveTaskToContext(int newContextId, int id) {
		synchronized (CalendarDao.class) {
			ContentValues values = new ContentValues();
			Calendar cal = Calendar.getInstance();
			cal.setTimeZone(TimeZone.getTimeZone("UTC"));

			values.put("modified", cal.getTimeInMillis() / 1000);
			values.put("context", newContextId);

			String condition = "id = " + id;

			SQLiteDatabase db = getHelper().getWritableDatabase();
			db.update("TB_TASK", values, condition, null);
			db.close();
		}
	}

	/**
	 * Re-keys the task row whose id equals nTaskData.ref to nTaskData.id. It stores
	 * nTaskData.modified without scaling and sets SYNC=0.
	 */
	public static void touchTask(final ToodleDoData nTaskData) {
		synchronized (CalendarDao.class) {
			ContentValues values = new ContentValues();
			values.put("id", nTaskData.id);
			values.put("modified", nTaskData.modified);
			values.put("SYNC", 0);

			String condition = "id = " + nTaskData.ref;

			SQLiteDatabase db = getHelper().getWritableDatabase();
			db.update("TB_TASK", values, condition, null);
			db.close();
		}
	}

	/**
	 * Inserts a task received from sync, keeping its id and storing its time fields unscaled. If
	 * the task has a due date, a calendar event is created first and its id goes into EVENTID;
	 * otherwise EVENTID is 0. A null argument does nothing.
	 */
	public static void saveNewTask(final ToodleDoData nTaskData) {
		synchronized (CalendarDao.class) {
			if (nTaskData != null) {

				int id = 0;
				if (nTaskData.dueDate != 0) {
					// dueDate is scaled only for the CalendarManager call and then divided back,
					// so the row and the caller's object keep the original unit. For example,
					// 86400 becomes 86,400,000 for the event and is stored as 86400.
					nTaskData.dueDate *= 1000L;
					CalendarManager calendarManager = CalendarManager
							.getInstance();
					id = calendarManager.insertTask(nTaskData);
					nTaskData.dueDate /= 1000L;
				}

				ContentValues values = new ContentValues();
				values.put("id", nTaskData.id);
				values.put("title", nTaskData.title);
				values.put("note", nTaskData.note);
				values.put("completed", nTaskData.completed);
				values.put("modified", nTaskData.modified);
				values.put("duedate", nTaskData.dueDate);
				values.put("startdate", nTaskData.startDate);
				values.put("priority", nTaskData.priority);
				values.put("star", nTaskData.star);
				values.put("remind", nTaskData.remind);

				values.put("folder", nTaskData.folder);
				values.put("context", nTaskData.context);
				values.put("duetime", nTaskData.dueTime);
				values.put("EVENTID", id);
				values.put("ALARMID", 0);
				values.put("DELETED", 0);
				values.put("SYNC", 0);

				SQLiteDatabase db = getHelper().getWritableDatabase();
				db.insert("TB_TASK", null, values);
				db.close();
			}
		}
	}

	/**
	 * Wipes all task data. Each non-deleted task first goes through markTaskDeleted, which removes
	 * its calendar event; then the task, sync-state, folder and context tables are emptied.
	 */
	public static void clearAll() {
		synchronized (CalendarDao.class) {
			// getAllTasks skips rows already marked DELETED=1, so their events are not visited
			// here.
			ArrayList<ToodleDoData> taskList = getAllTasks();
			for (ToodleDoData toodleDoData : taskList) {
				markTaskDeleted(toodleDoData.id);
			}

			SQLiteDatabase db = getHelper().getWritableDatabase();
			db.execSQL("DELETE FROM TB_TASK;");
			db.execSQL("DELETE FROM TB_TASKSYNC;");
			db.execSQL("DELETE FROM TB_TASKFOLDER;");
			db.execSQL("DELETE FROM TB_TASKCONTEXT;");
			db.close();
		}
	}

	/**
	 * Returns every non-deleted task ordered by due date, which puts undated tasks (duedate 0)
	 * first.
	 */
	public static ArrayList<ToodleDoData> getAllTasks() {
		synchronized (CalendarDao.class) {
			String sql = "SELECT id, title, note, completed, modified, duedate, startdate, priority, star, remind, tag, folder, context, goal, location, parent, children, ord, repeat, repeatfrom, duetime, EVENTID, ALARMID, DELETED, SYNC FROM TB_TASK WHERE DELETED=0 ORDER BY duedate";
			return queryTasks(sql);
		}
	}

	/**
	 * Returns open, non-deleted tasks in two passes: dated ones ordered by due date, then undated
	 * ones appended. This puts undated tasks last, whereas one ORDER BY duedate would put them
	 * first.
	 */
	public static ArrayList<ToodleDoData> getPendingTasks() {
		synchronized (CalendarDao.class) {
			String sql = "SELECT id, title, note, completed, modified, duedate, startdate, priority, star, remind, tag, folder, context, goal, location, parent, children, ord, repeat, repeatfrom, duetime, EVENTID, ALARMID, DELETED, SYNC FROM TB_TASK WHERE completed=0 AND DELETED=0 AND duedate!=0 ORDER BY duedate";
			ArrayList<ToodleDoData> list = queryTasks(sql);
			sql = "SELECT id, title, note, completed, modified, duedate, startdate, priority, star, remind, tag, folder, context, goal, location, parent, children, ord, repeat, repeatfrom, duetime, EVENTID, ALARMID, DELETED, SYNC FROM TB_TASK WHERE completed=0 AND DELETED=0 AND duedate=0";
			list.addAll(queryTasks(sql));
			return list;
		}
	}

	/**
	 * Resets SYNC to 0 for each listed folder by id, opening and closing the database once per
	 * item. An empty list does nothing.
	 */
	public static void markFoldersSynced(final ArrayList<FolderData> folderList) {
		synchronized (CalendarDao.class) {
			for (FolderData folderData : folderList) {
				ContentValues values = new ContentValues();
				values.put("SYNC", 0);

				String condition = "id = " + folderData.id;

				SQLiteDatabase db = getHelper().getWritableDatabase();
				db.update("TB_TASKFOLDER", values, condition, null);
				db.close();
			}
		}
	}

	/**
	 * Same as markFoldersSynced, applied to TB_TASKCONTEXT using each context's id.
	 */
	public static void markContextsSynced(final ArrayList<ContextData> folderList) {
		synchronized (CalendarDao.class) {
			for (ContextData data : folderList) {
				ContentValues values = new ContentValues();
				values.put("SYNC", 0);

				String condition = "id = " + data.id;

				SQLiteDatabase db = getHelper().getWritableDatabase();
				db.update("TB_TASKCONTEXT", values, condition, null);
				db.close();
			}
		}
	}

	/**
	 * Removes a task row outright, with no SYNC=2 marker. Any linked calendar event is looked up
	 * from the stored row, not from existing.eventId, and deleted first.
	 */
	public static void deleteTask(ToodleDoData existing) {
		synchronized (CalendarDao.class) {
			ToodleDoData old = getTask(existing.id);
			if (old != null) {
				if (old.eventId != 0) {
					CalendarDataStore dataSource = CalendarRepositoryHolder
							.getDataSource();
					dataSource.deleteEvent(old.eventId);
				}
			}

			String sql = "DELETE FROM TB_TASK WHERE id=" + existing.id + ";";

			SQLiteDatabase db = getHelper().getWritableDatabase();
			db.execSQL(sql);
			db.close();
		}
	}

	/**
	 * Returns tasks whose modified value is greater than the account's saved lastEditTask,
	 * including rows marked DELETED. The comparison uses whatever unit each row was stored in.
	 */
	public static ArrayList<ToodleDoData> getTasksModifiedSince(String account) {
		synchronized (CalendarDao.class) {
			ToodleDoSyncData syncData = loadSyncState(account);
			String sql = "SELECT id, title, note, completed, modified, duedate, startdate, priority, star, remind, tag, folder, context, goal, location, parent, children, ord, repeat, repeatfrom, duetime, EVENTID, ALARMID, DELETED, SYNC FROM TB_TASK WHERE modified > "
					+ syncData.lastEditTask + ";";
			return queryTasks(sql);
		}
	}

	/**
	 * Returns only folders with SYNC=1. getAllFolders returns every row.
	 */
	public static ArrayList<FolderData> getFoldersToSync() {
		synchronized (CalendarDao.class) {
			String sql = "SELECT id, name, private, archived, ord, SYNC FROM TB_TASKFOLDER WHERE SYNC=1";
			return queryFolders(sql);
		}
	}

	/**
	 * Returns only contexts flagged SYNC=1.
	 */
	public static ArrayList<ContextData> getContextsToSync() {
		synchronized (CalendarDao.class) {
			String sql = "SELECT id, name, SYNC FROM TB_TASKCONTEXT WHERE SYNC=1";
			return queryContexts(sql);
		}
	}

	/**
	 * Returns tasks flagged SYNC=1, whatever their DELETED value.
	 */
	public static ArrayList<ToodleDoData> getTasksToSync() {
		synchronized (CalendarDao.class) {
			String sql = "SELECT id, title, note, completed, modified, duedate, startdate, priority, star, remind, tag, folder, context, goal, location, parent, children, ord, repeat, repeatfrom, duetime, EVENTID, ALARMID, DELETED, SYNC FROM TB_TASK WHERE SYNC=1";
			return queryTasks(sql);
		}
	}

	/**
	 * Loads one folder by id, or returns null when none exists.
	 */
	public static FolderData getFolder(int id) {
		synchronized (CalendarDao.class) {
			String sql = "SELECT id, name, private, archived, ord, SYNC FROM TB_TASKFOLDER WHERE id="
					+ id + ";";
			ArrayList<FolderData> queryFolders = queryFolders(sql);
			if (queryFolders != null && queryFolders.size() > 0) {
				return queryFolders.get(0);
			}
			return null;
		}
	}

	/**
	 * Loads one context by id, or returns null when none exists.
	 */
	public static ContextData getContext(int id) {
		synchronized (CalendarDao.class) {
			String sql = "SELECT id, name, SYNC FROM TB_TASKCONTEXT WHERE id="
					+ id + ";";
			ArrayList<ContextData> queryContexts = queryContexts(sql);
			if (queryContexts != null && queryContexts.size() > 0) {
				return queryContexts.get(0);
			}
			return null;
		}
	}

	/**
	 * Removes the folder row matching folder.id. Tasks whose folder column holds that id are not
	 * changed.
	 */
	public static void deleteFolder(FolderData folder) {
		synchronized (CalendarDao.class) {
			String sql = "DELETE FROM TB_TASKFOLDER WHERE id=" + folder.id
					+ ";";

			SQLiteDatabase db = getHelper().getWritableDatabase();
			db.execSQL(sql);
			db.close();
		}
	}

	/**
	 * Same as deleteFolder, but keyed by a bare id.
	 */
	public static void deleteFolderById(int folderId) {
		synchronized (CalendarDao.class) {
			String sql = "DELETE FROM TB_TASKFOLDER WHERE id=" + folderId
					+ ";";

			SQLiteDatabase db = getHelper().getWritableDatabase();
			db.execSQL(sql);
			db.close();
		}
	}

	/**
	 * Removes the TB_TASKCONTEXT row whose id equals the argument.
	 */
	public static void deleteContextById(int folderId) {
		synchronized (CalendarDao.class) {
			String sql = "DELETE FROM TB_TASKCONTEXT WHERE id=" + folderId
					+ ";";

			SQLiteDatabase db = getHelper().getWritableDatabase();
			db.execSQL(sql);
			db.close();
		}
	}

	/**
	 * Reads the sync watermarks for one account, with the account bound as a query parameter. If
	 * no row exists, a freshly constructed ToodleDoSyncData is returned, so the result is never
	 * null.
	 */
	public static ToodleDoSyncData loadSyncState(String account) {
		synchronized (CalendarDao.class) {
			String sql = "SELECT account, lastedit_task, lastdelete_task, lastedit_folder, lastedit_context, lastedit_goal, lastedit_location, lastedit_notebook, lastdelete_notebook, LASTSYNCED FROM TB_TASKSYNC WHERE account=?";
			ToodleDoSyncData todoSyncData = new ToodleDoSyncData();

			SQLiteDatabase db = getHelper().getReadableDatabase();
			// String.valueOf turns a null account into the text "null", so such a call only
			// matches a row stored under that literal.
			Cursor c = db.rawQuery(sql, new String[] { String.valueOf(account) });
			if (c != null) {
				// Only the first matching row is read.
				if (c.moveToNext()) {
					todoSyncData = new ToodleDoSyncData();
					todoSyncData.account = c.getString(0);
					todoSyncData.lastEditTask = c.getLong(1);
					todoSyncData.lastDeleteTask = c.getLong(2);
					todoSyncData.lastEditFolder = c.getLong(3);
					todoSyncData.lastEditContext = c.getLong(4);
					todoSyncData.lastEditGoal = c.getLong(5);
					todoSyncData.lastEditLocation = c.getLong(6);
					todoSyncData.lastEditNotebook = c.getLong(7);
					todoSyncData.lastDeleteNotebook = c.getLong(8);
					todoSyncData.lastSynced = c.getLong(9);

					// Logs the loaded state at error level on every successful load.
					Log.e("ToodleDo", todoSyncData.toString());
				}
				c.close();
			}
			db.close();

			return todoSyncData;
		}
	}

	/**
	 * Upserts the watermarks for the account: the existing row is updated, and a row is inserted
	 * only if no row was updated. A null account does nothing.
	 */
	public static void saveSyncState(String account,
			AccountInformation accountInformation) {
		synchronized (CalendarDao.class) {
			if (account != null) {

				Calendar c = Calendar.getInstance();
				// LASTSYNCED is the current time, passed through TimeUtils.zoneToUtc with the
				// device zone and then divided by 1000, so it is stored in seconds.
				long nLASTSYNCED = c.getTimeInMillis();
				nLASTSYNCED = TimeUtils.zoneToUtc(nLASTSYNCED,
						Time.getCurrentTimezone());
				nLASTSYNCED /= 1000;

				ContentValues values = new ContentValues();

				values.put("lastedit_task", accountInformation.lastEditTask);
				values.put("lastdelete_task",
						accountInformation.lastDeleteTask);
				values.put("lastedit_folder", accountInformation.lastEditFolder);
				values.put("lastedit_context",
						accountInformation.lastEditContext);
				values.put("lastedit_goal", accountInformation.lastEditGoal);
				values.put("lastedit_location",
						accountInformation.lastEditLocation);
				values.put("lastedit_notebook",
						accountInformation.lastEditNotebook);
				values.put("lastdelete_notebook",
						accountInformation.lastDeleteNotebook);
				values.put("LASTSYNCED", nLASTSYNCED);

				String condition = "account=?";

				SQLiteDatabase db = getHelper().getWritableDatabase();
				int updated = db.update("TB_TASKSYNC", values, condition,
						new String[] { account });
				// update returns the number of rows changed. A count of 0 means this account has
				// no row yet, so the account key is added and the same values are inserted.
				if (updated <= 0) {
					values.put("account", account);

					values.put("lastedit_task", accountInformation.lastEditTask);
					values.put("lastdelete_task",
							accountInformation.lastDeleteTask);
					values.put("lastedit_folder",
							accountInformation.lastEditFolder);
					values.put("lastedit_context",
							accountInformation.lastEditContext);
					values.put("lastedit_goal", accountInformation.lastEditGoal);
					values.put("lastedit_location",
							accountInformation.lastEditLocation);
					values.put("lastedit_notebook",
							accountInformation.lastEditNotebook);
					values.put("lastdelete_notebook",
							accountInformation.lastDeleteNotebook);
					values.put("LASTSYNCED", nLASTSYNCED);

					db.insert("TB_TASKSYNC", null, values);
				}
				db.close();
			}
		}
	}

	/**
	 * Returns every folder row, whatever its SYNC state.
	 */
	public static ArrayList<FolderData> getAllFolders() {
		synchronized (CalendarDao.class) {
			String sql = "SELECT id, name, private, archived, ord, SYNC FROM TB_TASKFOLDER;";
			return queryFolders(sql);
		}
	}

	/**
	 * Returns every context row, whatever its SYNC state.
	 */
	public static ArrayList<ContextData> getAllContexts() {
		synchronized (CalendarDao.class) {
			String sql = "SELECT id, name, SYNC FROM TB_TASKCONTEXT;";
			return queryContexts(sql);
		}
	}

	/**
	 * Returns tasks with SYNC=2, the state markTaskDeleted gives to soft-deleted rows.
	 */
	public static ArrayList<ToodleDoData> getTasksPendingDelete() {
		synchronized (CalendarDao.class) {
			String sql = "SELECT id, title, note, completed, modified, duedate, startdate, priority, star, remind, tag, folder, context, goal, location, parent, children, ord, repeat, repeatfrom, duetime, EVENTID, ALARMID, DELETED, SYNC FROM TB_TASK WHERE SYNC=2";
			return queryTasks(sql);
		}
	}

	/**
	 * Deletes a task in one of two ways. A row already at SYNC=2 is removed from the table. Any
	 * other row becomes DELETED=1, SYNC=2, so getTasksPendingDelete still finds it while queries
	 * filtering on DELETED=0 hide it. In both cases a linked calendar event is deleted afterwards.
	 */
	public static void markTaskDeleted(int id) {
		synchronized (CalendarDao.class) {
			ToodleDoData task = getTask(id);
			String sql;

			if (task.sync == 2) {
				sql = "DELETE FROM TB_TASK WHERE id=" + id + ";";
			} else {
				sql = "UPDATE TB_TASK SET DELETED=1, SYNC=2 WHERE id=" + id
						+ ";";
			}

			SQLiteDatabase db = getHelper().getWritableDatabase();
			db.execSQL(sql);
			db.close();

			if (task.eventId != 0) {
				CalendarDataStore dataSource = CalendarRepositoryHolder
						.getDataSource();
				dataSource.deleteEvent(task.eventId);
			}
		}
	}

	/**
	 * Returns folders with SYNC=2.
	 */
	public static ArrayList<FolderData> getFoldersPendingDelete() {
		synchronized (CalendarDao.class) {
			String sql = "SELECT id, name, private, archived, ord, SYNC FROM TB_TASKFOLDER WHERE SYNC=2";
			return queryFolders(sql);
		}
	}

	/**
	 * Returns contexts with SYNC=2.
	 */
	public static ArrayList<ContextData> getContextsPendingDelete() {
		synchronized (CalendarDao.class) {
			String sql = "SELECT id, name, SYNC FROM TB_TASKCONTEXT WHERE SYNC=2";
			return queryContexts(sql);
		}
	}

	/**
	 * Returns folders with SYNC=3.
	 */
	public static ArrayList<FolderData> getFoldersPendingUpload() {
		synchronized (CalendarDao.class) {
			String sql = "SELECT id, name, private, archived, ord, SYNC FROM TB_TASKFOLDER WHERE SYNC=3";
			return queryFolders(sql);
		}
	}

	/**
	 * Returns contexts with SYNC=3.
	 */
	public static ArrayList<ContextData> getContextsPendingUpload() {
		synchronized (CalendarDao.class) {
			String sql = "SELECT id, name, SYNC FROM TB_TASKCONTEXT WHERE SYNC=3";
			return queryContexts(sql);
		}
	}
}
