// Stand-in for the ad SDK's ScreenStateCallback (no registry serves that SDK): the state is a
// Boolean, true when the screen turns on.
package ads.view.common.observer;

public interface ScreenStateCallback {
	void onScreenStateChanged(Object state);
}
