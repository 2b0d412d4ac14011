import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.talvaza.gurucalendarproject.MainActivity;
import com.talvaza.gurucalendarproject.sync.Preferences;
import com.talvaza.gurucalendarproject.sync2.ToodleDoClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command: registers the provider stand-ins, points the place search and the ToodleDo
 * sync at their local stand-in servers, launches MainActivity from the manifest
 * (Robolectric creates CalendarApplication first) and saves the main screen to target/start.png.
 * Run with: mvn -q -B -o test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		stubs.providers.StandInProviders.register();
		// The place search and the ToodleDo sync answer from local stand-in servers.
		Preferences.putString("PLACES_BASE_URL", new stubs.places.PlacesServer().start());
		Preferences.putString(ToodleDoClient.BASE_URL_KEY, new stubs.toodledo.ToodleDoServer("YOUR_APP_ID", "YOUR_APP_TOKEN").start());
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The first launch lays a help layer over the screen; a tap hides it, as on a device.
		activity.findViewById(com.talvaza.gurucalendarproject.ResourceIds.stubTutorial).performClick();
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
