// Stand-in for the ad SDK's OnErrorListener (no registry serves that SDK): an ad failed to draw.
package ads.view.common.listener;

public interface OnErrorListener {
	void onError(String message, String where);
}
