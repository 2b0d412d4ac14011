/*
 * Receives fetchUserProfile's outcome: the raw response JSON, or a Facebook error code.
 */
package com.talvaza.gurucalendarproject.social;

import org.json.JSONObject;

public interface ProfileCallback {
	public void onSuccess(JSONObject profile);

	public void onError(int error);
}
