/*
 * A click shares the app recommendation by email through AppRecommend, using the static
 * SettingActivity.currentActivity, which must hold an activity at click time.
 */
package com.talvaza.gurucalendarproject;

import android.view.View;

import com.talvaza.gurucalendarproject.share.AppRecommend;

class ShareEmailListener implements View.OnClickListener
{
	final SettingMenuAdapter2 adapter;
	
	ShareEmailListener(SettingMenuAdapter2 adapter)
	{
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v)
	{
		AppRecommend.shareRecommendByEmail(SettingActivity.currentActivity);
	}
	
}
