/*
 * An Android service whose onBind returns null, so no client can ever bind to it.
 */
package com.talvaza.gurucalendarproject;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AuthenticatationService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

}
