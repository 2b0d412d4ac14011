/*
 * Shared core of the navigation drawers. It wires the DrawerLayout to a toggle and an action bar
 * helper, and binds a calendar sync row and a task sync row with their status text, settings
 * buttons and tap handlers. The sync listeners call back into it to start the spinning icons and
 * to rebuild the status text. Calendar status is read per Google account, and task status comes
 * from the stored sync state. selectedMode is the hosting screen's mode, and it decides whether a
 * selection opens anything and whether the host finishes.
 */
package com.talvaza.gurucalendarproject.drawer;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ContentResolver;
import android.support.v4.widget.DrawerLayout;
import android.text.format.Time;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drawer.toggle.compat.DrawerToggle;
import com.talvaza.gurucalendarproject.AnimResIds;
import com.talvaza.gurucalendarproject.DrawableIds;
import com.talvaza.gurucalendarproject.ResourceIds;
import com.talvaza.gurucalendarproject.StringResourceIds;
import com.talvaza.gurucalendarproject.sync.ActivityRouter;
import com.talvaza.gurucalendarproject.sync.Preferences;
import com.talvaza.gurucalendarproject.sync.SyncKeys;
import com.talvaza.gurucalendarproject.sync2.SyncManager;
import com.talvaza.gurucalendarproject.sync2.TaskDao;
import com.talvaza.gurucalendarproject.util.DateFormatter;
import com.talvaza.gurucalendarproject.util.StringUtils;
import com.talvaza.gurucalendarproject.util.TimeUtils;
import com.talvaza.gurucalendarproject.util.UiUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

public class DrawerBase {
	
    protected Activity activity;
	protected DrawerLayout drawerLayout;
	protected LinearLayout drawerContainer;
	protected ListView listView;
	/**
	 * Mode of the screen hosting this drawer. Its values match the cases 0 to 5 in selectItem.
	 */
	protected int selectedMode;
	
	protected ActionBarHelper actionBarHelper;
	protected DrawerToggle drawerToggle;
	
	public DrawerBase(Activity activity, DrawerLayout drawerLayout, LinearLayout drawerContainer, ListView listView, int selectedMode)
	{
		this.activity = activity;
		this.drawerLayout = drawerLayout;
		this.drawerContainer = drawerContainer;
		this.listView = listView;
		this.selectedMode = selectedMode;
		
		// The listener forwards events to drawerToggle and actionBarHelper, which are only
		// assigned further down. Drawer events must therefore not arrive before this constructor
		// returns.
		this.drawerLayout.setDrawerListener( new DrawerStateListener(this) );
		this.drawerLayout.setDrawerShadow(DrawableIds.drawer_shadow, Gravity.START);
		
		this.bindSyncViews();
		
        actionBarHelper = new ActionBarHelper(activity);
        actionBarHelper.setupActionBar();

        drawerToggle = new DrawerToggle(activity, this.drawerLayout, DrawableIds.ic_drawer_light, StringResourceIds.yesterday, StringResourceIds.today);
        // Brings the toggle icon in line with whether the drawer is currently open.
        drawerToggle.syncState();
	}

	/**
	 * Reads one account's last successful calendar sync time by calling
	 * ContentResolver.getSyncStatus and reading the SyncStatusInfo field through reflection. It
	 * returns 0 when the result is not of that class, or when any lookup, access or invocation
	 * fails.
	 */
	private long getLastSyncSuccessTime(Account account)
	{
		long ret = 0L;
		try
		{
			// The method is called as static, so invoke gets null as its receiver.
			Object status = ContentResolver.class.getMethod("getSyncStatus", new Class[] { Account.class, String.class }).invoke(null, new Object[] { account,
					"com.android.calendar" });
	
			Class<?> cISyncStatusInfo = Class.forName("android.content.SyncStatusInfo");
			if (cISyncStatusInfo.isInstance(status) == true)
			{
				Field lastSuccessTime = cISyncStatusInfo.getField("lastSuccessTime");
	            ret = lastSuccessTime.getLong(status);
			}
		}
		catch (NoSuchMethodException e)
		{
		}
		catch (IllegalAccessException e)
		{
		}
		catch (InvocationTargetException e)
		{
		}
		catch (IllegalArgumentException e)
		{
		}
		catch (ClassNotFoundException e)
		{
		}
	    catch (NoSuchFieldException e)
	    {
	    }
		catch( NullPointerException e)
		{
		}
		return ret;
	}
	
