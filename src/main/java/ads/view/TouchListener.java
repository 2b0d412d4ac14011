/*
 * On a touch, asks the host's controller to withdraw location consent and stores the result in the
 * host's locationConsent field.
 */
package ads.view;

import android.view.MotionEvent;

import ads.view.common.AdLog;
import ads.view.common.listener.AdTouchListener;

class TouchListener implements AdTouchListener {
    final AdView host;

    TouchListener(AdView adView) {
        this.host = adView;
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        AdLog.debug(AdView.TAG, "\uc704\uce58 \ub3d9\uc758 \ucca0\ud68c \uc694\uccad");
        // Any exception, including one from a null controller, is swallowed and leaves
        // locationConsent unchanged.
        try {
            this.host.locationConsent = this.host.adController.withdrawLocationConsent();
        } catch (Exception unused) {
        }
    }
}
