/*
 * Sends a birthday greeting for a given name through KakaoTalk, email or SMS, filling the
 * happy_birthday format string with the name. The email and SMS versions prefix "[app name] ", and
 * the email puts the greeting in the subject with an empty body.
 */
package com.talvaza.gurucalendarproject.share;

import android.app.Activity;

import com.talvaza.gurucalendarproject.StringResourceIds;
import com.talvaza.gurucalendarproject.util.StringUtils;

public class BirthdayShare {
	public static void shareBirthdayToKakaoTalk(Activity activity, String name) {
		// KakaoTalk reuses the market URL for both the install and the execute link.
		ShareIntents.shareToKakaoTalk(activity, String.format(StringUtils.getStringResource(StringResourceIds.happy_birthday), name), AppRecommend.freeMarketUrl, AppRecommend.freeMarketUrl);
	}
	public static void shareBirthdayByEmail(Activity activity, String name) {
		ShareIntents.shareByEmail("["+StringUtils.getStringResource(StringResourceIds.app_name)+"] "+String.format(StringUtils.getStringResource(StringResourceIds.happy_birthday), name), "");
	}
	public static void shareBirthdayBySms(Activity activity, String name) {
		ShareIntents.shareBySms("["+StringUtils.getStringResource(StringResourceIds.app_name)+"] "+String.format(StringUtils.getStringResource(StringResourceIds.happy_birthday), name));
	}
}
