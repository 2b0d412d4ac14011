// Stand-in for the ad SDK's ad controller (no registry serves that SDK). This project runs no ad
// service: every request is answered at once with no ad.
package ads.view.common;

import ads.view.common.listener.ExecuteCallback;
import ads.view.common.listener.RetryCallback;

public class AdController {
	private boolean refreshEnabled = true;
	private boolean locationConsent = true;
	private RetryCallback pendingRetry;

	public void requestAd(AdResponseHandler handler) {
		// There is no ad server behind the stand-in.
		handler.onAdLoaded(null);
	}

	/**
	 * Runs the display of an ad now, or keeps its retry until refresh is enabled again.
	 */
	public void execute(ExecuteCallback callback, RetryCallback retry) {
		if (refreshEnabled) {
			callback.execute();
		} else {
			pendingRetry = retry;
		}
	}

	public void setRefreshEnabled(boolean enabled) {
		refreshEnabled = enabled;
		if (enabled && pendingRetry != null) {
			RetryCallback retry = pendingRetry;
			pendingRetry = null;
			retry.execute();
		}
	}

	public boolean isRefreshEnabled() {
		return refreshEnabled;
	}

	/**
	 * Withdraws the consent to use the location and returns the consent now in force.
	 */
	public boolean withdrawLocationConsent() {
		locationConsent = false;
		return locationConsent;
	}
}
