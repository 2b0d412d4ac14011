/*
 * Shares the recommendation to KakaoTalk via AppRecommend on click, taking the activity from the
 * static SettingActivity.currentActivity, not from the stored adapter.
 */
package com.talvaza.gurucalendarproject;

import android.view.View;

import com.talvaza.gurucalendarproject.share.AppRecommend;

class ShareKakaoTalkListener implements View.OnClickListener
{
	final SettingMenuAdapter2 adapter;
	
	ShareKakaoTalkListener(SettingMenuAdapter2 adapter)
	{
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v)
	{
		AppRecommend.shareRecommendToKakaoTalk(SettingActivity.currentActivity);
	}
	
}
