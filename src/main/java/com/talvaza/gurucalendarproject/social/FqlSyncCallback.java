/*
 * Completes a sync started by FacebookUtil.runFqlBatch. FacebookEventParser turns the FQL result
 * into CalendarEvent items, and the type code decides whether CalendarManager stores them as
 * birthdays or as events. A long toast then reports the outcome. The insert count that
 * CalendarManager returns fills the success message, so successMsg must be a format string with
 * one integer placeholder.
 */
package com.talvaza.gurucalendarproject.social;

import android.util.Log;
import android.widget.Toast;

import com.facebook.Request;
import com.facebook.Response;
import com.talvaza.gurucalendarproject.sync.ActivityRouter;
import com.talvaza.gurucalendarproject.app.CalendarManager;
import com.talvaza.gurucalendarproject.event.CalendarEvent;

import java.util.List;

import org.json.JSONObject;

final class FqlSyncCallback implements Request.Callback {
    final int syncType;
    final String successMsg;
    final String errorMsg;

    FqlSyncCallback(int syncType, String successMsg, String errorMsg) {
        this.syncType = syncType;
        this.successMsg = successMsg;
        this.errorMsg = errorMsg;
    }

    @Override
    public void onCompleted(Response response) {
        String message=null;
        if (response.getError() == null) {
            JSONObject result = response.getGraphObject().getInnerJSONObject();
            Log.i(FacebookUtil.class.getSimpleName(), result.toString().toString());
            List<CalendarEvent> events = FacebookEventParser.getInstance().parseItems(result, syncType);
            int count = 0;
            switch (syncType) {
                case 0: {
                    // birthdays
                    count = CalendarManager.getInstance().insertBirthdayEvents(events);
                    break;
                }
                case 1: {
                    // events
                    count= CalendarManager.getInstance().insertFacebookEvents(events);
                    break;
                }
                // Any other type code still parses the result and shows the success message, with
                // count left at 0.
                default:
                    break;
            }
            message = String.format(successMsg, count);
        } else {
            // On failure, errorMsg is shown as it is, with no formatting.
            message = errorMsg;
        }
        Toast.makeText(ActivityRouter.getInstance().getContext(), message, Toast.LENGTH_LONG).show();
    }
}
