/*
 * Hands prepared text to other apps. Twitter and email use ACTION_SEND intents, SMS uses an
 * ACTION_VIEW intent, and KakaoStory and KakaoTalk use their API singletons. The Context for the
 * package manager and startActivity comes from the ActivityRouter singleton, while the Activity
 * argument is used only for dialogs and Kakao calls. When Twitter, KakaoStory or KakaoTalk is
 * missing, a confirm-only error dialog is shown instead of launching. SMS and email call
 * startActivity without such a check.
 */
package com.talvaza.gurucalendarproject.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.talvaza.gurucalendarproject.StringResourceIds;
import com.talvaza.gurucalendarproject.StyleResources;
import com.talvaza.gurucalendarproject.dialog.ConfirmDialog;
import com.talvaza.gurucalendarproject.sync.ActivityRouter;
import com.talvaza.gurucalendarproject.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class ShareIntents {
	/**
	 * 트위터로 텍스트 전송
	 */
	public static void shareToTwitter(Activity activity, String text) {
		Context context = ActivityRouter.getInstance().getContext();
		boolean targetFound = false;
		Intent objIntent = new Intent(Intent.ACTION_SEND);
		objIntent.putExtra(Intent.EXTRA_TEXT, text);
		objIntent.setType("text/plain");
		final PackageManager pm = context.getPackageManager();
        // MATCH_DEFAULT_ONLY limits results to activities that accept CATEGORY_DEFAULT, which is
        // what startActivity can launch.
        final List<ResolveInfo> matches = pm.queryIntentActivities(objIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (final ResolveInfo info : matches) {
              // This is a case-sensitive substring test on the activity class name, and the first
              // match wins.
              if (info.activityInfo.name.contains("twitter")) {
                    objIntent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                    targetFound = true;
                    break;
              }
        }
		if (!targetFound) {
			String confirmText = StringUtils.getStringResource(StringResourceIds.confirm);
			String messageText = StringUtils.getStringResource(StringResourceIds.error_not_installed_twitter);
			// The dialog has only a confirm button and no callback, and it cannot be dismissed by
			// touching outside it.
			ConfirmDialog confirmDlg = new ConfirmDialog(activity, StyleResources.PopupTheme, confirmText, messageText, null, false, false);
			confirmDlg.setCancelOnTouchOutside(false);
			confirmDlg.show();
		} else {
			// A new-task flag is needed because the router's Context may not be an Activity.
			objIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(objIntent);
		}
	}
	/**
	 * 카카오스토리로 전송
	 */
	public static void shareToKakaoStory(Activity activity, String title, String message) {
		Context context = ActivityRouter.getInstance().getContext();

		// Hashtable rejects null values, so a null title or message throws NullPointerException
		// here.
		Map<String, Object> urlInfoAndroid = new Hashtable<String, Object>(1);
		urlInfoAndroid.put("title", title);
		urlInfoAndroid.put("desc", message);
		urlInfoAndroid.put("imageurl", new String[] {"http://imageshack.us/a/img203/9614/uzxf.jpg"});
		urlInfoAndroid.put("type", "article");

		KakaoStoryApi kakaoStory = KakaoStoryApi.getInstance(context);
		// Checking availability before posting avoids calling into an app that isn't installed.
		if (!kakaoStory.isAvailable()) {
			String confirmText = StringUtils.getStringResource(StringResourceIds.confirm);
			String messageText = StringUtils.getStringResource(StringResourceIds.error_not_installed_kakaostory);
			ConfirmDialog confirmDlg = new ConfirmDialog(activity, StyleResources.PopupTheme, confirmText, messageText, null, false, false);
			confirmDlg.setCancelOnTouchOutside(false);
			confirmDlg.show();
			return;
		}

		String linkText = StringUtils.getStringResource(StringResourceIds.app_name);
		try {
			// The app's own version name is looked up for the post. If that lookup throws
			// NameNotFoundException, the stack trace is printed and nothing is posted.
			kakaoStory.postLink(activity, AppRecommend.freeWebUrl, context.getPackageName(),
					context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName,
					linkText, "UTF-8", urlInfoAndroid);
		} catch (PackageManager.NameNotFoundException e) { e.printStackTrace(); }
	}
	/**
	 * 카카오톡 앱으로 메세지 보내기
	 */
	public static void shareToKakaoTalk(Activity activity, String title, String installUrl, String executeUrl) {
		Context context = ActivityRouter.getInstance().getContext();

		// A list with one Android metadata map carries the install and execute URLs for the link.
		ArrayList<Map<String, String>> urlInfoAndroid = new ArrayList<Map<String, String>>();

		// A Hashtable is used again, so a null installUrl or executeUrl throws
		// NullPointerException before any availability check.
		Map<String, String> metaInfoAndroid = new Hashtable<String, String>(1);
		metaInfoAndroid.put("os", "android");
		metaInfoAndroid.put("devicetype", "phone");
		metaInfoAndroid.put("installurl", installUrl);
		metaInfoAndroid.put("executeurl", executeUrl);
		urlInfoAndroid.add(metaInfoAndroid);

		KakaoTalkApi kakaoTalk = KakaoTalkApi.getInstance(context);
		//check KakaoTalk install
		if (!kakaoTalk.isAvailable()) {
			String confirmText = StringUtils.getStringResource(StringResourceIds.confirm);
			String messageText = StringUtils.getStringResource(StringResourceIds.error_not_installed_kakaotalk);
			ConfirmDialog confirmDlg = new ConfirmDialog(activity, StyleResources.PopupTheme, confirmText, messageText, null, false, false);
			confirmDlg.setCancelOnTouchOutside(false);
			confirmDlg.show();
			return;
		}
		String linkText = StringUtils.getStringResource(StringResourceIds.app_name);
		try {
			kakaoTalk.sendLink(activity, "*LINK*", title, context.getPackageName(),
					context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName,
					linkText, "UTF-8", urlInfoAndroid);
		} catch (PackageManager.NameNotFoundException e) { e.printStackTrace(); }
	}
	/**
	 * SMS 전송
	 */
	public static void shareBySms(String message) {
		Context context = ActivityRouter.getInstance().getContext();
		Intent objIntent = new Intent(Intent.ACTION_VIEW);
		// This MIME type with ACTION_VIEW opens the messaging app with the body prefilled and no
		// recipient.
		objIntent.setType("vnd.android-dir/mms-sms");
        objIntent.putExtra("sms_body", message);
        objIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(objIntent);
	}
	/**
	 * 이메일 보내기 (첨부 파일 없음)
	 */
	public static void shareByEmail(String subject, String message) {
		// Passes null for both file arguments.
		shareByEmailWithFile(subject, message, null, null);
	}
	/**
	 * 이메일 보내기 (Gmail이 있으면 Gmail로)
	 */
	public static void shareByEmailWithFile(String subject, String message, String filePath, String fileName) {
		Context context = ActivityRouter.getInstance().getContext();
		Intent objIntent = new Intent(Intent.ACTION_SEND);
		objIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		objIntent.putExtra(Intent.EXTRA_TEXT, message);
		// The attachment is added only when both path and name are non-empty, as a file: URI.
		if (!StringUtils.isEmpty(filePath) && !StringUtils.isEmpty(fileName)) {
			objIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath, fileName)));
		}
		objIntent.setType("text/plain");
		objIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		// The loop does not break, so the last matching Gmail activity in the list is the one
		// chosen.
		List<ResolveInfo> matchedApps = context.getPackageManager().queryIntentActivities(objIntent, 0);
		ResolveInfo gmailResolveInfo = null;
		for (ResolveInfo resInfo : matchedApps) {
			if (resInfo.activityInfo.packageName.endsWith(".gm") || resInfo.activityInfo.name.toLowerCase().contains("gmail")) {
				gmailResolveInfo = resInfo;
			}
		}
		// With no Gmail match, the intent stays implicit and the system picks the handler.
		if (gmailResolveInfo != null) {
			objIntent.setClassName(gmailResolveInfo.activityInfo.packageName, gmailResolveInfo.activityInfo.name);
		}
		context.startActivity(objIntent);
	}
}
