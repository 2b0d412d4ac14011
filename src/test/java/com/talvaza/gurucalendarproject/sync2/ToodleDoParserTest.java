/*
 * Checks that parseTaskList skips the leading count object of a task-list array and maps each
 * later element onto a ToodleDoData, and that a reply that is only an error object gives an empty
 * list.
 */
package com.talvaza.gurucalendarproject.sync2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToodleDoParserTest {

	@Test
	public void parseTaskListReadsTheTasksAfterTheHeader() {
		// The first element holds only num and total, so just the two elements after it become
		// tasks.
		String response = "[{\"num\":2,\"total\":2},"
				+ "{\"id\":11,\"title\":\"Buy milk\",\"duedate\":1500000000,\"priority\":2,\"star\":1,\"folder\":7},"
				+ "{\"id\":12,\"title\":\"Call Ann\",\"completed\":1500000100}]";
		ArrayList<ToodleDoData> tasks = ToodleDoParser.parseTaskList(response);
		assertEquals(2, tasks.size());
		assertEquals(11, tasks.get(0).id);
		assertEquals("Buy milk", tasks.get(0).title);
		assertEquals(2, tasks.get(0).priority);
		assertEquals(7, tasks.get(0).folder);
		assertEquals("Call Ann", tasks.get(1).title);
		// An error reply is a bare object rather than an array, and the expected result is an
		// empty list.
		assertTrue(ToodleDoParser.parseTaskList("{\"errorCode\":2}").isEmpty());
	}
}
