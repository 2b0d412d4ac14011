package com.talvaza.gurucalendarproject;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.talvaza.gurucalendarproject.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches places by text (PlaceSearchTask over the Places text search) and returns the chosen
 * one to the event editor as "name\naddress" in the extra address_result. No map SDK is served,
 * so the googleMap view is a text view that shows the chosen place's position.
 */
public class MapSearchActivity extends SherlockActivity {
	static final String NETWORK_ERROR = "com.talvaza.gurucalendarproject.NETWORK_ERROR";

	/** The checked row of the result list, -1 for none. */
	static int selectedIndex = -1;

	EditText searchInput;
	List<PlaceItem> results = new ArrayList<PlaceItem>();
	AddressListAdapter adapter;
	TextView mapView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutResources.activity_mapsearch);
		setTitle(StringResourceIds.search_location);

		selectedIndex = -1;
		searchInput = (EditText) findViewById(ResourceIds.etSearch);
		searchInput.setOnEditorActionListener(new MapSearchEditorListener(this));
		findViewById(ResourceIds.btnSearch).setOnClickListener(new MapSearchButtonListener(this));
		mapView = (TextView) findViewById(ResourceIds.googleMap);

		adapter = new AddressListAdapter(this, this, results);
		ListView listView = (ListView) findViewById(ResourceIds.listAddress);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MapSearchItemClickListener(this));

		findViewById(ResourceIds.btnCancel).setOnClickListener(new MapSearchCancelListener(this));
		findViewById(ResourceIds.btnConfirm).setOnClickListener(new MapSearchConfirmListener(this));

		// The editor hands over what was typed in its location field.
		String location = getIntent().getStringExtra("LOCATION");
		if (!StringUtils.isEmpty(location)) {
			searchInput.setText(location);
			searchLocations(location);
		}
	}

	void searchLocations(String searchTerm) {
		new PlaceSearchTask(this).execute(new String[] { searchTerm });
	}

	/** Shows the places found; the provider's network-error row becomes a message. */
	void showResults(List<PlaceItem> places) {
		results.clear();
		selectedIndex = -1;
		for (PlaceItem place : places) {
			if (NETWORK_ERROR.equals(place.name)) {
				Toast.makeText(this, StringResourceIds.common_google_play_services_network_error_title, Toast.LENGTH_SHORT).show();
			} else {
				results.add(place);
			}
		}
		adapter.notifyDataSetChanged();
		mapView.setText("");
	}

	void showLocation(PlaceItem place) {
		mapView.setText(place.name + "\n" + place.address + "\n" + place.lat + ", " + place.lng);
	}
}
