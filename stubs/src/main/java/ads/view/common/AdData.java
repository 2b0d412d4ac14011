// Stand-in for the ad SDK's AdData (no registry serves that SDK): one served ad. The stand-in
// service serves none, so nothing here ever holds a real ad.
package ads.view.common;

public class AdData {
	public static final String TYPE_MRAID = "mraid";

	public String type;
	public String text;
	public String clickUrl;
}
