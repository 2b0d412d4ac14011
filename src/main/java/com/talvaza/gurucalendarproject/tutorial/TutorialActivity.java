package com.talvaza.gurucalendarproject.tutorial;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvaza.gurucalendarproject.DrawableIds;
import com.talvaza.gurucalendarproject.LayoutResources;
import com.talvaza.gurucalendarproject.ResourceIds;

/**
 * Tutorial opened from the settings screen: eight pages in a horizontal pager, with one marker
 * per page below it that shows which page is in view. Back closes it.
 */
public class TutorialActivity extends Activity implements ViewPager.OnPageChangeListener {

	// The page layouts are not numbered in page order, so they are listed one by one.
	static final int[] pageLayouts = {
		LayoutResources.tutorial_first_view,
		LayoutResources.tutorial_second_view,
		LayoutResources.tutorial_third_view,
		LayoutResources.tutorial_fourth_view,
		LayoutResources.tutorial_fifth_view,
		LayoutResources.tutorial_sixth_view,
		LayoutResources.tutorial_seventh_view,
		LayoutResources.tutorial_eighth_view
	};

	ViewPager pager;
	LinearLayout pageMarker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutResources.activity_tutorial);

		pager = (ViewPager) findViewById(ResourceIds.pager);
		pageMarker = (LinearLayout) findViewById(ResourceIds.page_marker);

		for (int i = 0; i < pageLayouts.length; i++) {
			ImageView marker = new ImageView(this);
			marker.setPadding(4, 4, 4, 4);
			pageMarker.addView(marker);
		}

		pager.setAdapter(new TutorialPagerAdapter(this, pageLayouts));
		pager.setOnPageChangeListener(this);
		onPageSelected(0);
	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < pageMarker.getChildCount(); i++) {
			ImageView marker = (ImageView) pageMarker.getChildAt(i);
			marker.setImageResource(i == position ? DrawableIds.tutorial_selected : DrawableIds.tutorial_notselected);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
