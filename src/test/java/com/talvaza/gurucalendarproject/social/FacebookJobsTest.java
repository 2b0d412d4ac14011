package com.talvaza.gurucalendarproject.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.Settings;
import com.facebook.widget.WebDialog;
import com.talvaza.gurucalendarproject.app.CalendarManager;
import com.talvaza.gurucalendarproject.share.BirthdayShare;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.concurrent.Executor;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Facebook's servers can't answer here: the requests the app sends are dropped, and the tests hand
 * the app's callbacks SDK Responses read from JSON written below.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookJobsTest {
	private Executor executor;

	@Before
	public void dropRequests() {
		executor = Settings.getExecutor();
		Settings.setExecutor(task -> { });
	}

	@After
	public void forgetSession() {
		Settings.setExecutor(executor);
		Session.setActiveSession(null);
	}

	/** Reads json as the server's answer to request, and runs its callback. */
	private static Response answer(Request request, final int code, final String json) throws Exception {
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
		return Request.executeConnectionAndWait(connection, Arrays.asList(request)).get(0);
	}

	private static Session openSession() {
		AccessToken token = AccessToken.createFromExistingAccessToken("token", null, null, AccessTokenSource.WEB_VIEW,
				Arrays.asList("user_birthday"));
		return Session.openActiveSessionWithAccessToken(RuntimeEnvironment.getApplication(), token, null);
	}

	@Test
	public void loginOpensTheSdkLoginAndAnOpenSessionGivesTheUserName() throws Exception {
		Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
		FacebookUtil.startSsoLoginForResult(settings, 1, true);
		Intent started = shadowOf(settings).getNextStartedActivity();
		assertEquals(SocialActivity.class.getName(), started.getComponent().getClassName());
		SocialActivity social = Robolectric.buildActivity(SocialActivity.class, started).setup().get();
		assertEquals("com.facebook.LoginActivity", shadowOf(social).getNextStartedActivity().getComponent().getClassName());
		social.finish();

		Session session = openSession();
		social = Robolectric.buildActivity(SocialActivity.class, started).setup().get();
		answer(Request.newMeRequest(session, social.facebook), 200, "{\"id\":\"4\",\"name\":\"Ann Lee\"}");
		for (int i = 0; i < 500 && !social.isFinishing(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(social.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(social).getResultCode());
		assertEquals("Ann Lee", social.facebook.getUserName());
		assertTrue(FacebookUtil.isLoggedIn());
		FacebookUtil.logout();
		assertFalse(FacebookUtil.isLoggedIn());
	}

	@Test
	public void switchingUserKeepsToTheWebLoginAndACancelReturnsCanceled() {
		openSession();
		FacebookSessionHelper.closeSession();
		Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
		FacebookUtil.startSsoLoginForResult(settings, 1, false);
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
		SocialActivity social = Robolectric.buildActivity(SocialActivity.class).setup().get();
		shadowOf(social).receiveResult(shadowOf(social).getNextStartedActivity(), Activity.RESULT_OK, null);
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().endsWith("Unexpected call to Session.onActivityResult"));
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(social.isFinishing());
		assertTrue(Session.getActiveSession().isClosed());
	}

	@Test
	public void birthdaySyncStoresYearlyEventsAndAnErrorShowsItsMessage() throws Exception {
		stubs.providers.StandInProviders.register();
		String rows = "{\"data\":[{\"uid\":\"4\",\"name\":\"Ann Lee\",\"birthday_date\":\"05/17/1990\"},"
				+ "{\"uid\":\"5\",\"name\":\"Bo Kim\",\"birthday_date\":\"12/01\"}]}";
		answer(new Request(null, "/fql", null, HttpMethod.GET, new FqlSyncCallback(0, "%d synced", "sync failed")), 200, rows);
		assertEquals("2 synced", ShadowToast.getTextOfLatestToast());

		int calendarId = CalendarManager.getInstance().getBirthdayCalendarId();
		Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(CalendarContract.Events.CONTENT_URI,
				new String[] { "title", "rrule", "organizer" }, "calendar_id=?", new String[] { String.valueOf(calendarId) }, "title");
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

		answer(new Request(null, "/fql", null, HttpMethod.GET, new FqlSyncCallback(0, "%d synced", "sync failed")), 400,
				"{\"error\":{\"message\":\"Invalid OAuth access token.\",\"type\":\"OAuthException\",\"code\":190}}");
		assertEquals("sync failed", ShadowToast.getTextOfLatestToast());
	}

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
	public void birthdayDetailGetsTheProfilePostsTheWishAndSharesIt() throws Exception {
		Object[] profile = new Object[1];
		Request request = new Request(null, "/fql", null, HttpMethod.GET, new FqlProfileCallback(new ProfileCallback() {
			public void onSuccess(JSONObject result) {
				profile[0] = result;
			}

			public void onError(int error) {
				profile[0] = error;
			}
		}));
		answer(request, 200, "{\"data\":[{\"uid\":4,\"name\":\"Ann Lee\",\"sex\":\"female\"}]}");
		assertEquals("Ann Lee", ((JSONObject) profile[0]).getJSONArray("data").getJSONObject(0).getString("name"));
		answer(request, 400, "{\"error\":{\"message\":\"Invalid OAuth access token.\",\"type\":\"OAuthException\",\"code\":190}}");
		assertEquals(190, profile[0]);

		openSession();
		Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
		FacebookUtil.postBirthdayWish(detail, "4", "Ann Lee");
		WebDialog dialog = (WebDialog) ShadowDialog.getLatestDialog();
		String url = URLDecoder.decode(shadowOf(findWebView(dialog.getWindow().getDecorView())).getLastLoadedUrl(), "UTF-8");
		assertTrue(url.contains("caption=Happy birthday, Ann Lee!"));
		assertTrue(url.contains("to=4"));

		BirthdayShare.shareBirthdayBySms(detail, "Ann Lee");
		Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertTrue(sms.getStringExtra("sms_body").endsWith("Happy birthday, Ann Lee!"));
	}
}
