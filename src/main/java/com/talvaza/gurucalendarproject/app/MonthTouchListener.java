/*
 * Tracks a finger over the month grid to select a range of day cells. ACTION_DOWN records the
 * start point and cell and resets the selection. Once DayLongClickListener has set dragging,
 * ACTION_MOVE turns the finger offset into whole cell steps and repaints the covered cells.
 * ACTION_UP opens the add-event screen and ends drag mode. Every cell's listener shares the grid's
 * touch and selection fields. Returning false lets the cell's click and long-click listeners still
 * receive the touch.
 */
package com.talvaza.gurucalendarproject.app;

import android.view.MotionEvent;
import android.view.View;

import com.talvaza.gurucalendarproject.sync.ThemeColors;

class MonthTouchListener implements View.OnTouchListener {
    final DayGridView grid;
    final int cell;
    
    MonthTouchListener(DayGridView gridView, int cellIndex) {
        grid = gridView;
        cell = cellIndex;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            grid.touchPoint.set(event.getX(), event.getY());
            grid.lastTouchCell = cell;
            grid.selectionStartCell = 0;
            grid.selectionEndCell = 0;
            grid.touchDownX = 0;
            grid.touchDownY = 0;
            break;
        case MotionEvent.ACTION_UP:
            if (grid.dragging) {
                // Zero steps in both directions means the finger stayed in its starting cell, so
                // the editor opens on that cell.
                if (grid.touchDownX == 0 && grid.touchDownY == 0) {
                    grid.openAddEvent(cell);
                } else {
                    // A drag over several days opens the editor on the range's first day.
                    if (grid.selectionStartCell >= 7) {
                        grid.openAddEvent(grid.selectionStartCell);
                    }
                    grid.buildCalendarLayout();
                }
            }
            grid.dragging = false;
            grid.lastTouchCell = 0;
            break;
        case MotionEvent.ACTION_MOVE:
            // Offsets are measured from the ACTION_DOWN point, both in this cell view's
            // coordinates.
            int deltaX = (int)(event.getX() - grid.touchPoint.x);
            int deltaY = (int)(event.getY() - grid.touchPoint.y);
            
            if (grid.dragging) {
            	// calculate grid.touchDownX
                if (deltaX > 0) {
                    int x = ((int)grid.touchPoint.x);
                    int d = grid.cellWidth + 1 - (x % (grid.cellWidth + 1));
                    if (deltaX < d) {
                        grid.touchDownX = 0;
                    } else if (deltaX - d > 0) {
                        grid.touchDownX = (deltaX - d) / (grid.cellWidth + 1) + 1;
                    }
                } else {
                    // Moving left, d is the distance back to the left boundary. For example, x 30
                    // and deltaX -100 with pitch 100 give (100 - 30) / 100 + 1 = 1, which is
                    // negated to -1.
                    int temp = deltaX * -1;
                    int x = ((int)grid.touchPoint.x);
                    int d = x % (grid.cellWidth + 1);
                    if (temp < d) {
                        grid.touchDownX = 0;
                    } else if (temp - d > 0) {
                        grid.touchDownX =  (temp - d) / (grid.cellWidth + 1) + 1;
                        grid.touchDownX *= -1;
                    }
                }
                // calculate grid.touchDownY
                if (deltaY > 0) {
                    int y = ((int)grid.touchPoint.y);
                    int d = grid.cellHeight + 1 - (y % (grid.cellHeight + 1));
                    if (deltaY < d) {
                        grid.touchDownY = 0;
                    }
                    if (deltaY - d > 0) {
                        grid.touchDownY = (deltaY - d) / (grid.cellHeight + 1) + 1;
                    }
                } else {
                    int temp = deltaY * -1;
                    int y = ((int)grid.touchPoint.y);
                    int d = y % (grid.cellHeight + 1);
                    if (temp < d) {
                        grid.touchDownY = 0;
                    }
                    if (temp - d > 0) {
                        grid.touchDownY =  (temp - d) / (grid.cellHeight + 1) + 1;
                        grid.touchDownY *= -1;
                    }
                }
                // Each row counts as seven cells, so one row down and one column left is 7 - 1 = 6
                // cells after lastTouchCell. A negative offset puts lastTouchCell at the end of
                // the range instead.
                int tx = grid.touchDownY * 7 + grid.touchDownX;
                int start, end;
                if (tx > 0) {
                    start = grid.lastTouchCell;
                    end = grid.lastTouchCell + tx;
                } else {
                    start = grid.lastTouchCell + tx;
                    end = grid.lastTouchCell;
                }
                // A range is applied only when it spans fewer than 14 cells, starts at index 7
                // or later and ends within the grid.
                if (end - start < 14 && start >= 7 && end < grid.cells.length) {
                    // Repaints only when the range changed since the last move: fillDays(false)
                    // runs first, then start through end inclusive gets the selected color.
                    if (!(start == grid.selectionStartCell && end == grid.selectionEndCell)) {
                        grid.selectionStartCell = start;
                        grid.selectionEndCell = end;
                        
                        grid.fillDays(false);
                        for (int n = start; n <= end; ++n) {
                        	grid.cells[n].setBackgroundColor(
                                    ThemeColors.selectedDayColor);
                        }
                    }
                }
            }
            
            break;
        }
        
        return false;
    }
}
