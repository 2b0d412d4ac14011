/*
 * Reports true when either the Wi-Fi or the mobile network info says it is connected, reading the
 * connectivity service through the context held by ActivityRouter. Any exception along the way is
 * printed and yields false.
 */
package com.talvaza.gurucalendarproject.sync;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityChecker {
	public static boolean isOnline() {
		try {
			Context context = ActivityRouter.getInstance().getContext();
		    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		    NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		    NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		    if((wifiInfo.isConnected())||(mobileInfo.isConnected())){
		        return true;
		    } 
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	    return false;
	}	
}
