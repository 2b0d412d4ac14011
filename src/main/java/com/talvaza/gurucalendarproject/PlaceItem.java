package com.talvaza.gurucalendarproject;

/**
 * One place found by the map search: its name, address, category (the Places icon url, whose
 * file name tells the kind of place) and position.
 */
class PlaceItem {
	final MapSearchActivity activity;
	String name;
	String address;
	String category;
	double lat;
	double lng;

	PlaceItem(MapSearchActivity activity, String name, String address, String category, double lat, double lng) {
		this.activity = activity;
		this.name = name;
		this.address = address;
		this.category = category;
		this.lat = lat;
		this.lng = lng;
	}
}
