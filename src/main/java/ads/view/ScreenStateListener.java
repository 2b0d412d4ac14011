/*
 * Turns the controller's refresh on when the screen wakes and off when it sleeps, but only while
 * the host is in the foreground. Without a controller, it only logs a warning.
 */
package ads.view;

import ads.view.common.AdLog;
import ads.view.common.observer.ScreenStateCallback;

class ScreenStateListener implements ScreenStateCallback {
    final AdView host;

    ScreenStateListener(AdView adView) {
        this.host = adView;
    }

    @Override
    public void onScreenStateChanged(Object obj) {
        if (this.host.adController == null) {
            AdLog.warn("AdView cannot be changed by screen state.");
        } else if (obj instanceof Boolean ? ((Boolean) obj).booleanValue() : false) {
            if (this.host.inForeground) {
                this.host.adController.setRefreshEnabled(true);
                AdLog.info("Screen wake, Ad@m view in foreground. Enable refresh");
            }
        } else if (this.host.inForeground) {
            this.host.adController.setRefreshEnabled(false);
            AdLog.info("Screen sleep, ad in foreground. Disable refresh");
        }
    }
}
