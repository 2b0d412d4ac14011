// Stand-in for the ad SDK's AdError (no registry serves that SDK): why no ad is shown.
package ads.view.common;

public enum AdError {
	AD_DOWNLOAD_ERROR_NOAD,
	AD_DOWNLOAD_ERROR_FAILTODRAW
}
