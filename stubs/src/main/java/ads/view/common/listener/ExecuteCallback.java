// Stand-in for the ad SDK's ExecuteCallback (no registry serves that SDK).
package ads.view.common.listener;

public interface ExecuteCallback {
	void execute();
}
