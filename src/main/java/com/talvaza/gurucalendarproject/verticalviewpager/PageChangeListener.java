package com.talvaza.gurucalendarproject.verticalviewpager;

import android.support.v4.view.ViewPager;

/**
 * Page callbacks of VerticalViewPager, the same as ViewPager's.
 */
public interface PageChangeListener extends ViewPager.OnPageChangeListener {
}
