/*
 * On click, sends the recommendation by SMS through AppRecommend, using the static
 * SettingActivity.currentActivity, which must be set at click time.
 */
package com.talvaza.gurucalendarproject;

import android.view.View;

import com.talvaza.gurucalendarproject.share.AppRecommend;

class ShareMessageListener implements View.OnClickListener
{
	final SettingMenuAdapter2 adapter;
	
	ShareMessageListener(SettingMenuAdapter2 adapter)
	{
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v)
	{
		AppRecommend.shareRecommendBySms(SettingActivity.currentActivity);
	}
	
}
