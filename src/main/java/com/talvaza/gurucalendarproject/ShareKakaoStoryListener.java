/*
 * Tapping the icon passes SettingActivity.currentActivity to AppRecommend to share the
 * recommendation to KakaoStory; that static field must be set when the click arrives.
 */
package com.talvaza.gurucalendarproject;

import android.view.View;

import com.talvaza.gurucalendarproject.share.AppRecommend;

class ShareKakaoStoryListener implements View.OnClickListener
{
	final SettingMenuAdapter2 adapter;
	
	ShareKakaoStoryListener(SettingMenuAdapter2 adapter)
	{
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v)
	{
		AppRecommend.shareRecommendToKakaoStory(SettingActivity.currentActivity);
	}
	
}
