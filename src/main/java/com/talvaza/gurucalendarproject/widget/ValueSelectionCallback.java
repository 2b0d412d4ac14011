/*
 * Remembers a settings row's position and view. When a value is selected, the activity's
 * dispatchValueSaved receives the selected id together with the row that it belongs to.
 */
package com.talvaza.gurucalendarproject.widget;

import android.view.View;

import com.talvaza.gurucalendarproject.dialog.ItemSelectedListener;

class ValueSelectionCallback implements ItemSelectedListener {
    final WidgetConfigureActivity activity;

    final int position;

    final View view;

    ValueSelectionCallback(WidgetConfigureActivity pActivity, int pPosition, View pView) {
        activity = pActivity;
        position = pPosition;
        view = pView;
    }

    @Override
    public void onItemSelected(int pSelectedId) {
        activity.dispatchValueSaved(pSelectedId, position, view);
    }
}
