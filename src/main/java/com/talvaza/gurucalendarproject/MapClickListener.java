/*
 * Opens a map app searching for the event's location when the view is clicked, and shows the
 * error_install_map_app message as a long toast if no activity can handle the request.
 */
package com.talvaza.gurucalendarproject;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.talvaza.gurucalendarproject.event.EventInstance;

class MapClickListener implements View.OnClickListener {
    final EventDetailActivity host;
    final EventInstance mapEvent;

    MapClickListener(final EventDetailActivity host, final EventInstance mapEvent) {
        this.host = host;
        this.mapEvent = mapEvent;
    }

    @Override
    public void onClick(final View view) {
        // The location is URI-encoded into a geo query at 0,0; for example "City Hall" becomes
        // geo:0,0?q=City%20Hall.
        final String string = "geo:0,0?q=" + Uri.encode(this.mapEvent.eventLocation);
        try {
            this.host.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(string)));
        }
        catch (ActivityNotFoundException ex) {
            Toast.makeText((Context)this.host.context, (CharSequence)this.host.getString(StringResourceIds.error_install_map_app), Toast.LENGTH_LONG).show();
        }
    }
}
