/*
 * Hides the view given at construction when a click arrives, using GONE so it also frees its
 * layout space, whatever view was clicked.
 */
package com.talvaza.gurucalendarproject;

import android.view.View;

class HideViewClickListener implements View.OnClickListener {
    final MainActivity activity;
    final View view;

    HideViewClickListener(MainActivity activityRef, View viewRef) {
        this.activity = activityRef;
        this.view = viewRef;
    }

    @Override
    public void onClick(View clickedView) {
        view.setVisibility(View.GONE);
    }
}