	/**
	 * Spins the calendar row's sync icon. The listener keeps restarting the spin while any Google
	 * account has an active calendar sync, then writes the status text.
	 */
	void startCalendarSyncAnimation()
	{
        LinearLayout ll = (LinearLayout)drawerLayout.findViewById(ResourceIds.calendarSync);
        final TextView tvStatus = (TextView)ll.findViewById(ResourceIds.tvStatus);
        // The accounts are read once here, so the listener never checks an account added during
        // the spin.
        Account[] accts = AccountManager.get(ActivityRouter.getInstance().getContext()).getAccountsByType("com.google");
		final ImageView ivSync = (ImageView)ll.findViewById(ResourceIds.ivSync);
        final Animation rotation = AnimationUtils.loadAnimation(activity, AnimResIds.rotation);
        ivSync.startAnimation(rotation);
        rotation.setAnimationListener(new CalendarSyncAnimationListener(this, tvStatus, accts, ivSync, rotation));
	}
	
	/**
	 * Works like the calendar spin but for the task row; here the listener asks SyncManager
	 * whether a task sync is still running.
	 */
	final void startTaskSyncAnimation()
	{
        // アニメーション開始
        LinearLayout ll = (LinearLayout)drawerLayout.findViewById(ResourceIds.taskSync);
        final TextView tvStatus = (TextView)ll.findViewById(ResourceIds.tvStatus);
		final ImageView ivSync = (ImageView)ll.findViewById(ResourceIds.ivSync);
        final Animation rotation = AnimationUtils.loadAnimation(activity, AnimResIds.rotation);
        ivSync.startAnimation(rotation);
        rotation.setAnimationListener(new TaskSyncAnimationListener(this, tvStatus, ivSync, rotation));
	}

	/**
	 * Shows the latest success time among all Google accounts. For example, accounts reporting 0
	 * and 5000 give 5000 and the detail text. If every account reports 0, or there are no
	 * accounts, it returns the prompt to try a calendar sync.
	 */
	final String getCalendarSyncStatus()
	{
		long successTime = 0L;
		Account[] accts = AccountManager.get(ActivityRouter.getInstance().getContext()).getAccountsByType("com.google");	
		for (Account a : accts)
		{
			long successTime2 = getLastSyncSuccessTime(a);
			if (successTime < successTime2)
				successTime = successTime2;
		}
		
		if (successTime == 0)
		{
            return StringUtils.getStringResource(StringResourceIds.sync_try_calendar);
		}
		else
		{
            return StringUtils.getStringResource(StringResourceIds.sync_calendar_detail) + " " + DateFormatter.formatDateOnly(successTime);
        }
	}
	
	/**
	 * Returns the prompt to try a task sync when no account key is stored or the stored sync time
	 * is 0. Otherwise it returns the detail text with the last sync date.
	 */
	final String getTaskSyncStatus()
	{
		String ret;
		final String userId = Preferences.getString2(SyncKeys.accountKey, null);
		if (StringUtils.isEmpty(userId) == true)
		{
			ret = StringUtils.getStringResource(StringResourceIds.sync_try_task);
		}
		else
		{
            // lastSynced is treated as seconds and scaled to milliseconds, so 1500 becomes
            // 1,500,000.
            long syncTime = TaskDao.loadSyncState(userId).lastSynced * 1000L;
			if (syncTime == 0)
			{
                ret = StringUtils.getStringResource(StringResourceIds.sync_try_task);
			}
			else
			{
                // The stored time is treated as UTC and shifted into the device's current time
                // zone before only its date is formatted.
                syncTime = TimeUtils.utcToZone(syncTime, Time.getCurrentTimezone());
                ret = StringUtils.getStringResource(StringResourceIds.sync_task_detail) + " " + DateFormatter.formatDateOnly(syncTime);
            }
		}
		return ret;
	}
	
