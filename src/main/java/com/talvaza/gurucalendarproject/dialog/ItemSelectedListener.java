package com.talvaza.gurucalendarproject.dialog;

/**
 * Receives the zero-based index of the chosen menu entry.
 */
public interface ItemSelectedListener {

    void onItemSelected(int selection);
}
