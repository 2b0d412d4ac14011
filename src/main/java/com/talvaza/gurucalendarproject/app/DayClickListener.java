/*
 * Handles a tap on one day cell. It restores the previously tapped cell's background and paints
 * the tapped cell in the selected color. It then toggles the cell's selection and records the cell
 * in the static DayGridView.clickCount for the next tap to restore.
 */
package com.talvaza.gurucalendarproject.app;

import android.view.View;

import com.talvaza.gurucalendarproject.StringResourceIds;
import com.talvaza.gurucalendarproject.sync.ThemeColors;

class DayClickListener implements View.OnClickListener {
    final DayGridView grid;
    final int cell;
    
    DayClickListener(DayGridView gridView, int cellIndex) {
        grid = gridView;
        cell = cellIndex;
    }
    
    @Override
    public void onClick(View v) {
        // The cell recorded by the previous tap gets its tagged color back; a cell with no tag
        // keeps the selected color.
        Integer color = (Integer)grid.cells[DayGridView.clickCount].getTag(StringResourceIds.key_cellcolor);
        if (color != null) {
            grid.cells[DayGridView.clickCount].setBackgroundColor(color);
        }
        
        grid.cells[cell].setBackgroundColor(ThemeColors.selectedDayColor);
        grid.toggleDaySelection(cell);
        DayGridView.clickCount = cell;
    }
}
