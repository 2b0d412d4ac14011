/*
 * Static helpers for view sizing, pressed backgrounds, badge-prefixed tags and device state. Most
 * of them reach the system through the ActivityRouter context, so it must be set before use. A
 * selected event lives in a static field, so one screen can store it and another read it.
 */
package com.talvaza.gurucalendarproject.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Vibrator;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.talvaza.gurucalendarproject.event.EventInstance;
import com.talvaza.gurucalendarproject.sync.ActivityRouter;
import com.talvaza.gurucalendarproject.sync.Preferences;
import com.talvaza.gurucalendarproject.sync.ThemeColors;
import com.talvaza.gurucalendarproject.StringResourceIds;

import java.util.ArrayList;

public class UiUtils {
	
	private static ArrayList<EventInstance> eventList;
	
	// for selected view 
	private static EventInstance selectedEvent;
	
	/**
	 * Multiplies by display density and rounds to the nearest integer. At density 1.5, a value of
	 * 15 becomes 22.5 and rounds to 23.
	 */
	public static final int dpToPx(int px) {
		return Math.round(px * getDensity());
	}
	
	public static final EventInstance getSelectedEvent() {
		return selectedEvent;
	}
	
	/**
	 * Starts the activity from the router's context rather than the passed activity, which is why
	 * FLAG_ACTIVITY_NEW_TASK is set. When nothing can open the URI, a toast is shown instead of
	 * the exception propagating.
	 */
	public static void openMarketPage( Activity activity ) {
		Uri uri = Uri.parse(StringUtils.getStringResource( StringResourceIds.promarket_url ));
		Context context = ActivityRouter.getInstance().getContext();
		Intent i = new Intent(Intent.ACTION_VIEW, uri);
		i.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
		try {
			context.startActivity(i);
		} catch( ActivityNotFoundException anfe ) {
			Toast.makeText( context, "Couldn't launch the market", Toast.LENGTH_LONG ).show();
		}
	}
	
	public static void applyPressedBackground( View view ) {
		// Passes 0, a fully transparent color, as the unpressed background.
		setPressedBackground( view, 0 );
	}
	
	public static void setPressedBackground( View view, int clrDefault ) {
		Drawable foregroundDrawable = new ColorDrawable( ThemeColors.pressedBackground );
		Drawable backgroundDrawable = new ColorDrawable( clrDefault );

		// Add the two states to the drawable
		StateListDrawable stateListDrawable = new StateListDrawable();
		// StateListDrawable uses the first matching entry, and an empty state set matches
		// everything. The pressed entry must therefore be added first, or it would never show.
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed }, foregroundDrawable);
		stateListDrawable.addState(new int[] { }, backgroundDrawable);

		view.setBackgroundDrawable(stateListDrawable);		
	}
	
	public static final void setSelectedEvent( EventInstance event ) {
		UiUtils.selectedEvent = event;
	}

	public static final void setEventList(ArrayList<EventInstance> eventList) {
		UiUtils.eventList = eventList;
	}
	
	public static boolean isBadgeTag( String tag ) {
		boolean isBadge = false;
		// Both prefixes are five characters long, so one length check covers either.
		if( !StringUtils.isEmpty(tag) && tag.length() >= "!PB! ".length() ) {
			isBadge = isProBadge( tag ) || isFreeBadge( tag );
			
		} 
		return isBadge;
	}
	
	public static final float getDensity() {
		return ActivityRouter.getInstance().getContext().getResources().getDisplayMetrics().density;
	}
	
	public static final void vibrate2( int nMilSec ) {
		// Vibration happens only when this preference is on, and it defaults to on.
		if( Preferences.getBoolean2( "preferences_alerts_vibrate", true )) {
			Vibrator v = (Vibrator) ActivityRouter.getInstance().getContext().getSystemService( Context.VIBRATOR_SERVICE );
			v.vibrate(nMilSec);
		}
	}
	
	public static boolean isProBadge( String tag ) {
		boolean isBadge = false;
		if( !StringUtils.isEmpty(tag) && tag.length() >= "!PB! ".length() ) {
			if( tag.startsWith("!PB! ", 0 )) {
				isBadge = true;
			}			
		} 
		return isBadge;
	}

	public static final int getScreenWidth() {
		WindowManager window = (WindowManager) ActivityRouter.getInstance().getContext().getSystemService(Context.WINDOW_SERVICE);
		Display display = window.getDefaultDisplay();
		return display.getWidth();
	}
	
	public static boolean isFreeBadge( String tag ) {
		boolean isBadge = false;
		if( !StringUtils.isEmpty(tag) && tag.length() >= "!FB! ".length() ) {
			if( tag.startsWith("!FB! ", 0 )) {
				isBadge = true;
			}
		}

		return isBadge;
	}
	
	public static final int getScreenHeight() {
		WindowManager window = (WindowManager) ActivityRouter.getInstance().getContext().getSystemService(Context.WINDOW_SERVICE);
		Display display = window.getDefaultDisplay();
		return display.getHeight();
	}
	
	/**
	 * 뱃지 태그를 뺀 텍스트를 가져온다.
	 */
	public static String stripBadgePrefix( String tagText ) {
		// Removes five characters, which fits both "!PB! " and "!FB! " since they share a length.
		// A tag shorter than five characters throws, so check isBadgeTag first.
		return tagText.substring( "!PB! ".length() );
	}
	
	public static final int getTouchSizePx() {
		// Converts 25 density-independent pixels, truncated to an int; at density 3.0 this gives
		// 75.
		return (int)( 25 * getDensity() );
	}	
	
	public static final float getScaleFactor() {
		// Screen width relative to an 800-pixel reference, so a 1080-pixel screen gives 1.35.
		return ( getScreenWidth() / 800.0f );
	}
	
	
	
	/* Checks if external storage is available for read and write */
	public static boolean isExternalStorageWritable() {
	    String state = Environment.getExternalStorageState();
	    boolean mExternalStorageAvailable = false;
	    boolean mExternalStorageWriteable = false;
	    if (Environment.MEDIA_MOUNTED.equals(state)) {
	        // We can read and write the media
	        mExternalStorageAvailable = mExternalStorageWriteable = true;
	    } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
	        // We can only read the media
	        mExternalStorageAvailable = true;
	        mExternalStorageWriteable = false;
	    } else {
	        // Something else is wrong. It may be one of many other states, but all we need
	        //  to know is we can neither read nor write
	        mExternalStorageAvailable = mExternalStorageWriteable = false;
	    }
	    // True only in the MEDIA_MOUNTED state; a read-only mount gives false.
	    return (mExternalStorageAvailable && mExternalStorageWriteable);
	}
	
	public static boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) ActivityRouter.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    // A null active network counts as unavailable.
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	
	public static String getAppVersion() {
		
		Context context = ActivityRouter.getInstance().getContext();
		// Returned when the package lookup fails.
		String appVersion = "1.0.0";
		
		try {
			appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return appVersion;
	}
}
