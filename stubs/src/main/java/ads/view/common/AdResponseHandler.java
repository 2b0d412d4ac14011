// Stand-in for the ad SDK's AdResponseHandler (no registry serves that SDK): the answer to one
// ad request; a null ad means there is none.
package ads.view.common;

public abstract class AdResponseHandler {
	public abstract void onAdLoaded(AdData adData);
}
