/*
 * Reports draw errors to the host as a fail-to-draw ad failure.
 */
package ads.view;

import ads.view.common.AdError;
import ads.view.common.listener.OnErrorListener;

class ErrorListener implements OnErrorListener {
    final AdView host;

    ErrorListener(AdView adView) {
        this.host = adView;
    }

    @Override
    public void onError(String str, String str2) {
        // The message joins the error name and both strings, e.g. onError("x", "y") gives "<error>
        // : x on y".
        this.host.notifyAdFailed(AdError.AD_DOWNLOAD_ERROR_FAILTODRAW, AdError.AD_DOWNLOAD_ERROR_FAILTODRAW.toString() + " : " + str + " on " + str2);
    }
}
