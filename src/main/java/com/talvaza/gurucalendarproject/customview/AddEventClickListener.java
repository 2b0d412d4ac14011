/*
 * Click handler that opens the event editor in add mode for the day currently picked in the day
 * grid. When no day has been picked, it uses the current date instead.
 */
package com.talvaza.gurucalendarproject.customview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talvaza.gurucalendarproject.EventAddModifyActivity;
import com.talvaza.gurucalendarproject.MainActivity;
import com.talvaza.gurucalendarproject.app.DayGridView;

import java.util.Calendar;

class AddEventClickListener implements View.OnClickListener {
    final RecentEventsAdapter owner;

    AddEventClickListener(RecentEventsAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void onClick(View view) {

        Context ctx = TabAdapter.appContext;
        MainActivity mainCalendar = (MainActivity) ctx;
        // DayGridView.selectedDate is shared static state, and only year, month and day are read
        // from it, so any time of day it holds is ignored.
        Calendar cal = DayGridView.selectedDate != null ? DayGridView.selectedDate : Calendar.getInstance();
        int yy = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so a date in January is sent as 0.
        int mm = cal.get(Calendar.MONTH);
        int dd = cal.get(Calendar.DAY_OF_MONTH);

        Intent intent = new Intent(owner.context, EventAddModifyActivity.class);
        intent.putExtra("MODE", 0);
        intent.putExtra("YEAR", yy);
        intent.putExtra("MONTH", mm);
        intent.putExtra("DATE", dd);
        ((Activity) owner.context).startActivity(intent);
    }
}
