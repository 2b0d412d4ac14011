/*
 * One-method hook; NoCalendarCallback calls onComplete when the no-calendar dialog is confirmed.
 */
package com.talvaza.gurucalendarproject.sync;

public interface Callback {
    void onComplete();
}
