/*
 * Stand-in for the Google Places text search web service
 * (https://maps.googleapis.com/maps/api/place/textsearch/json?query=&language=&sensor=false&key=),
 * which can't be reached here. A small HTTP server on 127.0.0.1 answering that path from its own
 * list of places: each place whose name or address holds every word of the query is returned as
 * results[] with name, formatted_address, icon and geometry.location.lat/lng. A request without a
 * key is refused with status REQUEST_DENIED, as the service does. Not part of the app: the start
 * and the tests run it and point the PLACES_BASE_URL setting at start()'s address.
 */
package stubs.places;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class PlacesServer implements HttpHandler {
	static final String ICONS = "https://maps.gstatic.com/mapfiles/place_api/icons/";

	/** name, address, icon, latitude, longitude */
	static final String[][] PLACES = {
		{ "City Hall", "110 Main Street, Springfield", "government", "37.5665", "126.9780" },
		{ "Central Library", "25 Park Avenue, Springfield", "generic_business", "37.5712", "126.9768" },
		{ "Harbor Cafe", "3 Pier Road, Springfield", "cafe", "37.4563", "126.7052" },
		{ "Riverside Cafe", "48 River Lane, Shelbyville", "cafe", "37.2636", "127.0286" },
		{ "Springfield Museum of Art", "9 Museum Square, Springfield", "museum", "37.5240", "126.9804" },
		{ "Grand Station", "1 Station Plaza, Shelbyville", "generic_business", "37.5547", "126.9706" },
	};

	private HttpServer server;

	/** Starts the server on a free port and returns its base address, e.g. http://127.0.0.1:40123. */
	public String start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/maps/api/place/textsearch/json", this);
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String query = "";
		String key = "";
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
			if (name.equals("query")) {
				query = value;
			} else if (name.equals("key")) {
				key = value;
			}
		}
		byte[] body;
		try {
			body = search(query, key).toString().getBytes("UTF-8");
		} catch (JSONException e) {
			throw new IOException(e);
		}
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	static JSONObject search(String query, String key) throws JSONException {
		JSONObject response = new JSONObject();
		JSONArray results = new JSONArray();
		response.put("results", results);
		if (key.length() == 0) {
			response.put("status", "REQUEST_DENIED");
			return response;
		}
		String[] words = query.toLowerCase(Locale.ROOT).trim().split("\\s+");
		for (String[] place : PLACES) {
			String text = (place[0] + " " + place[1]).toLowerCase(Locale.ROOT);
			boolean all = words[0].length() > 0;
			for (String word : words) {
				all &= text.contains(word);
			}
			if (all) {
				JSONObject location = new JSONObject();
				location.put("lat", Double.parseDouble(place[3]));
				location.put("lng", Double.parseDouble(place[4]));
				JSONObject result = new JSONObject();
				result.put("name", place[0]);
				result.put("formatted_address", place[1]);
				result.put("icon", ICONS + place[2] + "-71.png");
				result.put("geometry", new JSONObject().put("location", location));
				results.put(result);
			}
		}
		response.put("status", results.length() > 0 ? "OK" : "ZERO_RESULTS");
		return response;
	}
}
