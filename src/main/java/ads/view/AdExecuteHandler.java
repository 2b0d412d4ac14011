/*
 * Callback that, when executed, hands the ad captured at construction to its host view's
 * processAd.
 */
package ads.view;

import ads.view.common.AdData;
import ads.view.common.listener.ExecuteCallback;

class AdExecuteHandler implements ExecuteCallback {
    final AdView host;
    final AdData ad;

    AdExecuteHandler(AdView adView, AdData adData) {
        this.host = adView;
        this.ad = adData;
    }

    @Override
    public void execute() {
        this.host.processAd(this.ad);
    }
}
