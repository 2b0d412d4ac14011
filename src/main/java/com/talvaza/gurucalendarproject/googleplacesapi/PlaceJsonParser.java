/*
 * Turns a place search JSON response into a list of string maps, one per entry of its "results"
 * array, each keyed name, formatted_address, icon, lat and lng. parseResults takes out the array,
 * parseArray walks it and parsePlace flattens each object, with coordinates turned into text. JSON
 * errors are printed and swallowed, so a response with no "results" gives an empty list and a
 * missing field keeps a default value.
 */
package com.talvaza.gurucalendarproject.googleplacesapi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlaceJsonParser {

    /** Receives a JSONArray of places and returns a list */
    private List<HashMap<String,String>> parseArray(JSONArray jPlaces){
		int placesCount = jPlaces.length();
		List<HashMap<String, String>> placesList = new ArrayList<HashMap<String,String>>();
		HashMap<String, String> place = null;
		// Each element is parsed on its own, so the list has one map per array element in the same
		// order.
		for(int i=0;i<placesCount;i++){
			try {
				place = parsePlace((JSONObject)jPlaces.get(i));
				placesList.add(place);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
 
    	return placesList;
    }
    public List<HashMap<String,String>> parseResults(JSONObject jsonObject){
		// Starting from an empty array means a response without "results" parses to an empty list,
		// not null.
		JSONArray jPlaces = new JSONArray();
		try{
			jPlaces = jsonObject.getJSONArray("results");
		}catch(JSONException e){
			e.printStackTrace();
		}
		return parseArray(jPlaces);
    }

    /** Parsing the Place JSON object */
	public HashMap<String, String> parsePlace(JSONObject jPlace){
		 
		HashMap<String, String> place = new HashMap<> ();
		String name = "";
		String address = "";
		String icon = "";
		// The defaults stay for every field read after the first missing one, because one
		// JSONException skips the rest of the try; a missing "icon" gives an empty icon and lat
		// and lng of "0.0".
		Double lat = 0.0;
		Double lng = 0.0;

		try {
			name = jPlace.getString("name");
			address = jPlace.getString("formatted_address");
			icon = jPlace.getString("icon");
			lat = (Double) ( (JSONObject)jPlace.getJSONObject("geometry").getJSONObject("location")).get("lat");
			lng = (Double) ( (JSONObject)jPlace.getJSONObject("geometry").getJSONObject("location")).get("lng");
 		} catch (JSONException e) {
			e.printStackTrace();
		}
		place.put("name", name);
		place.put("formatted_address", address);
		place.put("icon", icon);
		place.put("lat", Double.toString(lat));
		place.put("lng", Double.toString(lng));
		return place;
	}
}
