package com.talvaza.gurucalendarproject.dialog;

/**
 * Notified when a popup closes without the user's action.
 */
public interface DismissListener {
    void onDismissed();
}
