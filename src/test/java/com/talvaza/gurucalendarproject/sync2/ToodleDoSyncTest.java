/*
 * Drives ToodleDo login and sync end to end through the app's screens, against a local HTTP server
 * that keeps its accounts' tasks as JSON. Each test registers one account and points the client's
 * base-URL preference at the server. A login or an attach on SyncManager then starts a sync on its
 * own thread. waitForSync joins that thread and then runs the main looper, so that the result
 * toast and screen changes land before the checks. The tests compare TaskDao with the server's
 * stored tasks, and they sleep a second where the order of two edits matters. A proxy that drops
 * edit posts exercises a failed sync followed by a retry.
 */
package com.talvaza.gurucalendarproject.sync2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.R;
import com.talvaza.gurucalendarproject.AppTestEnvironment;
import com.talvaza.gurucalendarproject.TaskForecastActivity;
import com.talvaza.gurucalendarproject.ToodleDoLoginActivity;
import com.talvaza.gurucalendarproject.app.CalendarRepositoryHolder;
import com.talvaza.gurucalendarproject.sync.Preferences;

import stubs.toodledo.ToodleDoServer;

/** ToodleDo login and the two-way sync, against the local ToodleDo stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ToodleDoSyncTest {
	/**
	 * A new server is started for each test, and ann is its only account.
	 */
	ToodleDoServer server;
	ToodleDoServer.Account ann;
	/**
	 * Used to set what the system reports as the running tasks.
	 */
	ActivityManager am;

	@Before
	public void setUp() throws Exception {
		AppTestEnvironment.reset();
		server = new ToodleDoServer("YOUR_APP_ID", "YOUR_APP_TOKEN");
		// start returns the base URL, and the sync reads its address from this preference.
		Preferences.putString(ToodleDoClient.BASE_URL_KEY, server.start());
		ann = server.addUser("ann@example.com", "secret");
		// the device's front task, which the sync's finish handler looks at
		ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
		top.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), ToodleDoLoginActivity.class);
		am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setTasks(Collections.singletonList(top));
	}

	@After
	public void tearDown() {
		// Stops the server so the next test's server starts on its own.
		server.stop();
	}

	/** The login screen, as the task drawer's settings button opens it. */
	private ToodleDoLoginActivity loginScreen() {
		TaskForecastActivity forecast = Robolectric.buildActivity(TaskForecastActivity.class).create().get();
		// The settings button inside the taskSync panel starts the login screen. Its intent is
		// taken from the forecast activity and used to build that screen.
		forecast.findViewById(R.id.taskSync).findViewById(R.id.btnSetting).performClick();
		return Robolectric.buildActivity(ToodleDoLoginActivity.class, shadowOf(forecast).getNextStartedActivity()).setup().get();
	}

	/** Logs in through the login screen; the save starts a sync, which is waited for. */
	private ToodleDoLoginActivity login(String password) throws Exception {
		ToodleDoLoginActivity screen = loginScreen();
		((EditText) screen.findViewById(R.id.etAccount)).setText("ann@example.com");
		((EditText) screen.findViewById(R.id.etPassword)).setText(password);
		// btnAddEvent acts as the save button on this screen.
		screen.findViewById(R.id.btnAddEvent).performClick();
		waitForSync();
		return screen;
	}

	private void waitForSync() throws Exception {
		// The join waits at most 20 s and does not fail on a timeout. Anything the sync posted to
		// the main thread runs only once the looper is idled here.
		SyncManager.getInstance().syncThread.join(20000);
		ShadowLooper.idleMainLooper();
	}

	/** Passes each request on to the server, but drops the connection on a post of task edits. */
	private HttpServer editsDropped() throws Exception {
		// Port 0 lets the system pick a free port.
		HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		proxy.createContext("/2/", ex -> {
			String path = ex.getRequestURI().getRawPath();
			if (path.endsWith("tasks/edit.php")) {
				// Closing the exchange without sending headers leaves the client with a broken
				// connection on each edit post.
				ex.close();
				return;
			}
			String query = ex.getRequestURI().getRawQuery();
			// substring(2) drops the leading "/2", so "/2/tasks/get.php" is sent to server.url() +
			// "/tasks/get.php", with any query re-attached.
			HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path.substring(2) + (query == null ? "" : "?" + query)).openConnection();
			byte[] body = ex.getRequestBody().readAllBytes();
			if (body.length > 0) {
				// setDoOutput turns the forwarded request into a POST carrying the same form body.
				c.setDoOutput(true);
				c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				c.getOutputStream().write(body);
			}
			byte[] answer = c.getInputStream().readAllBytes();
			// Every forwarded reply goes back as a 200 with the server's body.
			ex.sendResponseHeaders(200, answer.length);
			ex.getResponseBody().write(answer);
			ex.close();
		});
		proxy.start();
		// Points the sync at the proxy until the preference is set back to server.url().
		Preferences.putString(ToodleDoClient.BASE_URL_KEY, "http://127.0.0.1:" + proxy.getAddress().getPort() + "/2");
		return proxy;
	}

	private JSONObject serverTask(String title) throws Exception {
		// Searches the account's stored tasks by title and gives null when none matches.
		for (JSONObject t : ann.tasks.values())
			if (t.getString("title").equals(title))
				return t;
		return null;
	}

	private ToodleDoData localTask(String title) {
		for (ToodleDoData t : TaskDao.getAllTasks())
			if (title.equals(t.title))
				return t;
		return null;
	}

	private ToodleDoData newLocalTask(String title) {
		ToodleDoData t = new ToodleDoData();
		t.title = title;
		t.priority = 1;
		// Uses sync flag 1 for a new task, where the edits below use -1.
		t.sync = 1;
		TaskDao.insertTask(t);
		// Returns the stored row, read back by title.
		return localTask(title);
	}

	@Test
	public void loginSavesTheAccountAndSyncsBothWays() throws Exception {
		// The id is kept so that the server-side and local removal can be checked after a local
		// delete.
		int gone = server.addTask(ann, "Server task deleted later");
		server.addTask(ann, "Server task");
		server.addFolder(ann, "Work");
		server.addContext(ann, "Home");

		ToodleDoLoginActivity screen = login("secret");
		// A successful login finishes the screen once the first sync completes.
		assertTrue(screen.isFinishing());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toodledo_sync_completed), ShadowToast.getTextOfLatestToast());
		assertTrue(localTask("Server task") != null);
		assertEquals("Work", TaskDao.getAllFolders().get(0).name);
		assertEquals("Home", TaskDao.getAllContexts().get(0).name);

		// local new, local edit, local delete; a delete on the server
		newLocalTask("Local new");
		ToodleDoData edited = localTask("Server task");
		edited.title = "Server task, edited here";
		edited.sync = -1;
		Thread.sleep(1100); // the server's stamps are in whole seconds
		TaskDao.updateTask(edited, edited.id);
		// The task is only marked deleted locally, and the next sync removes it from the server.
		TaskDao.markTaskDeleted(localTask("Server task deleted later").id);
		server.addTask(ann, "Another server task");
		int deletedThere = server.addTask(ann, "Deleted on the server");
		// no front task (the app in the background): the result is still shown
		shadowOf(am).setTasks(Collections.<ActivityManager.RunningTaskInfo>emptyList());
		ShadowToast.reset();
		// Starts another sync with no activity attached.
		SyncManager.getInstance().attach(null, null);
		waitForSync();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toodledo_sync_completed), ShadowToast.getTextOfLatestToast());
		// The pause puts the server-side delete in a later whole second than the previous sync,
		// and the third sync then picks it up.
		Thread.sleep(1100);
		server.deleteTask(ann, deletedThere);
		SyncManager.getInstance().attach(null, null);
		waitForSync();

		assertTrue(serverTask("Local new") != null);
		assertTrue(serverTask("Server task, edited here") != null);
		assertTrue(!ann.tasks.containsKey(gone));
		assertTrue(localTask("Another server task") != null);
		assertNull(localTask("Deleted on the server"));
		// The locally deleted task is also gone from the local store after the sync.
		assertNull(TaskDao.getTask(gone));

		// the task drawer shows the last sync time
		TaskForecastActivity forecast = Robolectric.buildActivity(TaskForecastActivity.class).create().get();
		TextView status = (TextView) forecast.findViewById(R.id.taskSync).findViewById(R.id.tvStatus);
		// A fresh forecast screen reads the stored sync time into its status line.
		assertTrue(status.getText().toString().startsWith(forecast.getString(R.string.sync_task_detail)));
	}

	@Test
	public void aTaskEditedOnBothSidesKeepsTheLaterEdit() throws Exception {
		// The server's task id is used as the local task id after login.
		int id = server.addTask(ann, "Shared");
		login("secret");

		// local edit, then a later one on the server: the server's wins here
		ToodleDoData local = TaskDao.getTask(id);
		local.title = "Edited here";
		local.sync = -1;
		TaskDao.updateTask(local, id);
		// The server edit falls in a later second than the local one, so it is the later edit.
		Thread.sleep(1100);
		server.editTask(ann, id, "Edited there");
		ann.tasks.get(id).put("duedate", 1741651200L); // a due date set there only
		SyncManager.getInstance().attach(null, null);
		waitForSync();
		assertEquals("Edited there", TaskDao.getTask(id).title);
		// The calendar event linked through eventId follows the task's new title.
		assertEquals("Edited there", CalendarRepositoryHolder.getDataSource().getEvent(TaskDao.getTask(id).eventId).title);

		// server edit, then a later local one: the local one reaches the server
		Thread.sleep(1100);
		server.editTask(ann, id, "Edited there again");
		// Now the local edit is the later one by at least a second.
		Thread.sleep(1100);
		local = TaskDao.getTask(id);
		local.title = "Edited here last";
		local.sync = -1;
		TaskDao.updateTask(local, id);
		// the network drops the post of the edit: the sync is shown as failed
		HttpServer proxy = editsDropped();
		SyncManager.getInstance().attach(null, null);
		waitForSync();
		// The proxy is stopped, but the base URL still names it until it is restored below.
		proxy.stop(0);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toodledo_error_unknown), ShadowToast.getTextOfLatestToast());
		// The failed sync left the server's title as it was.
		assertEquals("Edited there again", ann.tasks.get(id).getString("title"));
		Preferences.putString(ToodleDoClient.BASE_URL_KEY, server.url());
		SyncManager.getInstance().attach(null, null);
		waitForSync();
		// The retry sends the local edit, which is still the later one, and both sides end with
		// it.
		assertEquals("Edited here last", ann.tasks.get(id).getString("title"));
		assertEquals("Edited here last", TaskDao.getTask(id).title);
	}

	@Test
	public void aWrongPasswordShowsTheLoginFailedMessage() throws Exception {
		// Fails at the server, and the login-failed message is shown as the latest toast.
		login("wrong");
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toodledo_error_loginfail), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loginWithLocalTasksAsksFirstAndClearsThemOnYes() throws Exception {
		newLocalTask("Local only");
		ToodleDoLoginActivity screen = loginScreen();
		// Saving with empty fields is refused with the no-account dialog before anything else.
		screen.findViewById(R.id.btnAddEvent).performClick();
		AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(screen.getString(R.string.error_no_account_info), shadowOf(refused).getMessage().toString());
		refused.dismiss();

		((EditText) screen.findViewById(R.id.etAccount)).setText("ann@example.com");
		((EditText) screen.findViewById(R.id.etPassword)).setText("secret");
		screen.findViewById(R.id.btnAddEvent).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(screen.getString(R.string.delete_task_confirmation_to_update), shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Polls for at most 500 × 10 ms = 5 s, idling the looper on each pass so the clearing's
		// result can reach the screen.
		for (int i = 0; i < 500 && !screen.isFinishing(); i++) { // the clearing runs on an AsyncTask
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		waitForSync();
		assertNull(localTask("Local only"));
		assertEquals("ann@example.com", Preferences.getString2("TODOSYNC_ACCOUNT", null));
	}
}
