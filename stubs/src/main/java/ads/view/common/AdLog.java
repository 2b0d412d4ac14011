// Stand-in for the ad SDK's AdLog (no registry serves that SDK): writes to the Android log.
package ads.view.common;

import android.util.Log;

public class AdLog {
	private static final String TAG = "AdLog";

	public static void debug(String tag, String message) {
		Log.d(tag, message);
	}

	public static void info(String message) {
		Log.i(TAG, message);
	}

	public static void warn(String message) {
		Log.w(TAG, message);
	}
}
