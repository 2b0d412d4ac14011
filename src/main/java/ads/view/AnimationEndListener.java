/*
 * Chains the host's hide and show animations: when the hide animation ends and a show is pending,
 * the show animation starts.
 */
package ads.view;

import android.view.animation.Animation;

class AnimationEndListener implements Animation.AnimationListener {
    final AdView host;

    AnimationEndListener(AdView adView) {
        this.host = adView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Matches against the host's current hide animation, so the end of any other animation is
        // ignored.
        if (animation.equals(this.host.getAnimationHide()) && this.host.isShowPending()) {
            this.host.startAnimation(this.host.getAnimationShow());
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
