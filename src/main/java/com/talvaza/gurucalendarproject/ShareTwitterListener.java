/*
 * A click hands SettingActivity.currentActivity to AppRecommend to share the recommendation to
 * Twitter; that static field must refer to a live activity then.
 */
package com.talvaza.gurucalendarproject;

import android.view.View;

import com.talvaza.gurucalendarproject.share.AppRecommend;

class ShareTwitterListener implements View.OnClickListener
{
	final SettingMenuAdapter2 adapter;
	
	ShareTwitterListener(SettingMenuAdapter2 adapter)
	{
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v)
	{
		AppRecommend.shareRecommendToTwitter(SettingActivity.currentActivity);
	}
	
}
