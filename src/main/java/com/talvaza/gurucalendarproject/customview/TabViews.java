/*
 * Holds the two inflated tab pages so TabAdapter can hand them back later.
 */
package com.talvaza.gurucalendarproject.customview;

import android.view.View;

class TabViews {
    final TabAdapter owner;
    View eventView;
    View todoView;

    TabViews(TabAdapter adapter) {
        owner = adapter;
    }
}
