/*
 * Tests the app info screen and the tutorial in Robolectric. Each activity gets its full setup
 * from an explicit intent, then views are clicked and the resulting intents or dialogs are read
 * back through Robolectric's shadows. The info test checks the version label, the store and
 * feedback intents, and three links whose dialogs must close on their confirm button. The tutorial
 * test checks that turning the pager moves the selected page marker.
 */
package com.talvaza.gurucalendarproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.tutorial.TutorialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** App info and the tutorial, as the settings rows open them. */
@RunWith(RobolectricTestRunner.class)
public class AppInfoActivityTest {

	@Test
	public void versionLinksAndDialogs() {
		// setup() runs create, start and resume, so the views and their click listeners exist
		// before anything is clicked.
		AppInfoActivity activity = Robolectric.buildActivity(AppInfoActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), AppInfoActivity.class)).setup().get();
		assertEquals(activity.getString(StringResourceIds.version) + " 1.0",
				((TextView) activity.findViewById(ResourceIds.version)).getText().toString());

		// The package name holds "gurucalendarpro": the pro edition's store page.
		activity.findViewById(ResourceIds.rating).performClick();
		// No activity really opens here. getNextStartedActivity pops the intent the click asked
		// for, so each intent is read right after its own click.
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals(Uri.parse(activity.getString(StringResourceIds.promarket_url)), market.getData());

		activity.findViewById(ResourceIds.feedback).performClick();
		Intent mail = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		// The subject is the app name and version in brackets, then the feedback text, as in
		// "[name][Ver 1.0] text". Both texts are read from resources, so the check holds in any
		// locale.
		assertEquals("[" + activity.getString(StringResourceIds.app_name) + "][Ver 1.0] "
				+ activity.getString(StringResourceIds.send_feedback), mail.getStringExtra(Intent.EXTRA_SUBJECT));

		int[] links = {ResourceIds.opensource, ResourceIds.thanksto, ResourceIds.changehistory};
		for (int link : links) {
			activity.findViewById(link).performClick();
			// Each click shows a new dialog, so the latest dialog is the one this link opened. Its
			// confirm button must dismiss it before the next link is tried.
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			dialog.findViewById(ResourceIds.btnConfirm).performClick();
			assertTrue(!dialog.isShowing());
		}
	}

	@Test
	public void theTutorialPagesFollowTheMarker() {
		TutorialActivity activity = Robolectric.buildActivity(TutorialActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), TutorialActivity.class)).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(ResourceIds.pager);
		LinearLayout markers = (LinearLayout) activity.findViewById(ResourceIds.page_marker);
		assertEquals(8, pager.getAdapter().getCount());
		// Index 7 is the last of the eight pages. The marker row holds one image per page, and
		// only the current page's image comes from the selected drawable, so marker 0 must show
		// the unselected one.
		pager.setCurrentItem(7);
		int selected = shadowOf(((ImageView) markers.getChildAt(7)).getDrawable()).getCreatedFromResId();
		assertEquals(DrawableIds.tutorial_selected, selected);
		assertEquals(DrawableIds.tutorial_notselected, shadowOf(((ImageView) markers.getChildAt(0)).getDrawable()).getCreatedFromResId());
	}
}
