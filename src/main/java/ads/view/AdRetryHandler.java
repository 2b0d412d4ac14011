/*
 * Retry callback that passes the ad captured at construction back to the host's processAd, the
 * same step the execute callback takes.
 */
package ads.view;

import ads.view.common.AdData;
import ads.view.common.listener.RetryCallback;

class AdRetryHandler implements RetryCallback {
    final AdView host;
    final AdData ad;

    AdRetryHandler(AdView adView, AdData adData) {
        this.host = adView;
        this.ad = adData;
    }

    @Override
    public void execute() {
        this.host.processAd(this.ad);
    }
}
