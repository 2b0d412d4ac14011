/*
 * Starts a plain-text send intent addressed to the feedback mailbox, with a subject tagged with
 * the app name and, when known, the version name. A Gmail handler is targeted directly when one
 * matches; otherwise the system picks.
 */
package com.talvaza.gurucalendarproject;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import java.util.List;

class FeedbackClickListener implements View.OnClickListener {
	private final AppInfoActivity activity;
	
	FeedbackClickListener(AppInfoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] {"feedback@mail.example"});		
		String tag = "[" + activity.getString(StringResourceIds.app_name) + "]";
		String subject = activity.getString(StringResourceIds.send_feedback);
		// Example: with app name X and version 1.2, the subject reads "[X][Ver 1.2] " followed by
		// the send_feedback text.
		if(activity.versionName != null)
			intent.putExtra(Intent.EXTRA_SUBJECT, tag + "[Ver " + activity.versionName + "] " +  subject);
		else
			intent.putExtra(Intent.EXTRA_SUBJECT,  tag + " " + subject);          		
		// The type is set before the query, so only handlers that accept text/plain sends are
		// returned.
		intent.setType("text/plain");
		
		// Prefer the last matching Gmail handler, if one is installed
		List<ResolveInfo> matches = activity.getPackageManager().queryIntentActivities(intent, 0);
		ResolveInfo best = null;
		// A handler matches if its package ends in .gm or its activity name contains gmail,
		// compared in lower case.
		for (ResolveInfo info : matches)
			if (info.activityInfo.packageName.endsWith(".gm") ||
					info.activityInfo.name.toLowerCase().contains("gmail")) best = info;
		
		// With no match, no component is set and the system resolves the intent normally.
		if (best != null)			
			intent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
		
		activity.startActivity(intent);
		
	}
	
}
