package com.talvaza.gurucalendarproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.sync2.TaskDao;
import com.talvaza.gurucalendarproject.sync2.ToodleDoData;

@RunWith(RobolectricTestRunner.class)
public class TodoListActivityTest {
	TodoListActivity screen;

	@Before
	public void setUp() throws Exception {
		AppTestEnvironment.reset();
	}

	/**
	 * A completed value of 0 leaves the task open; the Done task uses midnight today as its
	 * completed time.
	 */
	static int addTask(String title, long dueDate, long completed) {
		ToodleDoData t = new ToodleDoData();
		t.title = title;
		t.dueDate = dueDate;
		t.completed = completed;
		t.priority = 1;
		t.sync = 1;
		return TaskDao.insertTask(t);
	}

	static long midnight(int daysFromToday) {
		// Local midnight daysFromToday days away; for example, midnight(1) - 1000 is 23:59:59
		// today.
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		c.add(Calendar.DAY_OF_MONTH, daysFromToday);
		return c.getTimeInMillis();
	}

	private void open() {
		screen = Robolectric.buildActivity(TodoListActivity.class, new Intent()).create().start().resume().get();
	}

	/** Section title, then the titles of its rows, for each section shown. */
	private List<String> shown() {
		SectionedMenuAdapter list = (SectionedMenuAdapter) ((ListView) screen.findViewById(R.id.listTodo)).getAdapter();
		List<String> out = new ArrayList<String>();
		// The result depends on the sections map iterating in display order.
		for (String section : list.sections.keySet()) {
			out.add(section);
			for (TodoItem item : ((TodoListAdapter) list.sections.get(section)).items)
				out.add(item.title);
		}
		return out;
	}

	private View row(String title) {
		ListView list = (ListView) screen.findViewById(R.id.listTodo);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is built fresh from the adapter, so no layout pass is needed; positions
			// count section headers too.
			View v = list.getAdapter().getView(i, null, new FrameLayout(screen));
			TextView t = (TextView) v.findViewById(R.id.tvTodoTitle);
			if (t != null && title.equals(t.getText().toString()))
				return v;
		}
		return null;
	}

	@Test
	public void sectionsSplitAtLocalMidnights() {
		addTask("Later", midnight(2), 0);
		// One millisecond before midnight(2) still falls in tomorrow's section.
		addTask("Tomorrow late", midnight(2) - 1, 0);
		addTask("Tomorrow", midnight(1), 0);
		addTask("Today late", midnight(1) - 1000, 0);
		addTask("Overdue", midnight(-3), 0);
		addTask("No date", 0, 0);
		addTask("Done", midnight(0), midnight(0));
		open();
		// Overdue tasks join the Today section, and "Tomorrow" appears twice, once as the header
		// and once as the task. Date 0 goes to no date, and a completed task goes to Completed
		// whatever its due date.
		assertEquals(Arrays.asList("Today", "Overdue", "Today late", "Tomorrow", "Tomorrow", "Tomorrow late",
				screen.getString(R.string.task_later), "Later", screen.getString(R.string.task_nodate), "No date",
				screen.getString(R.string.completed), "Done"), shown());
		// A later section's header, like the first, takes no tap.
		assertFalse(((ListView) screen.findViewById(R.id.listTodo)).getAdapter().isEnabled(3));
	}

	@Test
	public void quickAddCheckInfoEditAndDelete() throws Exception {
		addTask("Pay rent", midnight(3), 0);
		open();

		// quick add from the text field; an empty one is refused
		EditText field = (EditText) screen.findViewById(R.id.etAddTodo);
		// An empty field shows an error and adds nothing.
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals(screen.getString(R.string.error_empty_task), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		field.setText("Buy milk");
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);
		// A successful add clears the field and puts the new task in Today.
		assertEquals("", field.getText().toString());
		assertEquals(Arrays.asList("Today", "Buy milk", screen.getString(R.string.task_later), "Pay rent"), shown());

		// the check box completes the task
		((CheckBox) row("Buy milk").findViewById(R.id.cbComplete)).setChecked(true);
		// Checking the box moves the task to Completed at once; Today disappears because it has no
		// rows left.
		assertEquals(Arrays.asList(screen.getString(R.string.task_later), "Pay rent", screen.getString(R.string.completed), "Buy milk"), shown());

		// a tap shows the info dialog
		ListView list = (ListView) screen.findViewById(R.id.listTodo);
		View rent = row("Pay rent");
		list.getOnItemClickListener().onItemClick(list, rent, 1, 1);
		Dialog info = ShadowDialog.getLatestDialog();
		assertEquals("Pay rent", ((TextView) info.findViewById(R.id.tvDisplayName)).getText().toString());
		assertEquals(screen.getString(R.string.task_inprogress), ((TextView) info.findViewById(R.id.tvComplete)).getText().toString());
		info.dismiss();

		// long press: edit opens the editor on the task
		list.getOnItemLongClickListener().onItemLongClick(list, rent, 1, 1);
		// Item 0 of the long-press menu edits the task; item 1 deletes it.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent edit = shadowOf(screen).getNextStartedActivity();
		assertEquals(ToDoAddModifyActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals(3, edit.getIntExtra("MODE", 0));
		int rentId = edit.getIntExtra("TODOID", 0);
		assertEquals("Pay rent", TaskDao.getTask(rentId).title);

		// long press: delete asks, then marks the task deleted for the next sync
		list.getOnItemLongClickListener().onItemLongClick(list, rent, 1, 1);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		// Deletion takes the confirm click and a looper idle before the list refreshes.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(Arrays.asList(screen.getString(R.string.completed), "Buy milk"), shown());
		// The task stays in TaskDao with deleted set to 1, so getTask still finds it.
		assertEquals(1, TaskDao.getTask(rentId).deleted);
	}
}
