/*
 * Runs ToodleDoParser over the API's reply shapes: the account object, add, delete and
 * deleted-task replies, folder and context lists, single objects and deletion results. It also
 * runs the reverse direction, where tasks become the JSON arrays sent with an add or an edit. Each
 * case feeds a literal string and checks the mapped fields. Where the parser signals a failure,
 * the check is for a null or a smaller list.
 */
package com.talvaza.gurucalendarproject.sync2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ToodleDoParser on each response shape of the API besides the task list. */
@RunWith(RobolectricTestRunner.class)
public class ToodleDoResponseShapesTest {

	@Test
	public void accountReadsTheStampsAndAnErrorGivesNull() {
		// The lastedit_ and lastdelete_ stamps map onto the camel-case fields checked below.
		AccountInformation a = ToodleDoParser.parseAccount("{\"userid\":\"u1\",\"alias\":\"ann\",\"pro\":0,\"dateformat\":0,"
				+ "\"timezone\":0,\"hidemonths\":0,\"hotlistpriority\":3,\"hotlistduedate\":2,\"hotliststar\":1,\"hotliststatus\":0,"
				+ "\"showtabnums\":1,\"lastedit_task\":1500000001,\"lastdelete_task\":1500000002,\"lastedit_folder\":1500000003,"
				+ "\"lastedit_context\":1500000004,\"lastedit_goal\":0,\"lastedit_location\":0,\"lastedit_notebook\":0,\"lastdelete_notebook\":0}");
		assertEquals("u1", a.userId);
		assertEquals(1500000001, a.lastEditTask);
		assertEquals(1500000002, a.lastDeleteTask);
		assertEquals(1500000003, a.lastEditFolder);
		assertEquals(1500000004, a.lastEditContext);
		// An error object and an empty string both yield null rather than an account.
		assertNull(ToodleDoParser.parseAccount("{\"errorCode\":2,\"errorDesc\":\"Invalid key\"}"));
		assertNull(ToodleDoParser.parseAccount(""));
	}

	@Test
	public void addedTasksCarryTheirRefAndDeletedOnesTheirIds() {
		// The trailing errorCode element stands for an item that failed, and it is not in the
		// list, so one task comes back. That task keeps the ref 4 it was sent with.
		ArrayList<ToodleDoData> added = ToodleDoParser.parseTasks("[{\"id\":1001,\"title\":\"Milk\",\"note\":\"\",\"completed\":0,"
				+ "\"modified\":1500000000,\"duedate\":0,\"startdate\":0,\"priority\":1,\"star\":0,\"ref\":4},{\"errorCode\":605}]");
		assertEquals(1, added.size());
		assertEquals(1001, added.get(0).id);
		assertEquals(4, added.get(0).ref);
		assertEquals(1500000000, added.get(0).modified);

		// Only each element's id is read, in array order, so index 1 holds 7.
		ArrayList<ToodleDoData> deleted = ToodleDoParser.parseTaskIds("[{\"id\":5},{\"id\":7}]");
		assertEquals(7, deleted.get(1).id);

		// Like the task list, this reply starts with a num header that is skipped, so index 0 is
		// the first deleted task with its stamp.
		ArrayList<ToodleDoDeletedData> gone = ToodleDoParser.parseDeletedTasks("[{\"num\":1},{\"id\":12,\"stamp\":1500000009}]");
		assertEquals(12, gone.get(0).id);
		assertEquals(1500000009, gone.get(0).stamp);
	}

	@Test
	public void foldersAndContextsAsListsSinglesAndDeletions() {
		// The bare {"id":8} element carries no name and is not kept, which leaves one folder.
		// archived maps to isArchived and ord maps to order.
		ArrayList<FolderData> folders = ToodleDoParser.parseFolders("[{\"id\":7,\"name\":\"Work\",\"private\":0,\"archived\":1,\"ord\":2},{\"id\":8}]");
		assertEquals(1, folders.size());
		assertEquals("Work", folders.get(0).name);
		assertEquals(1, folders.get(0).isArchived);
		assertEquals(2, folders.get(0).order);
		assertEquals(9, ToodleDoParser.parseContexts("[{\"id\":9,\"name\":\"Home\"}]").get(0).id);
		// Single-object replies parse into one FolderData or ContextData rather than a list.
		assertEquals("Work", ToodleDoParser.parseFolder("{\"id\":7,\"name\":\"Work\",\"private\":0,\"archived\":0,\"ord\":1}").name);
		assertEquals("Home", ToodleDoParser.parseContext("{\"id\":9,\"name\":\"Home\"}").name);
		assertNull(ToodleDoParser.parseFolder("{\"errorCode\":201}"));
		// A delete reply carries the removed id under "deleted", and that id is copied into the
		// result's id.
		assertEquals(7, ToodleDoParser.parseDeletedFolder("{\"deleted\":7}").id);
		assertEquals(9, ToodleDoParser.parseDeletedContext("{\"deleted\":9}").id);
		assertNull(ToodleDoParser.parseDeletedContext("{\"errorCode\":304}"));
	}

	@Test
	public void tasksGoOutInSecondsWithRefForAnAddAndIdForAnEdit() {
		ToodleDoData t = new ToodleDoData();
		t.id = 3;
		t.title = "Milk";
		// The due date is held locally in milliseconds.
		t.dueDate = 1500000000999L;
		t.priority = -1;
		ArrayList<ToodleDoData> list = new ArrayList<ToodleDoData>();
		list.add(t);
		// For an add there is no id field, and the local id 3 goes out as ref. The due date
		// 1500000000999 ms becomes 1500000000 s, because the .999 part is dropped and not rounded.
		// Unset fields are written as 0, and priority -1 passes through unchanged.
		assertEquals("[{\"title\":\"Milk\",\"completed\":0,\"duedate\":1500000000,\"startdate\":0,\"folder\":0,\"context\":0,"
				+ "\"duetime\":0,\"priority\":-1,\"star\":0,\"ref\":3}]", ToodleDoParser.tasksToJson(list, true));
		// For an edit the id leads the object as the string "3", and no ref is written.
		assertEquals("[{\"id\":\"3\",\"title\":\"Milk\",\"completed\":0,\"duedate\":1500000000,\"startdate\":0,\"folder\":0,\"context\":0,"
				+ "\"duetime\":0,\"priority\":-1,\"star\":0}]", ToodleDoParser.tasksToJson(list, false));
		// Ids go out as JSON strings, not numbers.
		assertEquals("[\"3\"]", ToodleDoParser.idsToJson(list));
	}
}
