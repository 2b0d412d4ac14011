/*
 * Opens the app's store listing: the pro URL when the package name contains gurucalendarpro,
 * otherwise the free URL. If no activity can handle the view intent, a long toast reports the
 * error instead of crashing.
 */
package com.talvaza.gurucalendarproject;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class MarketClickListener implements View.OnClickListener {
	private final AppInfoActivity activity;
	
	MarketClickListener(AppInfoActivity activity){
		this.activity =activity;
	}

	@Override
	public void onClick(View v) {
		Uri uri = null;
		
		String packageName = activity.appContext.getPackageName();
		
		if(packageName.contains("gurucalendarpro")){
			uri = Uri.parse(activity.getString(StringResourceIds.promarket_url));
		}else{
			uri = Uri.parse(activity.getString(StringResourceIds.freemarket_url));
		}
		
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// startActivity throws ActivityNotFoundException when nothing on the device can open the
		// URI, which the catch below turns into the toast.
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity.appContext,
				activity.getString(StringResourceIds.error_launch_market),
				Toast.LENGTH_LONG).show();
		}
	}
}
