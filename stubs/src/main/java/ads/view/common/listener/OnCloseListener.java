// Stand-in for the ad SDK's OnCloseListener (no registry serves that SDK): the ad screen closed.
package ads.view.common.listener;

public interface OnCloseListener {
	void onClose();
}
