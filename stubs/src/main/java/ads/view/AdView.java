// Stand-in for the ad SDK's banner view (ads.view.AdView); no registry serves that SDK. The project
// runs no ad service: the view asks its AdController for an ad, is told there is none and stays
// hidden. The given listeners of this package are wired to it the way they are written.
package ads.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ads.view.common.AdController;
import ads.view.common.AdData;
import ads.view.common.AdError;
import ads.view.common.AdLog;
import ads.view.common.listener.AdTouchListener;
import ads.view.common.listener.OnCloseListener;
import ads.view.common.listener.OnErrorListener;
import ads.view.common.listener.OnShowAdScreenListener;
import ads.view.common.observer.ScreenStateCallback;

public class AdView extends RelativeLayout {
	static final String TAG = "AdView";

	AdController adController;
	RequestMode requestMode = RequestMode.INIT;
	boolean inForeground;
	boolean locationConsent = true;

	private final Animation animationShow;
	private final Animation animationHide;
	private final TextView adText;
	private final OnCloseListener closeListener;
	private final OnErrorListener errorListener;
	private final OnShowAdScreenListener showAdScreenListener;
	private final AdTouchListener touchListener;
	private final ScreenStateCallback screenStateCallback;
	private final BroadcastReceiver screenReceiver;
	private AdData pendingAd;
	private boolean pausedForAdScreen;

	public AdView(Context context) {
		this(context, null);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		adController = new AdController();
		closeListener = new CloseListener(this);
		errorListener = new ErrorListener(this);
		showAdScreenListener = new ShowAdScreenListener(this);
		touchListener = new TouchListener(this);
		screenStateCallback = new ScreenStateListener(this);
		screenReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				screenStateCallback.onScreenStateChanged(Boolean.valueOf(Intent.ACTION_SCREEN_ON.equals(intent.getAction())));
			}
		};
		animationShow = new AlphaAnimation(0f, 1f);
		animationShow.setDuration(500);
		animationShow.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// The ad waiting behind the hide animation is put in place as the show starts.
				if (pendingAd != null) {
					adText.setText(pendingAd.text);
					adText.setTag(pendingAd.clickUrl);
					pendingAd = null;
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});
		animationHide = new AlphaAnimation(1f, 0f);
		animationHide.setDuration(500);
		animationHide.setAnimationListener(new AnimationEndListener(this));
		adText = new TextView(context);
		addView(adText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		setClickable(true);
		setVisibility(View.GONE);
	}

	public void requestAd() {
		if (inForeground && adController.isRefreshEnabled()) {
			adController.requestAd(new AdLoadedListener(this));
		}
	}

	static boolean isInvalidMraidBannerAd(AdView view, AdData adData) {
		// An MRAID banner without markup has nothing to draw.
		return AdData.TYPE_MRAID.equals(adData.type) && adData.text == null;
	}

	static void displayAd(AdView view, AdData adData) {
		view.adController.execute(new AdExecuteHandler(view, adData), new AdRetryHandler(view, adData));
	}

	/**
	 * Hides the current ad; the new one shows when the hide animation ends.
	 */
	void processAd(AdData adData) {
		if (adData.text == null) {
			errorListener.onError("empty ad", adData.type);
			return;
		}
		pendingAd = adData;
		setVisibility(View.VISIBLE);
		startAnimation(animationHide);
	}

	void notifyAdFailed(AdError error, String message) {
		AdLog.warn(error + ": " + message);
		setVisibility(View.GONE);
	}

	Animation getAnimationHide() {
		return animationHide;
	}

	Animation getAnimationShow() {
		return animationShow;
	}

	boolean isShowPending() {
		return pendingAd != null;
	}

	boolean canPauseForAdScreen() {
		return inForeground && !pausedForAdScreen;
	}

	void pauseForAdScreen() {
		pausedForAdScreen = true;
		adController.setRefreshEnabled(false);
	}

	void resumeAfterClose() {
		pausedForAdScreen = false;
		requestAd();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			touchListener.onTouch(event);
		}
		return false;
	}

	@Override
	public boolean performClick() {
		String url = (String) adText.getTag();
		if (url == null) {
			return super.performClick();
		}
		showAdScreenListener.onShowAdScreen();
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getContext().startActivity(intent);
		return true;
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		// Focus comes back when the ad screen is closed.
		if (hasWindowFocus && pausedForAdScreen) {
			closeListener.onClose();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		inForeground = true;
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		getContext().registerReceiver(screenReceiver, filter);
		requestAd();
	}

	@Override
	protected void onDetachedFromWindow() {
		inForeground = false;
		getContext().unregisterReceiver(screenReceiver);
		super.onDetachedFromWindow();
	}
}
