package com.talvaza.gurucalendarproject.social;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphUser;

/**
 * Passes the user from a /me request to MeCallback. A response from any other session is dropped,
 * and the callback then never fires.
 */
final class MeRequestCallback implements Request.GraphUserCallback {
    final Session session;
    final MeCallback callback;

    MeRequestCallback(Session session, MeCallback callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public void onCompleted(GraphUser user, Response response) {
        // Only notify when the response belongs to the session that issued the request
        if (response.getRequest().getSession() == session) {
            callback.onUser(user);
        }
    }
}
