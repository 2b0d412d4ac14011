/*
 * Receives the GraphUser that FacebookUtil.requestMe fetches asynchronously.
 */
package com.talvaza.gurucalendarproject.social;

import com.facebook.model.GraphUser;

public interface MeCallback {
	public void onUser(GraphUser user);
}
