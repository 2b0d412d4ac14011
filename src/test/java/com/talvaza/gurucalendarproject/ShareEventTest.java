/*
 * Checks that each entry of the event detail screen's share popup starts its own intent and that
 * the intent carries the event's title. One event is stored and three share targets are made
 * resolvable through Robolectric's package manager shadow. The detail screen is then opened on
 * that event. For each expected entry, the test reopens the popup, clicks entry i and reads the
 * next started intent.
 */
package com.talvaza.gurucalendarproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import com.talvaza.gurucalendarproject.app.CalendarDataStore;
import com.talvaza.gurucalendarproject.app.CalendarManager;
import com.talvaza.gurucalendarproject.app.CalendarRepositoryHolder;

@RunWith(RobolectricTestRunner.class)
public class ShareEventTest {

	/**
	 * Registers a fake activity that resolves this intent, so the share code finds the named
	 * package as installed.
	 */
	static void installs(Intent intent, String packageName, String activityName) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = packageName;
		info.activityInfo.name = activityName;
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		pm.addResolveInfoForIntent(intent, info);
	}

	@Test
	public void eachShareIconStartsItsOwnTarget() throws Exception {
		stubs.providers.StandInProviders.register();
		CalendarDataStore store = CalendarRepositoryHolder.getDataSource();
		EventDetailTest.addEvent(store, CalendarManager.getInstance().createCalendar("mine", "Mine", Color.BLUE), "Budget meeting", 10, null);
		installs(new Intent(Intent.ACTION_VIEW, Uri.parse("kakaolink://sendurl")), "com.kakao.talk", "com.kakao.talk.Link");
		installs(new Intent(Intent.ACTION_VIEW, Uri.parse("storylink://posting")), "com.kakao.story", "com.kakao.story.Post");
		installs(new Intent(Intent.ACTION_SEND).setType("text/plain"), "com.twitter.android", "com.twitter.android.composer.twitterComposer");

		Intent start = new Intent(RuntimeEnvironment.getApplication(), EventDetailActivity.class);
		start.putExtra("INSTANCEID", EventDetailTest.march(store).get(0).eventId);
		EventDetailActivity detail = Robolectric.buildActivity(EventDetailActivity.class, start).setup().get();
		Application app = RuntimeEnvironment.getApplication();
		// Entry i must match expected[i]: two data URI prefixes, one component class name and two
		// MIME types, each checked as a substring.
		String[] expected = { "kakaolink://sendurl?", "storylink://posting?", "com.twitter.android.composer.twitterComposer",
				"vnd.android-dir/mms-sms", "text/plain" };
		for (int i = 0; i < expected.length; i++) {
			detail.findViewById(ResourceIds.btnTopShare).performClick();
			// The latest popup is read on each pass, because the share button opens it again
			// before every click.
			PopupWindow popup = shadowOf(app).getLatestPopupWindow();
			ListView list = (ListView) popup.getContentView().findViewById(ResourceIds.listPopupMenu);
			list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
			Intent sent = shadowOf(app).getNextStartedActivity();
			// Data string, type and class name are joined so that any one of them can match; a
			// null data or type becomes the text "null".
			String seen = sent.getDataString() + " " + sent.getType() + " " + (sent.getComponent() == null ? "" : sent.getComponent().getClassName());
			assertTrue(seen, seen.contains(expected[i]));
			// Entries 2 to 4 carry the title in an extra: entry 3 uses "sms_body", the others
			// EXTRA_TEXT.
			if (i > 1) {
				assertTrue(sent.getExtras().toString(), String.valueOf(sent.getStringExtra(i == 3 ? "sms_body" : Intent.EXTRA_TEXT)).contains("Budget meeting"));
			} else {
				// Entries 0 and 1 carry the title only in the URI query, so the percent encoding
				// is decoded first.
				assertTrue(java.net.URLDecoder.decode(sent.getDataString(), "UTF-8").contains("Budget meeting"));
			}
		}
	}
}
