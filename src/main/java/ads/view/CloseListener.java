/*
 * When the ad screen closes, turns the controller's refresh back on if a controller exists, then
 * lets the host resume.
 */
package ads.view;

import ads.view.common.AdLog;
import ads.view.common.listener.OnCloseListener;

class CloseListener implements OnCloseListener {
    final AdView host;

    CloseListener(AdView adView) {
        this.host = adView;
    }

    @Override
    public void onClose() {
        AdLog.debug(AdView.TAG, "!!!! onClose !!!!");
        // The controller may be null; resumeAfterClose runs either way.
        if (this.host.adController != null) {
            this.host.adController.setRefreshEnabled(true);
        }
        this.host.resumeAfterClose();
    }
}
