/*
 * Two-button result callback, one method per outcome.
 */
package com.talvaza.gurucalendarproject.dialog;

public interface ButtonCallback {

    public void onConfirm();

    public void onCancel();
}
