/*
 * A long press sets the grid's dragging flag, which MonthTouchListener needs before it selects a
 * range, and vibrates; returning true consumes the press.
 */
package com.talvaza.gurucalendarproject.app;

import android.view.View;

import com.talvaza.gurucalendarproject.util.UiUtils;

class DayLongClickListener implements View.OnLongClickListener {
    final DayGridView grid;
    
    DayLongClickListener(DayGridView gridView) {
        grid = gridView;
    }
    
    @Override
    public boolean onLongClick(View v) {
        grid.dragging = true;
        UiUtils.vibrate2(50);
        return true;
    }
}
