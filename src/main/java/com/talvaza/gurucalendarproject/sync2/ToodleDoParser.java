/*
 * Converts between the server's JSON text and the sync2 value classes using org.json. Each parse
 * method builds its own JSONObject or JSONArray from the raw string, so callers pass whole
 * responses and get plain objects back. Failures are caught inside and show up as null results,
 * skipped entries or empty lists, never as a thrown JSONException. Task lists come in two shapes:
 * parseTaskList and parseDeletedTasks expect a leading header object whose num gives the entry
 * count, while the other list parsers read every array element. tasksToJson and idsToJson go the
 * other way and build request bodies by hand.
 */
package com.talvaza.gurucalendarproject.sync2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ToodleDoParser {
	/**
	 * Returns null when the text is not a JSON object or carries an errorCode that getStringField
	 * can read. Otherwise fields are filled in key order; the first missing or non-numeric key
	 * stops the filling. The partly filled account is still returned, with the remaining fields
	 * left at 0 or null.
	 */
	public static AccountInformation parseAccount(String msg) {
		JSONObject json;
		try {
			json = new JSONObject(msg);

			//Check if there are any errors messages
			String errorMessage = getStringField(msg, "errorCode");
			if (errorMessage != null) {
				return null;
			}
			AccountInformation account = new AccountInformation();
			try {
				account.userId = json.getString("userid");
				account.alias = json.getString("alias");
				account.pro = json.getInt("pro");
				account.dateFormat = json.getInt("dateformat");
				account.timezone = json.getInt("timezone");
				account.hideMonths = json.getInt("hidemonths");
				account.hotlistPriority = json.getInt("hotlistpriority");
				account.hotlistDueDate = json.getInt("hotlistduedate");
				account.hotlistStar = json.getInt("hotliststar");
				account.hotlistStatus = json.getInt("hotliststatus");
				account.showTabNums = json.getInt("showtabnums");
				account.lastEditTask = json.getInt("lastedit_task");
				account.lastDeleteTask = json.getInt("lastdelete_task");
				account.lastEditFolder = json.getInt("lastedit_folder");
				account.lastEditContext = json.getInt("lastedit_context");
				account.lastEditGoal = json.getInt("lastedit_goal");
				account.lastEditLocation = json.getInt("lastedit_location");
				account.lastEditNotebook = json.getInt("lastedit_notebook");
				account.lastDeleteNotebook = json.getInt("lastdelete_notebook");
			} catch (JSONException e) {
			}
			return account;
		} catch (JSONException e1) {
			return null;
		}
	}

	/**
	 * Parses json afresh on every call and returns the named value. Returns null when the text is
	 * not an object or the key is absent or cannot be read as a string.
	 */
	public static String getStringField(String json, String name) {
		try {
			JSONObject j = new JSONObject(json);
			String s = j.getString(name);
			return s;
		} catch (JSONException e) {
		}
		return null;
	}

	/**
	 * Writes each task id as a quoted JSON string, comma-separated: ids 5 and 7 give ["5","7"],
	 * and an empty list gives [].
	 */
	public static String idsToJson(ArrayList<ToodleDoData> delTasks) {
		StringBuilder json = new StringBuilder();
		json.append("[");
		int size = delTasks.size();
		for (int i = 0; i < size; i++) {
			json.append("\"" + delTasks.get(i).id + "\"");
			if (i < size - 1) {
				json.append(",");
			}
		}
		json.append("]");
		return json.toString();
	}

	/**
	 * Builds a JSON array of task objects by hand, writing only fields that are set. Null strings
	 * and negative numbers are skipped, except priority, where -1 is still sent. Millisecond times
	 * are divided by 1000 into seconds, so a dueDate of 5000 is written as 5. With ref true, the
	 * id goes out under ref instead of id.
	 */
	public static String tasksToJson(ArrayList<ToodleDoData> tasks, boolean ref) {
		StringBuilder json = new StringBuilder();
		json.append("[");
		int size = tasks.size();
		for (int i = 0; i < size; i++) {
			ToodleDoData task = tasks.get(i);
			json.append("{");
			// Outside ref mode a non-negative id is sent as a quoted string; in ref mode it is
			// sent unquoted under ref further down.
			if (!ref && task.id >= 0) {
				json.append("\"id\":");
				json.append("\"" + task.id + "\",");
			}
			if (task.title != null) {
				json.append("\"title\":");
				// JSONObject.quote adds the surrounding quotes and escapes quotes, backslashes and
				// control characters inside the text.
				json.append(JSONObject.quote(task.title) + ",");
			}
			if (task.note != null) {
				json.append("\"note\":");
				json.append(JSONObject.quote(task.note) + ",");
			}
			if (task.completed >= 0) {
				json.append("\"completed\":");
				long completed = task.completed / 1000;
				json.append(completed + ",");
			}
			if (task.dueDate >= 0) {
				json.append("\"duedate\":");
				long duedate = task.dueDate / 1000;
				json.append(duedate + ",");
			}
            if (task.startDate >= 0) {
                json.append("\"startdate\":");
                long startdate = task.startDate / 1000;
                json.append(startdate + ",");
            }
			if (task.folder >= 0) {
				json.append("\"folder\":");
				json.append(task.folder + ",");
			}
			if (task.context >= 0) {
				json.append("\"context\":");
				json.append(task.context + ",");
			}
			if (task.dueTime >= 0) {
				json.append("\"duetime\":");
				// Uses the same truncating division as the dates, so 1999 becomes 1.
				json.append(task.dueTime / 1000 + ",");
			}
			if (task.priority >= -1) {
				json.append("\"priority\":");
				json.append(task.priority + ",");
			}
			if (task.star >= 0) {
				json.append("\"star\":");
				json.append(task.star + ",");
			}
			if (ref && task.id >= 0) {
				json.append("\"ref\":");
				json.append(task.id + ",");
			}

			// remove trailing comma
			json.deleteCharAt(json.length() - 1);
			json.append("}");
			// A separator goes only between objects, so the last object is followed directly by
			// the closing bracket.
			if (i < size - 1) {
				json.append(",");
			}
		}
		json.append("]");
		return json.toString();
	}

	/**
	 * Expects element 0 to be a header whose num says how many task objects follow, at indexes 1
	 * to num. If the text or the header cannot be read, num stays 0 and an empty list comes back.
	 * Every field uses opt getters, so absent keys become 0 or an empty string instead of dropping
	 * the task. An index past the array end throws, which drops only that entry.
	 */
	public static ArrayList<ToodleDoData> parseTaskList(String msg) {
		JSONArray j = null;
		int num = 0;
		ArrayList<ToodleDoData> result = new ArrayList<ToodleDoData>();
		try {
			j = new JSONArray(msg);
			JSONObject o = j.getJSONObject(0);
			num = o.getInt("num");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		for (int i = 1; i <= num; i++) {
			try {
				ToodleDoData data = new ToodleDoData();
				JSONObject task = j.getJSONObject(i);
				data.id = task.optInt("id");
				data.title = task.optString("title");
				data.note = task.optString("note");
				data.completed = task.optLong("completed");
				data.modified = task.optLong("modified");
				data.dueDate = task.optLong("duedate");
				data.startDate = task.optLong("startdate");
				data.priority = task.optInt("priority");
				data.star = task.optInt("star");
				data.tag = task.optString("tag");
				data.folder = task.optInt("folder");
				data.context = task.optInt("context");
				data.goal = task.optInt("goal");
				data.location = task.optInt("location");
				data.parent = task.optInt("parent");
				data.children = task.optInt("children");
				data.order = task.optInt("order");
				data.repeat = task.optString("repeat");
				data.repeatFrom = task.optInt("repeatfrom");
				// duetime is read as an int and widened into the long field.
				data.dueTime = task.optInt("duetime");
				result.add(data);
			} catch (JSONException e) {
			}
		}
		return result;
	}

	/**
	 * Reads every array element as a folder. An element missing any of id, name, private, archived
	 * or ord is dropped. Unreadable text yields an empty list, and reserved and sync stay 0.
	 */
	public static ArrayList<FolderData> parseFolders(String msg) {
		JSONArray j = null;
		int num = 0;
		ArrayList<FolderData> result = new ArrayList<FolderData>();
		try {
			j = new JSONArray(msg);
			num = j.length();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		for (int i = 0; i < num; i++) {
			try {
				FolderData data = new FolderData();
				JSONObject folder = j.getJSONObject(i);
				data.id = folder.getInt("id");
				data.name = folder.getString("name");
				data.isPrivate = folder.getInt("private");
				data.isArchived = folder.getInt("archived");
				data.order = folder.getInt("ord");
				result.add(data);
			} catch (JSONException e) {
			}
		}
		return result;
	}

	/**
	 * Reads every array element as a context; elements lacking id or name are dropped.
	 */
	public static ArrayList<ContextData> parseContexts(String msg) {
		JSONArray j = null;
		int num = 0;
		ArrayList<ContextData> result = new ArrayList<ContextData>();
		try {
			j = new JSONArray(msg);
			num = j.length();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		for (int i = 0; i < num; i++) {
			try {
				ContextData data = new ContextData();
				JSONObject context = j.getJSONObject(i);
				data.id = context.getInt("id");
				data.name = context.getString("name");
				result.add(data);
			} catch (JSONException e) {
			}
		}
		return result;
	}

	/**
	 * Unlike parseTaskList, there is no header: every element is a task. Every listed key is
	 * required, so a task lacking even ref is left out entirely.
	 */
	public static ArrayList<ToodleDoData> parseTasks(String msg) {
		JSONArray j = null;
		int num = 0;
		ArrayList<ToodleDoData> result = new ArrayList<ToodleDoData>();
		try {
			j = new JSONArray(msg);
			num = j.length();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		for (int i = 0; i < num; i++) {
			try {
				ToodleDoData data = new ToodleDoData();
				JSONObject task = j.getJSONObject(i);
				data.id = task.getInt("id");
				data.title = task.getString("title");
				data.note = task.getString("note");
				data.completed = task.getLong("completed");
				data.modified = task.getLong("modified");
				data.dueDate = task.getLong("duedate");
				data.startDate = task.getLong("startdate");
				data.priority = task.getInt("priority");
				data.star = task.getInt("star");
				data.ref = task.getInt("ref");
				result.add(data);
			} catch (JSONException e) {
			}
		}
		return result;
	}

	/**
	 * Single-object form of parseFolders; any missing key returns null instead of a partial
	 * folder.
	 */
	public static FolderData parseFolder(String msg) {
		FolderData result = new FolderData();
		try {
			JSONObject j = new JSONObject(msg);
			result.id = j.getInt("id");
			result.name = j.getString("name");
			result.isPrivate = j.getInt("private");
			result.isArchived = j.getInt("archived");
			result.order = j.getInt("ord");
		} catch (JSONException e) {
			e.printStackTrace();
			result = null;
		}

		return result;
	}

	/**
	 * Same as parseFolder but for a context, so the result is null unless both id and name are
	 * present.
	 */
	public static ContextData parseContext(String msg) {
		ContextData result = new ContextData();
		try {
			JSONObject j = new JSONObject(msg);
			result.id = j.getInt("id");
			result.name = j.getString("name");
		} catch (JSONException e) {
			e.printStackTrace();
			result = null;
		}

		return result;
	}

	/**
	 * Returns tasks with only id set and the other fields at 0 or null. Elements without an id are
	 * dropped after their stack trace is printed.
	 */
	public static ArrayList<ToodleDoData> parseTaskIds(String msg) {
		JSONArray j = null;
		int num = 0;
		ArrayList<ToodleDoData> result = new ArrayList<ToodleDoData>();
		try {
			j = new JSONArray(msg);
			num = j.length();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		for (int i = 0; i < num; i++) {
			try {
				ToodleDoData data = new ToodleDoData();
				JSONObject id = j.getJSONObject(i);
				data.id = id.getInt("id");
				result.add(data);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	/**
	 * Puts the value of the deleted key, used as the folder id, into an otherwise empty
	 * FolderData. The result is null when that key is missing.
	 */
	public static FolderData parseDeletedFolder(String msg) {
		FolderData result = new FolderData();
		try {
			result.id = new JSONObject(msg).getInt("deleted");
		} catch (JSONException e) {
			e.printStackTrace();
			result = null;
		}

		return result;
	}

	/**
	 * Context form of parseDeletedFolder: the deleted key becomes the id, or the result is null.
	 */
	public static ContextData parseDeletedContext(String msg) {
		ContextData result = new ContextData();
		try {
			result.id = new JSONObject(msg).getInt("deleted");
		} catch (JSONException e) {
			e.printStackTrace();
			result = null;
		}

		return result;
	}

	/**
	 * Uses the same header layout as parseTaskList, with element 0 carrying num and entries at 1
	 * to num. Both id and stamp are required, and stamp is read as an int and widened to long.
	 */
	public static ArrayList<ToodleDoDeletedData> parseDeletedTasks(String msg) {
		JSONArray j = null;
		int num = 0;
		ArrayList<ToodleDoDeletedData> result = new ArrayList<ToodleDoDeletedData>();
		try {
			j = new JSONArray(msg);
			JSONObject o = j.getJSONObject(0);
			num = o.getInt("num");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		for (int i = 1; i <= num; i++) {
			try {
				ToodleDoDeletedData data = new ToodleDoDeletedData();
				JSONObject task = j.getJSONObject(i);
				data.id = task.getInt("id");
				data.stamp = task.getInt("stamp");
				result.add(data);
			} catch (JSONException e) {
			}
		}
		return result;
	}
}
