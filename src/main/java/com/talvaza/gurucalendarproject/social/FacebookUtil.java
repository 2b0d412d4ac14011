/*
 * Static entry points for Facebook features: starting SocialActivity for login, opening a birthday
 * feed dialog for a friend, requesting the current user, and running FQL queries. FQL results
 * arrive asynchronously in FqlSyncCallback or FqlProfileCallback. Every call reads
 * Session.getActiveSession() at call time, so a session must already be set up, for example by
 * FacebookSessionHelper.onCreate. postBirthdayWish and requestMe first check that it is opened,
 * while the FQL methods send their request with whatever session is active. Synced items are
 * stored through CalendarManager by the callback, not here.
 */
package com.talvaza.gurucalendarproject.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.widget.WebDialog;
import com.talvaza.gurucalendarproject.StringResourceIds;
import com.talvaza.gurucalendarproject.sync.ActivityRouter;
import com.talvaza.gurucalendarproject.share.AppRecommend;
import com.talvaza.gurucalendarproject.util.StringUtils;

import java.util.Locale;

public class FacebookUtil {

	public static void startSsoLogin(Activity activity) {
		Intent intent = new Intent(activity, SocialActivity.class);
		// This always sets the SSO flag to true; in startSsoLoginForResult the caller chooses its
		// value.
		intent.putExtra("SSO", true);
		activity.startActivity(intent);
	}

	public static void startSsoLoginForResult(Activity activity, int code, boolean onlyPermissions) {
		Intent intent = new Intent(activity, SocialActivity.class);
		// onlyPermissions is passed under the same SSO extra key that startSsoLogin sets to true.
		intent.putExtra("SSO", onlyPermissions);
		activity.startActivityForResult(intent, code);
	}

	public static void postBirthdayWish(Activity activity, String friendsId, String name) {
		final Context context = ActivityRouter.getInstance().getContext();
		// Without an open session the user sees a toast and SocialActivity is started; the wish is
		// not kept, so the caller must call this again after login.
		if (!FacebookSessionHelper.isOpened()) {
			Toast.makeText(context, StringUtils.getStringResource(StringResourceIds.info_auto_login_facebook), Toast.LENGTH_SHORT).show();
			startSsoLogin(activity);
		} else {
			Bundle postParams = new Bundle();
			postParams.putString("name", "GuruCalendar");
			// happy_birthday is a format string, and the friend's name fills its placeholder.
			postParams.putString("caption", String.format(StringUtils.getStringResource(StringResourceIds.happy_birthday), name));
			postParams.putString("description", " ");
			postParams.putString("link", AppRecommend.freeWebUrl);
			postParams.putString("picture", "http://imageshack.us/a/img203/9614/uzxf.jpg");
			postParams.putString("to", friendsId);

			WebDialog feedDialog = (new WebDialog.FeedDialogBuilder(activity,
					Session.getActiveSession(), postParams)).setOnCompleteListener(new FeedPostListener(context)).build();
            feedDialog.show();
		}
	}

	public static void requestMe(final MeCallback callback) {
		final Session session = Session.getActiveSession();
		// When not logged in, nothing is sent and the callback is never invoked.
		if (isLoggedIn()) {
			Request request = Request.newMeRequest(session, new MeRequestCallback(session, callback));

			request.executeAsync();
		}
	}

	/**
	 * option is the sync type handed on to FqlSyncCallback; the callers below pass 0 for birthdays
	 * and 1 for events.
	 */
	private static void runFqlBatch(final String query, int option, final String successMsg, final String errorMsg) {
		Bundle params = new Bundle();
		params.putString("q", query);
		params.putString("locale", Locale.getDefault().toString());
		Session session = Session.getActiveSession();
		Request request = new Request(session, "/fql", params, HttpMethod.GET,
				new FqlSyncCallback(option, successMsg, errorMsg));
		Request.executeBatchAsync(request);
	}

	public static void fetchUserProfile(String userId, final ProfileCallback callback) {
		// userId is joined directly into the query text, with no quoting.
		final String query = "SELECT uid,name,birthday,pic,sex,about_me,profile_url,current_location,hometown_location,work_history,education,interests,languages,political,quotes,religion FROM user WHERE uid=" + userId;
		Bundle params = new Bundle();
		params.putString("q", query);
		params.putString("locale", Locale.getDefault().toString());
		Session session = Session.getActiveSession();
		Request request = new Request(session, "/fql", params, HttpMethod.GET, new FqlProfileCallback(callback));
		Request.executeBatchAsync(request);
	}

	public static boolean isLoggedIn() {
		Session session = Session.getActiveSession();
		return session != null && session.isOpened();
	}

    public static void logout() {
        Session session = Session.getActiveSession();
        if (!session.isClosed()) {
            session.closeAndClearTokenInformation();
        }
    }

	public static void syncBirthdays() {
		final String query = "SELECT uid, name, birthday_date, pic_square FROM user WHERE birthday_date != 'null' AND uid IN (SELECT uid2 FROM friend WHERE uid1 = me())";
		// sync type 0: birthdays
		runFqlBatch(query, 0, StringUtils.getStringResource(StringResourceIds.info_sync_done_birthday),
                StringUtils.getStringResource(StringResourceIds.info_sync_fail_birthday));
	}

	public static void syncEvents() {
		final String query = "SELECT eid, name,  location, description, start_time , end_time, pic, ticket_uri, host FROM event  WHERE creator = me() OR eid IN (SELECT eid FROM event_member WHERE uid = me())";
		// sync type 1: events
		runFqlBatch(query, 1, StringUtils.getStringResource(StringResourceIds.info_sync_done_events),
                StringUtils.getStringResource(StringResourceIds.info_sync_fail_events));
	}
}
