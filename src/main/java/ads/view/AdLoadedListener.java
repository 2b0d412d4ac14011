/*
 * Handles a finished ad load for one AdView. A null ad, or an MRAID banner the host rejects, is
 * reported as a no-ad failure. Any other ad switches the host to refresh mode and is then
 * displayed.
 */
package ads.view;

import ads.view.common.AdData;
import ads.view.common.AdError;
import ads.view.common.AdLog;
import ads.view.common.AdResponseHandler;

class AdLoadedListener extends AdResponseHandler {
    final AdView host;

    AdLoadedListener(AdView adView) {
        this.host = adView;
    }

    @Override
    public void onAdLoaded(AdData adData) {
        if (adData != null) {
            if (AdView.isInvalidMraidBannerAd(this.host, adData)) {
                AdLog.debug(AdView.TAG, "Invalid Mraid Banner Ad");
                this.host.notifyAdFailed(AdError.AD_DOWNLOAD_ERROR_NOAD, AdError.AD_DOWNLOAD_ERROR_NOAD.toString());
                return;
            }
            // Set before displayAd, so the host is already in refresh mode when the ad is shown.
            this.host.requestMode = RequestMode.REFRESH;
            AdView.displayAd(this.host, adData);
        } else {
            this.host.notifyAdFailed(AdError.AD_DOWNLOAD_ERROR_NOAD, AdError.AD_DOWNLOAD_ERROR_NOAD.toString());
        }
    }
}
