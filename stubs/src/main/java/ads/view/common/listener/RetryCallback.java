// Stand-in for the ad SDK's RetryCallback (no registry serves that SDK).
package ads.view.common.listener;

public interface RetryCallback {
	void execute();
}
