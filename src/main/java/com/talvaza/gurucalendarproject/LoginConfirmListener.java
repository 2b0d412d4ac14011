/*
 * Confirming starts a new LoginTask for the login activity; cancelling still saves and closes the
 * activity without starting that task.
 */
package com.talvaza.gurucalendarproject;

import com.talvaza.gurucalendarproject.dialog.ButtonCallback;

class LoginConfirmListener implements ButtonCallback {
	final LoginClickListener owner;

	LoginConfirmListener(LoginClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onConfirm() {
		new LoginTask(owner.activity).execute(new Void[0]);
	}

	@Override
	public void onCancel() {
		owner.activity.saveAndFinish();
	}
}
