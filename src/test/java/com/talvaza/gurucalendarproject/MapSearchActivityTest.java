/*
 * Runs the place search screen end to end against a local stub places server. setUp points the
 * saved places base URL at the started server, and tearDown stops it. The test opens the event
 * editor and launches the search for its location text. It waits for results, searches again,
 * picks and confirms the single result, then hands the returned intent back to the editor and
 * checks the location it writes.
 */
package com.talvaza.gurucalendarproject;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.talvaza.gurucalendarproject.app.CalendarManager;
import com.talvaza.gurucalendarproject.sync.Preferences;

import stubs.places.PlacesServer;

@RunWith(RobolectricTestRunner.class)
public class MapSearchActivityTest {
	/**
	 * Each test instance gets its own server; start() returns the base URL saved in setUp, so it
	 * must run before any search activity reads that preference.
	 */
	PlacesServer server = new PlacesServer();

	@Before
	public void setUp() throws Exception {
		stubs.providers.StandInProviders.register();
		CalendarManager.getInstance().createCalendar("mine", "Mine", Color.BLUE);
		// commit() writes synchronously, so the URL is saved before the search activity is built.
		Preferences.getPrefs().edit().putString("PLACES_BASE_URL", server.start()).commit();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void chosenPlaceFillsTheEditorsLocation() throws Exception {
		EventAddModifyActivity editor = EventEditorTest.openEditor();
		editor.locationField.setText("cafe");
		editor.mapSearchButton.performClick();
		Intent search = shadowOf(editor).getNextStartedActivityForResult().intent;
		MapSearchActivity places = Robolectric.buildActivity(MapSearchActivity.class, search).setup().get();
		// Polls up to 200 times, 10 ms apart (about two seconds), idling the main looper each
		// round so posted callbacks run, and stops once the list is non-empty.
		for (int i = 0; i < 200 && places.results.isEmpty(); i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		assertEquals(2, places.results.size());
		assertEquals("Harbor Cafe", places.results.get(0).name);

		places.searchInput.setText("springfield museum");
		places.findViewById(ResourceIds.btnSearch).performClick();
		// This wait is for exactly one result rather than a non-empty list, because the two
		// earlier results are still there until the new search replaces them.
		for (int i = 0; i < 200 && places.results.size() != 1; i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		ListView list = (ListView) places.findViewById(ResourceIds.listAddress);
		list.performItemClick(null, 0, 0);
		places.findViewById(ResourceIds.btnConfirm).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(places).getResultCode());

		// Delivers the search activity's result to the editor under the original request intent,
		// as the framework would on return.
		shadowOf(editor).receiveResult(search, Activity.RESULT_OK, shadowOf(places).getResultIntent());
		// The location joins the chosen place's name and its address with a newline.
		assertEquals("Springfield Museum of Art\n9 Museum Square, Springfield", editor.locationField.getText().toString());
	}
}
