/*
 * Provider for the 4x4 widget size. When either refresh action arrives, the tap broadcast or the
 * daily alarm, it collects every widget id bound to this provider class and reruns onUpdate across
 * them. This way each size redraws only its own widgets. All other broadcasts go to
 * AppWidgetProvider.
 */
package com.talvaza.gurucalendarproject.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class GuruCalendarWidget4x4 extends BaseCalendarWidget
{
	@Override
	public void onReceive(Context context, Intent intent) {
       	String action = intent.getAction();
        
        if (action.equals("com.talvaza.gurucalendarproject.widget.FORCE_REFRESH_WIDGET") ||
            action.equals("com.talvaza.gurucalendarproject.widget.DAILY_REPEAT_REFRESH_WIDGET")) {
           
        	AppWidgetManager mgr = AppWidgetManager.getInstance(context);
        	ComponentName cn = new ComponentName(context, GuruCalendarWidget4x4.class);            
            int [] aWdgtIds = mgr.getAppWidgetIds(cn);
            
            // 4x4 위젯용 Provider의 앱 위젯 아이디로 화면 갱신
            this.onUpdate(context, mgr, aWdgtIds);
        } else if(AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(action)) {
			// Deletion is intercepted here, not in super.onReceive: the single id from the extra
			// is passed to onDeleted. A missing extra means nothing is cleared.
			final Bundle extras = intent.getExtras();

			if(extras != null && extras.containsKey(AppWidgetManager.EXTRA_APPWIDGET_ID)) {
				final int appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID);
				this.onDeleted(context, new int[]{ appWidgetId });
			}
		} else {
        	super.onReceive(context, intent);
        }
    }

}
