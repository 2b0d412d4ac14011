/*
 * Receives the result of a social profile request for the event detail screen. A success binds the
 * returned JSON into the screen through bindFacebookProfile, and an error only logs its code.
 */
package com.talvaza.gurucalendarproject;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import com.talvaza.gurucalendarproject.social.ProfileCallback;

class SocialResponseHandler implements ProfileCallback {
    final EventDetailActivity host;

    SocialResponseHandler(final EventDetailActivity host) {
        this.host = host;
    }

    @Override
    public void onError(final int error) {
        Log.e("Casey", "ErrorCode: " + error);
    }

    @Override
    public void onSuccess(final JSONObject jsonObject) {
        try {
            this.host.bindFacebookProfile(jsonObject);
        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }
    }
}
