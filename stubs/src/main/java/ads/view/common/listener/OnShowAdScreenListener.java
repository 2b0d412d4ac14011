// Stand-in for the ad SDK's OnShowAdScreenListener (no registry serves that SDK): an ad screen opens.
package ads.view.common.listener;

public interface OnShowAdScreenListener {
	void onShowAdScreen();
}
