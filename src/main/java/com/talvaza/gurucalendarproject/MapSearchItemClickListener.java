/*
 * Records a tapped result as the static selection, shows it on the map, and has the adapter redraw
 * so the check mark moves.
 */
package com.talvaza.gurucalendarproject;

import android.view.View;
import android.widget.AdapterView;

class MapSearchItemClickListener implements AdapterView.OnItemClickListener {
    final MapSearchActivity activity;

    MapSearchItemClickListener(MapSearchActivity activityRef) {
        this.activity = activityRef;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MapSearchActivity.selectedIndex = position;
        PlaceItem selectedPlace = activity.results.get(position);
        activity.showLocation(selectedPlace);
        activity.adapter.notifyDataSetChanged();
    }
}