	public DrawerToggle getDrawerToggle()
	{
		return drawerToggle;
	}
	/**
	 * Positions 0 to 5 open a view mode and position 6 opens the market page; any other position
	 * does nothing. Choosing the host's own mode also does nothing, so the current screen is not
	 * reopened.
	 */
	protected void selectItem(long position) {
		boolean doFinish = false;
        switch((int)position)
        {
        case 0:
        	// Month view has no open call here. From another mode it only sets doFinish, so the
        	// host screen closes.
        	if(selectedMode != 0)
        	{
        		doFinish = true;
        	}
        	break;
        	
        case 1:
        	if(selectedMode != 1)
        	{
        		DrawerNavigator.openPeriodView();
        		doFinish = true;
        	}
        	break;
        	
        case 2:
        	if(selectedMode != 2)
        	{
        		DrawerNavigator.openJulianDayView();
        		doFinish = true;
        	}
        	break;
        	
        case 3:
        	if(selectedMode != 3)
        	{
            	DrawerNavigator.openRangeView();
            	doFinish = true;
        	}
        	break;

        case 4:
        	if(selectedMode != 4)
        	{
            	DrawerNavigator.openTaskForecast();
            	doFinish = true;
        	}
        	break;

        case 5:
        	if(selectedMode != 5)
        	{
            	DrawerNavigator.openAnniversaryView();
            	doFinish = true;
        	}
        	break;
        	
        case 6:
            // The market page opens without finishing the host.
            UiUtils.openMarketPage(activity);
            break;
        }
        
        // A host in mode 0 is never finished and stays open beneath any view it opens. Other hosts
        // close after opening a new view; for example, a week-mode host picking day view opens it
        // and then finishes.
        if(doFinish && selectedMode != 0)
        	activity.finish();
    }
	
    /**
     * Both sync rows must exist in the drawer layout with tvStatus and btnSetting children, or the
     * calls below throw NullPointerException. Tapping a row starts its sync, and its button opens
     * sync settings or the task login screen.
     */
    protected void bindSyncViews()
    {
        LinearLayout ll = (LinearLayout)drawerLayout.findViewById(ResourceIds.calendarSync);
        final TextView tvStatus = (TextView)ll.findViewById(ResourceIds.tvStatus);
        ImageButton ibPreference = (ImageButton)ll.findViewById(ResourceIds.btnSetting);
        ibPreference.setOnClickListener(new SyncSettingsClickListener(this));
        
        // The status text is filled once at construction and is next rewritten only when a spin
        // ends.
        tvStatus.setText(getCalendarSyncStatus());
        
        ll.setOnClickListener(new CalendarSyncClickListener(this));
        
        ll = (LinearLayout)drawerLayout.findViewById(ResourceIds.taskSync);
        ImageButton ibTaskPreference = (ImageButton)ll.findViewById(ResourceIds.btnSetting);
        ibTaskPreference.setOnClickListener(new TaskLoginClickListener(this));
        
        TextView tvTaskStatus = (TextView)ll.findViewById(ResourceIds.tvStatus);
        tvTaskStatus.setText(getTaskSyncStatus());
        
        ll.setOnClickListener(new TaskSyncClickListener(this));
    }    
	

	/**
	 * Restarts the spinning icons for syncs that are already under way. Each icon starts only if
	 * its kind of sync is running at the moment of the call.
	 */
	public void refreshSync()
	{
		if (SyncManager.getInstance().isSyncing() == true)
		{
			startTaskSyncAnimation();
		}

		boolean isActive = false;
		Account[] accts = AccountManager.get(ActivityRouter.getInstance().getContext()).getAccountsByType("com.google");
		for (Account a : accts)
		{
			if (ContentResolver.isSyncActive(a, "com.android.calendar") == true)
				isActive = true;
		}
		
		if (isActive == true)
			startCalendarSyncAnimation();
	}
}
