/*
 * Adapts an FQL request callback to ProfileCallback. On success the raw response JSON is logged
 * and passed on unchanged. On failure only the numeric Facebook error code reaches onError.
 */
package com.talvaza.gurucalendarproject.social;

import android.util.Log;

import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.Response;

import org.json.JSONObject;

final class FqlProfileCallback implements Request.Callback {
    final ProfileCallback callback;

    FqlProfileCallback(ProfileCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCompleted(Response response) {
        FacebookRequestError error = response.getError();
        if (error == null) {
            JSONObject result = response.getGraphObject().getInnerJSONObject();
            Log.i(FacebookUtil.class.getSimpleName(), result.toString().toString());
            callback.onSuccess(result);
        } else {
            callback.onError(error.getErrorCode());
        }
    }
}
