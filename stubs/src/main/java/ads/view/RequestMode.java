// Stand-in for the ad SDK's RequestMode (no registry serves that SDK): how the next ad request runs.
package ads.view;

public enum RequestMode {
	INIT,
	REFRESH
}
