package com.talvaza.gurucalendarproject.social;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.FacebookOperationCanceledException;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionLoginBehavior;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.talvaza.gurucalendarproject.StringResourceIds;
import com.talvaza.gurucalendarproject.util.StringUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Facebook login for SocialActivity. It opens the active session for reading and reports the end
 * of the login once to the SessionStateListener: a success after /me has given the user's name,
 * a cancel, or a failure with the error text under "error" in the bundle.
 */
public class FacebookManager implements Session.StatusCallback, Request.GraphUserCallback {
	// Read permissions for the birthday and event syncs.
	private static final List<String> PERMISSIONS = Arrays.asList("user_birthday", "friends_birthday", "user_events");

	private final Activity activity;
	private final SessionStateListener listener;
	private String userName;
	private boolean reported;

	public FacebookManager(Activity activity, SessionStateListener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	/**
	 * sso lets the Facebook app sign in; without it only the login web dialog is used.
	 */
	public void login(boolean sso) {
		Session session = Session.getActiveSession();
		if (session == null || session.isClosed()) {
			session = new Session.Builder(activity)
					.setApplicationId(StringUtils.getStringResource(StringResourceIds.facebook_app_id)).build();
			Session.setActiveSession(session);
		}
		if (session.isOpened()) {
			call(session, session.getState(), null);
			return;
		}
		Session.OpenRequest request = new Session.OpenRequest(activity).setCallback(this)
				.setLoginBehavior(sso ? SessionLoginBehavior.SSO_WITH_FALLBACK : SessionLoginBehavior.SUPPRESS_SSO)
				.setPermissions(PERMISSIONS);
		session.openForRead(request);
	}

	@Override
	public void call(Session session, SessionState state, Exception exception) {
		if (reported) {
			return;
		}
		if (state.isOpened()) {
			reported = true;
			Request.newMeRequest(session, this).executeAsync();
		} else if (state.isClosed()) {
			reported = true;
			if (exception instanceof FacebookOperationCanceledException) {
				listener.onSessionStateChanged(this, LoginResult.CANCELLED, new Bundle());
			} else {
				Bundle bundle = new Bundle();
				if (exception != null) {
					bundle.putString("error", exception.getMessage());
				}
				listener.onSessionStateChanged(this, LoginResult.FAILED, bundle);
			}
		}
	}

	@Override
	public void onCompleted(GraphUser user, Response response) {
		// The login stands even when /me fails; the name then stays unknown.
		if (user != null) {
			userName = user.getName();
		}
		listener.onSessionStateChanged(this, LoginResult.SUCCESS, new Bundle());
	}

	public String getUserName() {
		return userName;
	}

	/**
	 * Closes the active session and forgets its stored token and the user.
	 */
	public void clearCredentials2() {
		Session session = Session.getActiveSession();
		if (session != null) {
			session.closeAndClearTokenInformation();
		}
		userName = null;
	}
}
