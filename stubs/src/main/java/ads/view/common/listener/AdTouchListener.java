// Stand-in for the ad SDK's AdTouchListener (no registry serves that SDK): a touch on the ad view.
package ads.view.common.listener;

import android.view.MotionEvent;

public interface AdTouchListener {
	void onTouch(MotionEvent motionEvent);
}
