package com.talvaza.gurucalendarproject.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Posts a link to KakaoStory by starting a storylink://posting?... link, which the KakaoStory
 * app handles.
 */
public class KakaoStoryApi {
	static final String LINK_URI = "storylink://posting";

	private static KakaoStoryApi instance;
	private final Context context;

	private KakaoStoryApi(Context context) {
		this.context = context;
	}

	public static KakaoStoryApi getInstance(Context context) {
		if (instance == null) {
			instance = new KakaoStoryApi(context.getApplicationContext() != null ? context.getApplicationContext() : context);
		}
		return instance;
	}

	/** True when an installed app handles storylink links. */
	public boolean isAvailable() {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(LINK_URI));
		return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
	}

	/**
	 * Opens KakaoStory with post as the text; urlInfo (title, desc, imageurl, type) describes the
	 * linked page.
	 */
	public void postLink(Activity activity, String post, String appId, String appVer, String appName,
			String encoding, Map<String, Object> urlInfo) {
		JSONObject info = new JSONObject();
		try {
			for (Map.Entry<String, Object> entry : urlInfo.entrySet()) {
				Object value = entry.getValue();
				if (value instanceof String[]) {
					JSONArray array = new JSONArray();
					for (String item : (String[]) value) {
						array.put(item);
					}
					value = array;
				}
				info.put(entry.getKey(), value);
			}
		} catch (JSONException e) {
			// keys are never null here
		}
		String link = LINK_URI + "?post=" + KakaoTalkApi.encode(post, encoding)
				+ "&appid=" + KakaoTalkApi.encode(appId, encoding) + "&appver=" + KakaoTalkApi.encode(appVer, encoding)
				+ "&apiver=1.0&appname=" + KakaoTalkApi.encode(appName, encoding)
				+ "&urlinfo=" + KakaoTalkApi.encode(info.toString(), encoding);
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
	}
}
