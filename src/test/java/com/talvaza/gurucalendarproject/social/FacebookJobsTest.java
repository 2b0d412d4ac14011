/*
 * Drives the app's Facebook features under Robolectric with no network. holdRequests replaces the
 * SDK executor with held::add, so each request task is stored and never run. sent recovers the
 * Request from a stored task by reflection, and answer feeds it an HTTP status and JSON body
 * through a fake HttpURLConnection so its callback runs. A request can only be answered after the
 * app has sent it. forgetSession restores the executor and clears the active session between
 * tests.
 */
package com.talvaza.gurucalendarproject.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.RequestBatch;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.Settings;
import com.facebook.widget.ProfilePictureView;
import com.facebook.widget.WebDialog;
import com.talvaza.gurucalendarproject.AppTestEnvironment;
import com.talvaza.gurucalendarproject.EventDetailActivity;
import com.talvaza.gurucalendarproject.ResourceIds;
import com.talvaza.gurucalendarproject.SettingActivity;
import com.talvaza.gurucalendarproject.StringResourceIds;
import com.talvaza.gurucalendarproject.app.CalendarManager;
import com.talvaza.gurucalendarproject.app.CalendarRepositoryHolder;
import com.talvaza.gurucalendarproject.event.CalendarEvent;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Facebook's servers can't answer here: the requests the app sends are held, and the tests hand
 * them SDK Responses read from JSON written below.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookJobsTest {
	/**
	 * The SDK's own executor, saved here so forgetSession can put it back.
	 */
	private Executor executor;
	/**
	 * Every task the SDK hands to its executor. None of them is run, so a request stays unanswered
	 * until a test passes it to answer.
	 */
	private final List<Runnable> held = new ArrayList<Runnable>();
	/**
	 * Set by openSettings, which must run before settingsRow or loginRowText read rows from it.
	 */
	private SettingActivity settings;

	@Before
	public void holdRequests() throws Exception {
		AppTestEnvironment.reset();
		executor = Settings.getExecutor();
		Settings.setExecutor(held::add);
	}

	@After
	public void forgetSession() {
		Settings.setExecutor(executor);
		Session.setActiveSession(null);
	}

	/** The last request the app sent to path: the SDK hands the executor its task's FutureTask. */
	private Request sent(String path) throws Exception {
		// Searches newest first, so when a path was requested twice, as "me" is after login, the
		// later request is the one answered.
		for (int i = held.size() - 1; i >= 0; i--) {
			try {
				// this$0 is the hidden field holding an inner-class object's enclosing instance;
				// for the executor's task that is the RequestAsyncTask, whose private requests
				// batch is read next. Held tasks without that field, or whose enclosing object is
				// not a RequestAsyncTask, throw and are skipped.
				Field outer = held.get(i).getClass().getDeclaredField("this$0");
				outer.setAccessible(true);
				Field requests = RequestAsyncTask.class.getDeclaredField("requests");
				requests.setAccessible(true);
				for (Request request : (RequestBatch) requests.get(outer.get(held.get(i)))) {
					if (path.equals(request.getGraphPath())) {
						return request;
					}
				}
			} catch (NoSuchFieldException | IllegalArgumentException notARequestTask) {
			}
		}
		// Reached when no held task carries a request to path, which fails the test.
		throw new AssertionError("nothing sent to " + path);
	}

	/** Reads json as the server's answer to request, and runs its callback. */
	private static Response answer(Request request, final int code, final String json) throws Exception {
		// A connection that never touches the network. connect and disconnect do nothing,
		// getResponseCode reports code, and both streams serve json, so the body is found
		// whichever stream the SDK reads for that status.
		HttpURLConnection connection = new HttpURLConnection(new URL("https://graph.facebook.com/")) {
			@Override
			public int getResponseCode() {
				return code;
			}

			@Override
			public InputStream getInputStream() {
				return new ByteArrayInputStream(json.getBytes());
			}

			@Override
			public InputStream getErrorStream() {
				return getInputStream();
			}

			@Override
			public void connect() {
			}

			@Override
			public void disconnect() {
			}

			@Override
			public boolean usingProxy() {
				return false;
			}
		};
		// Parses the body as the response to this single request, runs its callback and returns
		// the one Response.
		return Request.executeConnectionAndWait(connection, Arrays.asList(request)).get(0);
	}

	private static Session openSession() {
		// A token with the user_birthday permission. Opening it creates an active session
		// directly, without the login activity.
		AccessToken token = AccessToken.createFromExistingAccessToken("token", null, null, AccessTokenSource.WEB_VIEW,
				Arrays.asList("user_birthday"));
		return Session.openActiveSessionWithAccessToken(RuntimeEnvironment.getApplication(), token, null);
	}

	private void openSettings() {
		// setup() runs create, start and resume, so the list and its adapter exist before rows are
		// looked up.
		settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
	}

	/** The settings row whose title is that string; clicked when click is set. */
	private View settingsRow(int title, boolean click) {
		ListView list = (ListView) settings.findViewById(ResourceIds.listSetting);
		for (int pos = 0; pos < list.getAdapter().getCount(); pos++) {
			View row = list.getAdapter().getView(pos, null, list);
			TextView text = (TextView) row.findViewById(ResourceIds.tvTitle);
			if (text != null && settings.getString(title).equals(text.getText().toString())) {
				if (click) {
					list.performItemClick(row, pos, pos);
				}
				return row;
			}
		}
		throw new AssertionError("no row " + settings.getString(title));
	}

	private String loginRowText() {
		// Shows the user's name once logged in, and otherwise the setting_facebooklogin_des text,
		// as the tests check.
		return ((TextView) settingsRow(StringResourceIds.setting_facebooklogin, false).findViewById(ResourceIds.tvSubTitle)).getText().toString();
	}

	@Test
	public void loginFromSettingsShowsTheUserInTheRowAndLogoutAsksFirst() throws Exception {
		openSettings();
		settingsRow(StringResourceIds.setting_facebooklogin, true);
		// With no session, the row starts SocialActivity, which in turn starts the SDK's
		// LoginActivity. Finishing it leaves the login to openSession below.
		Intent started = shadowOf(settings).getNextStartedActivity();
		assertEquals(SocialActivity.class.getName(), started.getComponent().getClassName());
		SocialActivity social = Robolectric.buildActivity(SocialActivity.class, started).setup().get();
		assertEquals("com.facebook.LoginActivity", shadowOf(social).getNextStartedActivity().getComponent().getClassName());
		social.finish();

		// The SDK's login activity opens the session.
		Session session = openSession();
		// Recreated from the same intent, SocialActivity now finds the open session and requests
		// "me".
		social = Robolectric.buildActivity(SocialActivity.class, started).setup().get();
		answer(sent("me"), 200, "{\"id\":\"4\",\"name\":\"Ann Lee\"}");
		// Idles the main looper every 10 ms for at most 500 rounds (about 5 seconds), until
		// SocialActivity finishes with its result.
		for (int i = 0; i < 500 && !social.isFinishing(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(Activity.RESULT_OK, shadowOf(social).getResultCode());
		assertEquals("Ann Lee", social.facebook.getUserName());
		// Handing the result to settings makes it send its own "me" request, which is answered
		// next to fill the login row.
		shadowOf(settings).receiveResult(started, Activity.RESULT_OK, null);
		answer(sent("me"), 200, "{\"id\":\"4\",\"name\":\"Ann Lee\"}");
		assertEquals("Ann Lee", loginRowText());

		settingsRow(StringResourceIds.setting_facebooklogin, true);
		// The click alone only shows a confirmation dialog; the session stays open until its
		// positive button is pressed.
		assertTrue(session.isOpened());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(session.isClosed());
		assertEquals(settings.getString(StringResourceIds.setting_facebooklogin_des), loginRowText());
	}

	@Test
	public void anOpenSessionShowsTheUserAndSwitchingUserLogsInByTheWebAndACancelReturnsCanceled() throws Exception {
		Session session = openSession();
		openSettings();
		// With a session already open, building the settings screen requests "me" at once.
		answer(sent("me"), 200, "{\"id\":\"4\",\"name\":\"Ann Lee\"}");
		assertEquals("Ann Lee", loginRowText());
		View picture = settingsRow(StringResourceIds.setting_facebooklogin, false).findViewById(ResourceIds.profilePicture);
		// The profile picture takes its id from the answer's id field.
		assertEquals("4", ((ProfilePictureView) picture).getProfileId());
		settingsRow(StringResourceIds.menu_facebook_switchuser, true);
		// Switching user closes the current session immediately.
		assertTrue(session.isClosed());
		// Lets a second of main-looper time pass before looking for the started SocialActivity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		SocialActivity social = Robolectric.buildActivity(SocialActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
		Intent login = shadowOf(social).getNextStartedActivity();
		assertEquals("SUPPRESS_SSO", login.getAction());
		shadowOf(social).receiveResult(login, Activity.RESULT_CANCELED, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(social.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(social).getResultCode());
	}

	@Test
	public void aFailedLoginAsksWhetherToClearIt() {
		// No session was opened, so the login result that follows is one the SDK does not expect.
		SocialActivity social = Robolectric.buildActivity(SocialActivity.class).setup().get();
		shadowOf(social).receiveResult(shadowOf(social).getNextStartedActivity(), Activity.RESULT_OK, null);
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().endsWith("Unexpected call to Session.onActivityResult"));
		// The negative button finishes the activity and leaves the active session closed.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(social.isFinishing());
		assertTrue(Session.getActiveSession().isClosed());
	}

	@Test
	public void birthdaySyncRowStoresYearlyEventsAndAnErrorShowsItsMessage() throws Exception {
		openSession();
		openSettings();
		// The birthday row sends an FQL query. The answer holds one friend with a birth year and
		// one without.
		settingsRow(StringResourceIds.menu_facebook_birthday, true);
		answer(sent("/fql"), 200, "{\"data\":[{\"uid\":\"4\",\"name\":\"Ann Lee\",\"birthday_date\":\"05/17/1990\"},"
				+ "{\"uid\":\"5\",\"name\":\"Bo Kim\",\"birthday_date\":\"12/01\"}]}");
		// The done message's %d is filled with 2, the number of friends stored.
		assertEquals(settings.getString(StringResourceIds.info_sync_done_birthday).replace("%d", "2"), ShadowToast.getTextOfLatestToast());

		int calendarId = CalendarManager.getInstance().getBirthdayCalendarId();
		Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(CalendarContract.Events.CONTENT_URI,
				new String[] { "title", "rrule", "organizer" }, "calendar_id=?", new String[] { String.valueOf(calendarId) }, "title");
		// Both friends are stored as yearly events, sorted by title so Ann Lee comes first. The
		// organizer carries the uid after the "!FB! " tag.
		assertEquals(2, cursor.getCount());
		cursor.moveToFirst();
		assertEquals("Ann Lee", cursor.getString(0));
		assertEquals("FREQ=YEARLY", cursor.getString(1));
		assertEquals("!FB! 4", cursor.getString(2));
		cursor.close();
		cursor = RuntimeEnvironment.getApplication().getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
				new String[] { "visible" }, "_id=?", new String[] { String.valueOf(calendarId) }, null);
		cursor.moveToFirst();
		assertEquals(1, cursor.getInt(0));
		cursor.close();

		settingsRow(StringResourceIds.menu_facebook_birthday, true);
		// A 400 status with an OAuthException body gives the failure message instead.
		answer(sent("/fql"), 400, "{\"error\":{\"message\":\"Invalid OAuth access token.\",\"type\":\"OAuthException\",\"code\":190}}");
		assertEquals(settings.getString(StringResourceIds.info_sync_fail_birthday), ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Depth-first search for the first WebView. Views that are not groups end the loop at once and
	 * yield null unless they are themselves WebViews.
	 */
	private static WebView findWebView(View view) {
		if (view instanceof WebView) {
			return (WebView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			WebView found = findWebView(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void birthdayDetailShowsTheProfilePostsTheWishAndSendsIt() throws Exception {
		CalendarEvent birthday = new CalendarEvent();
		birthday.calendarId = CalendarManager.getInstance().createCalendar("GuruCalendar_Birthday", "Birthdays", 0xFF3B5998);
		birthday.title = "Ann Lee";
		// Uses the "!FB! " organizer form that the birthday sync stores, with uid 4.
		birthday.organizer = "!FB! 4";
		// Starts now, so the instance falls inside the range from a day before to a day after that
		// is queried below.
		birthday.startTime = System.currentTimeMillis();
		birthday.endTime = birthday.startTime + 3600000L;
		birthday.timeZone = java.util.TimeZone.getDefault().getID();
		CalendarRepositoryHolder.getDataSource().insertEvent(birthday);
		java.util.Calendar from = java.util.Calendar.getInstance();
		from.add(java.util.Calendar.DATE, -1);
		java.util.Calendar to = (java.util.Calendar) from.clone();
		to.add(java.util.Calendar.DATE, 2);
		// The first instance in that range is this event, and its eventId is passed as INSTANCEID.
		int instanceId = CalendarRepositoryHolder.getDataSource().queryInstancesInRange(from, to).get(0).eventId;
		openSession();
		Intent open = new Intent(RuntimeEnvironment.getApplication(), EventDetailActivity.class).putExtra("INSTANCEID", instanceId);
		EventDetailActivity detail = Robolectric.buildActivity(EventDetailActivity.class, open).setup().get();
		TextView name = (TextView) detail.findViewById(ResourceIds.tvUserName);
		// The detail screen asks FQL for the profile, and the name and gender from the answer fill
		// the screen.
		answer(sent("/fql"), 200, "{\"data\":[{\"uid\":4,\"name\":\"Ann Lee\",\"sex\":\"female\",\"work_history\":[],\"education\":[]}]}");
		assertEquals("Ann Lee", name.getText().toString());
		assertEquals("Gender: female", ((TextView) detail.findViewById(ResourceIds.tvDescription)).getText().toString().trim());
		// a profile without work history, and with a school-less education entry, still shows its facts
		answer(sent("/fql"), 200, "{\"data\":[{\"uid\":4,\"name\":\"Ann Lee\",\"sex\":\"male\",\"education\":[{\"type\":\"College\"}]}]}");
		assertEquals("Gender: male", ((TextView) detail.findViewById(ResourceIds.tvDescription)).getText().toString().trim());

		detail.findViewById(ResourceIds.btnPostToWall).performClick();
		WebDialog dialog = (WebDialog) ShadowDialog.getLatestDialog();
		// The dialog's WebView URL is decoded so the caption and recipient parameters compare as
		// plain text.
		String url = URLDecoder.decode(shadowOf(findWebView(dialog.getWindow().getDecorView())).getLastLoadedUrl(), "UTF-8");
		assertTrue(url.contains("caption=Happy birthday, Ann Lee!"));
		assertTrue(url.contains("to=4"));

		detail.findViewById(ResourceIds.btnSendMessage).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ListView targets = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(ResourceIds.listPopupMenu);
		// Item 1 of the popup list leads to an SMS intent whose body ends with the wish.
		targets.performItemClick(targets.getAdapter().getView(1, null, targets), 1, 1);
		Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertTrue(sms.getStringExtra("sms_body").endsWith("Happy birthday, Ann Lee!"));
	}
}
