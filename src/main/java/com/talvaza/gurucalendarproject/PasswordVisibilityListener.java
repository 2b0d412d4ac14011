/*
 * Shows or masks the password field as the attached checkbox changes. Checked removes the
 * transformation so the text is shown as typed, and unchecked applies a new
 * PasswordTransformationMethod to mask it again.
 */
package com.talvaza.gurucalendarproject;

import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
	final ToodleDoLoginActivity activity;

	PasswordVisibilityListener(ToodleDoLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.passwordField.setTransformationMethod(null);
		} else {
			activity.passwordField
					.setTransformationMethod(new PasswordTransformationMethod());
		}
	}
}
