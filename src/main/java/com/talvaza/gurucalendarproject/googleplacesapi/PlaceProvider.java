/*
 * Serves place search results through the content provider query call. A search URI builds a text
 * search URL from the first selection argument, downloads the JSON over HTTP, parses it with
 * PlaceJsonParser and copies each place into a MatrixCursor with the PlaceColumns columns. The
 * authority, URIs, key parameter and URI matcher are static and are set only in getInstance, so it
 * must run before query or buildSearchUrl use them. Insert, update, delete and getType do nothing,
 * and suggestion and details URIs return null.
 */
package com.talvaza.gurucalendarproject.googleplacesapi;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.util.Log;

import com.talvaza.gurucalendarproject.StringResourceIds;
import com.talvaza.gurucalendarproject.sync.Preferences;
import com.talvaza.gurucalendarproject.util.StringUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class PlaceProvider extends ContentProvider { 

    protected static PlaceProvider instance = null;
    /**
     * The first call creates the instance and fills in all static settings; later calls return
     * that same object and leave the settings untouched.
     */
    public static PlaceProvider getInstance() {
		if(PlaceProvider.instance==null){
		    PlaceProvider.instance = new PlaceProvider();
		    // The key comes from a string resource and is kept as a ready-made "key=..." query
		    // parameter for buildSearchUrl.
		    apiKeyParam = "key="+StringUtils.getStringResource(StringResourceIds.google_browser_key);
		    authority = StringUtils.getStringResource(StringResourceIds.placeprovider_authority);
		    searchUri = Uri.parse("content://"+authority+"/search");
		    detailsUri = Uri.parse("content://"+authority+"/details");
		    uriMatcher = buildUriMatcher();
		}
		return PlaceProvider.instance;
    }
    private static String apiKeyParam;
    public static String authority;
    private static UriMatcher uriMatcher;
    /**
     * uri to search the places 
     */ 
    public static Uri searchUri;
    /** 
     * uri to retrieve place details 
     */ 
    public static Uri detailsUri;


    /**
     * Reads the response body line by line; any failure inside the try is logged and gives ""
     * instead of an exception, so the declared IOException comes only from the closing calls in
     * finally.
     */
    private String fetchUrl(String strUrl) throws IOException {
        String data = "";
    	InputStream iStream = null;
    	HttpURLConnection urlConnection = null; 
    	try {
            URL url = new URL(strUrl);
    		urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.connect();

        	iStream = urlConnection.getInputStream();

        	BufferedReader br = new BufferedReader(new InputStreamReader(iStream));
            StringBuffer sb  = new StringBuffer();
            String line = "";
            // readLine drops the line breaks, so the lines are joined with no separator between
            // them.
            while( ( line = br.readLine())  != null){
            	sb.append(line);
            }
            data = sb.toString();
            Log.e("FacebookUtil", data);

            br.close();
        } catch (Exception e) {
            Log.d("Exception while downloading url", e.toString());
        } finally {
            iStream.close();
            urlConnection.disconnect();
        }
        return data;
    }

    /** Searches places for the first argument and returns the downloaded json data */ 

    private String searchPlaces(String... place) throws IOException {
        // Only the first argument is used, so at least one selection argument must be given.
        String url = buildSearchUrl(place[0]);
        String data = "";
        try{
        	data = fetchUrl(url);
        }catch (Exception e) {
            // Passing the exception up lets query turn it into the network error row.
            throw e;
        }
        return data;
    }
    private static UriMatcher buildUriMatcher()
    {
    	// query switches on these codes: 1 for search, 2 for search_suggest_query, 3 for details;
    	// any other URI matches NO_MATCH and query returns null.
    	UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
    	matcher.addURI(authority, "search", 1);
    	matcher.addURI(authority, "search_suggest_query", 2);
    	matcher.addURI(authority, "details", 3);
    	return matcher;
    }
    /**
     * builds url to search places 
     */ 
    private String buildSearchUrl( String place) 
    {
        try {
			// The text is URL-encoded as UTF-8, so "Main St" becomes "query=Main+St".
			place = "query=" + URLEncoder.encode(place, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
        // The device language is sent along, e.g. "language=en" on an English locale.
        String language = "language=" + Locale.getDefault().getLanguage();
        String sensor   = "sensor=false";
        // For example "query=Main+St&language=en&sensor=false&key=..." is the string placed after
        // the "?".
        String parameters = place + "&" + language +"&" + sensor + "&" + apiKeyParam;
        String output   = "json";
        // The service's address is the PLACES_BASE_URL setting, so it can be pointed at a stand-in.
        String url =Preferences.getString2("PLACES_BASE_URL", "https://maps.googleapis.com")+"/maps/api/place/textsearch/"+ output+"?"+parameters; 
        return url;
    }
    
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}
	@Override
	public String getType(Uri uri) {
		return null;
	}
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}
	@Override
	public boolean onCreate() {
		// Nothing is set up here; the static settings come from getInstance.
		return false;
	}
	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		// Stays null for codes 2 and 3 and for unmatched URIs.
		Cursor data = null;
		PlaceJsonParser parser = new PlaceJsonParser();
		String jsonData = null;
		boolean error = false;
		switch (uriMatcher.match(uri)){
		case 1: //place search query
            data = new MatrixCursor(new String[]{
                PlaceColumns.NAME,
                PlaceColumns.FORMATTED_ADDRESS,
                PlaceColumns.ICON,
                PlaceColumns.LAT,
                PlaceColumns.LNG,
            });
            parser = new PlaceJsonParser();
            jsonData = "ERROR";
            // If the search throws, the cursor gets one row with a network error marker as the
            // name, empty address and icon and "0" coordinates, and parsing is skipped.
            try{
                jsonData = searchPlaces(selectionArgs);
            }catch(Exception e){
                ((MatrixCursor)data).addRow(new String[]{ 
                    "com.talvaza.gurucalendarproject.NETWORK_ERROR", 
                    "", 
                    "", 
                    "0", 
                    "0", });
                error = true;
            }
            if(!error){
                List<HashMap<String,String>> places = null;
                JSONObject jObject;
                try{
                    /** Getting the parsed data as a List construct */
                    jObject = new JSONObject(jsonData);
                    // A response without "results" gives an empty list, so the cursor has its
                    // columns but no rows.
                    places = parser.parseResults(jObject);

                    // Values go in the same order as the MatrixCursor columns, looked up by the
                    // PlaceColumns names that match the parser's map keys.
                    for(int i=0;i<places.size();i++){
                        HashMap<String,String> place = places.get(i);
                         
                        ( (MatrixCursor)data).addRow(new String[]{ 
                            place.get(PlaceColumns.NAME), 
                            place.get(PlaceColumns.FORMATTED_ADDRESS), 
                            place.get(PlaceColumns.ICON), 
                            place.get(PlaceColumns.LAT), 
                            place.get(PlaceColumns.LNG), 
                        });
                    } 
                }catch(JSONException e){
                    // Text that is not valid JSON leaves the cursor with no rows.
                    e.printStackTrace();
                }
            }
			break;
		case 2:
			break;
		case 3:
			break;
		}
		return data;
	}
	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		return 0;
	}
	/**
	 * These names are both the cursor column names and the map keys PlaceJsonParser writes, which
	 * is what lets query copy values across by name.
	 */
	public static class PlaceColumns {
        /** 
         * name of the place
         */
		public static final String NAME = "name";
        /** 
         * address of the place
         */
		public static final String FORMATTED_ADDRESS = "formatted_address";
        /** 
         * icon of the place
         */
		public static final String ICON = "icon";
        /** 
         * latitude of the place position
         */
		public static final String LAT = "lat";
        /** 
         * longitude of the place position
         */
		public static final String LNG = "lng";
		
	}
}
