/*
 * Extends the Facebook SDK's UiLifecycleHelper so that onCreate leaves an active Session in place.
 * It keeps an existing active session, or else restores one from saved state, or else builds a new
 * one with the app id from string resources. The activity and status callback are stored for that
 * restore step. The static methods let other code check or close the active session without
 * holding a helper.
 */
package com.talvaza.gurucalendarproject.social;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.Session;
import com.facebook.UiLifecycleHelper;
import com.talvaza.gurucalendarproject.StringResourceIds;
import com.talvaza.gurucalendarproject.util.StringUtils;

public class FacebookSessionHelper extends UiLifecycleHelper {
    private final Activity activity;
    private final Session.StatusCallback statusCallback;

    public FacebookSessionHelper(Activity activity, Session.StatusCallback callback) {
        super(activity, callback);
        this.activity = activity;
        statusCallback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Session session = Session.getActiveSession();
        if (session == null) {
            if (savedInstanceState != null) {
                session = Session.restoreSession(activity, null,
                        statusCallback, savedInstanceState);
            }
            // Reached both when there was no saved state and when restoreSession gave back null.
            if (session == null) {
                Session.Builder builder = new Session.Builder(activity);
                builder.setApplicationId(StringUtils.getStringResource(StringResourceIds.facebook_app_id));
                session = builder.build();
            }
            Session.setActiveSession(session);
        }
    }

    /**
     * Delegates to FacebookUtil.isLoggedIn, so it is true only when an active session exists and
     * is opened.
     */
    public static boolean isOpened() {
        return FacebookUtil.isLoggedIn();
    }

    /**
     * Closes the active session and clears its stored token, so the next login may be another
     * user. Does nothing without a session.
     */
    public static void closeSession() {
        Session session = Session.getActiveSession();
        if (session != null) {
            session.closeAndClearTokenInformation();
        }
    }
}
