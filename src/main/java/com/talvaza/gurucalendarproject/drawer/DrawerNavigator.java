/*
 * Starts each view reachable from the drawer through an explicit intent on the context held by
 * ActivityRouter. Every intent carries FLAG_ACTIVITY_NEW_TASK, which Android needs to start an
 * activity from a context that is not an activity. Some views get start and end times or a Julian
 * day as extras.
 */
package com.talvaza.gurucalendarproject.drawer;

import android.content.Context;
import android.content.Intent;

import com.talvaza.gurucalendarproject.AnniversaryActivity;
import com.talvaza.gurucalendarproject.MainActivity;
import com.talvaza.gurucalendarproject.PeriodViewActivity;
import com.talvaza.gurucalendarproject.TaskForecastActivity;
import com.talvaza.gurucalendarproject.sync.ActivityRouter;
import com.talvaza.gurucalendarproject.util.TimeUtils;

import java.util.Calendar;

public class DrawerNavigator {
	
	public static Context getContext()
	{
		return ActivityRouter.getInstance().getContext();
	}
	public static void openPeriodView()
    {
        Intent i = new Intent(getContext(), PeriodViewActivity.class);
        
        // 今日の期間ビューを開く.
        Calendar c = Calendar.getInstance();
        i.putExtra("START", c.getTimeInMillis());

        // START was read before c moves, so END is six days after now. A view opened at noon spans
        // noon to noon six days later, touching seven calendar days.
        c.add(Calendar.DATE, 6);
        i.putExtra("END", c.getTimeInMillis());
        
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        
        getContext().startActivity(i);
    }
    
    public static void openJulianDayView()
    {
        Intent i = new Intent(getContext(), ActivityRouter.getInstance().getSecondaryActivityClass());
        
        // The current time is turned into a Julian day number before it goes into the intent.
        i.putExtra("JULIANDAY", TimeUtils.getJulianDay(Calendar.getInstance().getTimeInMillis()));
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        
        getContext().startActivity(i);
    }

    public static void openRangeView()
    {
        Intent i = new Intent(getContext(), ActivityRouter.getInstance().getEventListActivityClass());
        
        // Reads the range from MainActivity.calendarSwitcher, which must already have rangeStart
        // and rangeEnd set. The same Calendar reference is reused.
        Calendar c = MainActivity.calendarSwitcher.rangeStart;
        long startDate = c.getTimeInMillis();
        c = MainActivity.calendarSwitcher.rangeEnd;
        long endDate = c.getTimeInMillis();

        // MODE 1 is sent together with the two range bounds taken from the switcher.
        i.putExtra("MODE", 1);
        i.putExtra("STARTDATE", startDate);
        i.putExtra("ENDDATE", endDate);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(i);
    }
    
    public static void openAnniversaryView()
    {
        Intent i = new Intent(getContext(), AnniversaryActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(i);
    }
    
    public static void openTaskForecast()
    {
        Intent i = new Intent(getContext(), TaskForecastActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(i);
    }
}
