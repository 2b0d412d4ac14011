/*
 * When an ad screen is shown, pauses the host only if the host reports that it can pause.
 */
package ads.view;

import ads.view.common.AdLog;
import ads.view.common.listener.OnShowAdScreenListener;

class ShowAdScreenListener implements OnShowAdScreenListener {
    final AdView host;

    ShowAdScreenListener(AdView adView) {
        this.host = adView;
    }

    @Override
    public void onShowAdScreen() {
        AdLog.debug(AdView.TAG, "!!!! onShowAdScreen !!!!");
        if (this.host.canPauseForAdScreen()) {
            this.host.pauseForAdScreen();
        }
    }
}
