/*
 * Builds an app recommendation message from string resources and hands it to the ShareIntents
 * channels, each channel choosing which parts to include. The three URL constants are read once
 * and are also reused by the birthday and schedule sharers. The text is rebuilt on every call, so
 * resource changes show up in each new share.
 */
package com.talvaza.gurucalendarproject.share;

import android.app.Activity;

import com.talvaza.gurucalendarproject.StringResourceIds;
import com.talvaza.gurucalendarproject.util.StringUtils;

public class AppRecommend {
	/**
	 * Resolved once when the class is first loaded, so StringUtils must already be able to read
	 * resources at that moment.
	 */
	public static final String freeWebShortUrl	= StringUtils.getStringResource(StringResourceIds.freeweb_shorturl);
	public static final String freeWebUrl	= StringUtils.getStringResource(StringResourceIds.freeweb_url);
	public static final String freeMarketUrl	= StringUtils.getStringResource(StringResourceIds.freemarket_url);
	/**
	 * Example: (true, true, true) gives "[name] " + recommend_des + "\n" + tutorial_welcome_des +
	 * "\n\n" + app_download + "\n" + short URL; (false, false, false) leaves only the two
	 * description lines.
	 */
	public static String buildRecommendText(boolean includeAppName, boolean includeDownloadBtn, boolean useShortUrl) {
		String appName = StringUtils.getStringResource(StringResourceIds.app_name);
		String recommendMsg = "";
		if (includeAppName) recommendMsg += "[" + appName + "] ";
		recommendMsg += StringUtils.getStringResource(StringResourceIds.recommend_des) + "\n" + StringUtils.getStringResource(StringResourceIds.tutorial_welcome_des);
		if (includeDownloadBtn) {
			recommendMsg += "\n\n" + StringUtils.getStringResource(StringResourceIds.app_download);
			recommendMsg += "\n" + (useShortUrl ? freeWebShortUrl : freeWebUrl);
		}
		return recommendMsg;
	}
	public static void shareRecommendToKakaoTalk(Activity activity) {
		// KakaoTalk gets the bare text, with the market URL as both the install and the execute
		// link.
		ShareIntents.shareToKakaoTalk(activity, buildRecommendText(false, false, false), freeMarketUrl, freeMarketUrl);
	}
	public static void shareRecommendToKakaoStory(Activity activity) {
		ShareIntents.shareToKakaoStory(activity, StringUtils.getStringResource(StringResourceIds.recommend_title), buildRecommendText(false, false, false));
	}
	public static void shareRecommendToTwitter(Activity activity) {
		// Twitter is the only channel that uses the short web URL.
		ShareIntents.shareToTwitter(activity, buildRecommendText(true, true, true));
	}
	public static void shareRecommendByEmail(Activity activity) {
		// The email and SMS channels take no Activity, so the parameter here is not used.
		ShareIntents.shareByEmail(StringUtils.getStringResource(StringResourceIds.recommend_title), buildRecommendText(true, true, false));
	}
	public static void shareRecommendBySms(Activity activity) {
		ShareIntents.shareBySms(buildRecommendText(true, true, false));
	}
}
