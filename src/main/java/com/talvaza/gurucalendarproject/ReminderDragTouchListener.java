/*
 * Lets the user drag over the editor's time-slot rows to choose a start and end time. Touch down
 * records the starting slot and touch point. Each move converts the vertical distance into a
 * number of slots crossed, sets the start from the lower slot and the end from one past the upper
 * slot, and vibrates whenever that range changes.
 */
package com.talvaza.gurucalendarproject;

import android.view.MotionEvent;
import android.view.View;

import com.talvaza.gurucalendarproject.util.UiUtils;

class ReminderDragTouchListener implements View.OnTouchListener {
    final EventAddModifyActivity activity;
    final int index;

    ReminderDragTouchListener(EventAddModifyActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                activity.dragStartIndex = index;
                // dragMin and dragMax are reset so that the first move yielding a different range
                // updates the times.
                activity.dragMin = activity.dragMax = 0;
                activity.touchPoint.set(event.getX(), event.getY());
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int moveVertical = (int)(event.getY() - activity.touchPoint.y);
                int height = v.getHeight();
                int moved = 0;

                if (moveVertical > 0) {
                    // Slots are height + 1 pixels apart, and dis is the distance from the touch
                    // point down to the next slot edge; e.g. height 49 and touch y 20 give a pitch
                    // of 50 and dis 30, so a move of 85 gives (85 - 30) / 50 + 1 = 2 slots down.
                    int dis = height + 1 - ((int)activity.touchPoint.y % (height + 1));
                    if (moveVertical - dis > 0) {
                        moved = (moveVertical - dis) / (height + 1) + 1;
                    }
                } else {
                    // Upward, dis is the distance up to the current slot's top edge; with touch y
                    // 20, a move of -25 gives (25 - 20) / 50 + 1 = 1, negated to -1.
                    int dis = ((int)activity.touchPoint.y % (height + 1));
                    moveVertical *= -1;
                    if (moveVertical - dis > 0) {
                        moved = ((moveVertical - dis) / (height + 1) + 1) * -1;
                    }
                }

                int min = 0;
                int max = 0;
                if (moved > 0) {
                    min = activity.dragStartIndex;
                    max = activity.dragStartIndex + moved;
                } else {
                    min = activity.dragStartIndex + moved;
                    max = activity.dragStartIndex;
                }

                if (min != activity.dragMin || max != activity.dragMax) {
                    activity.dragMin = min;
                    activity.dragMax = max;

                    activity.setTimeFromSlot(min, 0);
                    // The end uses max + 1 so the upper slot is included in full; e.g. slots 3 to
                    // 5 set the start from slot 3 and the end from slot 6.
                    activity.setTimeFromSlot(max + 1, 1);

                    UiUtils.vibrate2(15);
                }
                break;
            }
        }
        // Returns false so the touch is not consumed and other handlers on the view still receive
        // it.
        return false;
    }
}
