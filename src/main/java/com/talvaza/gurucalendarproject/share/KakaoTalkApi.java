package com.talvaza.gurucalendarproject.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * Sends a message with an app link to KakaoTalk by starting a kakaolink://sendurl?... link,
 * which the KakaoTalk app handles.
 */
public class KakaoTalkApi {
	static final String LINK_URI = "kakaolink://sendurl";

	private static KakaoTalkApi instance;
	private final Context context;

	private KakaoTalkApi(Context context) {
		this.context = context;
	}

	public static KakaoTalkApi getInstance(Context context) {
		if (instance == null) {
			instance = new KakaoTalkApi(context.getApplicationContext() != null ? context.getApplicationContext() : context);
		}
		return instance;
	}

	/** True when an installed app handles kakaolink links. */
	public boolean isAvailable() {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(LINK_URI));
		return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
	}

	/**
	 * Opens KakaoTalk with msg and url; metaInfo holds, for each platform, the install and
	 * execute links of this app.
	 */
	public void sendLink(Activity activity, String url, String msg, String appId, String appVer, String appName,
			String encoding, List<Map<String, String>> metaInfo) {
		JSONArray metaArray = new JSONArray();
		for (Map<String, String> info : metaInfo) {
			metaArray.put(new JSONObject(info));
		}
		JSONObject meta = new JSONObject();
		try {
			meta.put("metainfo", metaArray);
		} catch (org.json.JSONException e) {
			// a JSONArray is always a valid value
		}
		String link = LINK_URI + "?msg=" + encode(msg, encoding) + "&url=" + encode(url, encoding)
				+ "&appid=" + encode(appId, encoding) + "&appver=" + encode(appVer, encoding)
				+ "&appname=" + encode(appName, encoding) + "&apiver=2.0&type=app"
				+ "&metainfo=" + encode(meta.toString(), encoding);
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
	}

	static String encode(String value, String encoding) {
		try {
			return URLEncoder.encode(value == null ? "" : value, encoding);
		} catch (UnsupportedEncodingException e) {
			return Uri.encode(value);
		}
	}
}
