package com.talvaza.gurucalendarproject.verticalviewpager;

import android.support.v4.view.PagerAdapter;

/**
 * Adapter type of VerticalViewPager; pages are built and dropped as with any PagerAdapter.
 */
public abstract class VerticalPagerAdapter extends PagerAdapter {
}
