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
		// Each option value maps to one share target. Unknown values do nothing, and index is not
		// used.
		switch (selectedOption) {
		case 1:
			// Shares go through the static current activity rather than the parent listener.
			AppRecommend.shareRecommendByEmail(SettingActivity.currentActivity);
			break;
		case 16:
			AppRecommend.shareRecommendToFacebook(SettingActivity.currentActivity);
			break;
		case 256:
			AppRecommend.shareRecommendToKakaoTalk(SettingActivity.currentActivity);
			break;
		case 4096:
			AppRecommend.shareRecommendToKakaoStory(SettingActivity.currentActivity);
			break;
		case 65536:
			AppRecommend.shareRecommendBySms(SettingActivity.currentActivity);
			break;
		}

		
	}

}
