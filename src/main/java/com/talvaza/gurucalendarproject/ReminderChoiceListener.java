package com.talvaza.gurucalendarproject;

import com.talvaza.gurucalendarproject.dialog.OnItemSelectedListener;
import com.talvaza.gurucalendarproject.share.AppRecommend;

class ReminderChoiceListener implements OnItemSelectedListener {
	
	final SettingItemClickListener parent;
	ReminderChoiceListener(SettingItemClickListener parent) {
		this.parent = parent;
	}

	
	@Override
	public void onItemSelected(int index, int selectedOption) {
		// Each option value is a SharePopupMenu flag: 0x1 KakaoTalk, 0x10 KakaoStory, 0x100 Twitter,
		// 0x1000 message, 0x10000 email. Unknown values do nothing, and index is not
		// used.
		switch (selectedOption) {
		case 1:
			// Shares go through the static current activity rather than the parent listener.
			AppRecommend.shareRecommendToKakaoTalk(SettingActivity.currentActivity);
			break;
		case 16:
			AppRecommend.shareRecommendToKakaoStory(SettingActivity.currentActivity);
			break;
		case 256:
			AppRecommend.shareRecommendToTwitter(SettingActivity.currentActivity);
			break;
		case 4096:
			AppRecommend.shareRecommendBySms(SettingActivity.currentActivity);
			break;
		case 65536:
			AppRecommend.shareRecommendByEmail(SettingActivity.currentActivity);
			break;
		}

		
	}

}
