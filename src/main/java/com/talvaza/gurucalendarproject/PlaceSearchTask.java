/*
 * Searches places off the UI thread and gives the results to MapSearchActivity. doInBackground
 * queries PlaceProvider with the search term and turns each cursor row into a PlaceItem.
 * onPostExecute then passes the list to showResults on the UI thread. It must be started with at
 * least one String, the search term.
 */
package com.talvaza.gurucalendarproject;

import android.database.Cursor;
import android.os.AsyncTask;

import com.talvaza.gurucalendarproject.googleplacesapi.PlaceProvider;

import java.util.ArrayList;
import java.util.List;

class PlaceSearchTask extends AsyncTask {
    final MapSearchActivity activity;

    PlaceSearchTask(MapSearchActivity activityRef) {
        this.activity = activityRef;
    }

    protected List<PlaceItem> queryPlaces(String... params) {
        List<PlaceItem> resultList = new ArrayList<PlaceItem>();
        PlaceProvider provider = PlaceProvider.getInstance();
        
        // Only the first parameter is used, and it goes in as the single selection argument of the
        // search URI.
        Cursor cursor = provider.query(PlaceProvider.searchUri, null, null,
                new String[] { params[0] }, null);

        // A null cursor gives an empty list, which is still delivered to the activity.
        if (cursor != null) {
            // Columns: name, address, category, latitude, longitude
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                String address = cursor.getString(1);
                String category = cursor.getString(2);
                String latStr = cursor.getString(3);
                String lngStr = cursor.getString(4);
                
                // A null or non-numeric coordinate makes parseDouble throw, which ends the
                // background work.
                PlaceItem item = new PlaceItem(activity, name, address, category,
                        Double.parseDouble(latStr), Double.parseDouble(lngStr));
                resultList.add(item);
            }
            cursor.close();
        }
        
        return resultList;
    }

    protected void deliverPlaces(List<PlaceItem> results) {
        activity.showResults(results);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return queryPlaces((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverPlaces((List<PlaceItem>) result);
    }
}
