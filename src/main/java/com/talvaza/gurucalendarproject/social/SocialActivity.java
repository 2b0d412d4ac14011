package com.talvaza.gurucalendarproject.social;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import com.talvaza.gurucalendarproject.StringResourceIds;

/**
 * Signs in to Facebook. The "SSO" extra (true when missing) lets the Facebook app sign in; false
 * keeps to the login web dialog, so that another user can sign in. A success finishes with
 * RESULT_OK and broadcasts ACTION_LOGIN_RESULT; a cancel finishes with RESULT_CANCELED; a failure
 * asks whether to keep or clear the stored login.
 */
public class SocialActivity extends Activity implements SessionStateListener {
	public static final String ACTION_LOGIN_RESULT = "com.talvaza.gurucalendarproject.social.LOGIN_RESULT";
	public static final String EXTRA_SUCCESS = "success";

	FacebookManager facebook;
	private FacebookSessionHelper sessionHelper;
	private Dialog currentDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		facebook = new FacebookManager(this, this);
		sessionHelper = new FacebookSessionHelper(this, facebook);
		sessionHelper.onCreate(savedInstanceState);

		ProgressDialog progress = new ProgressDialog(this);
		progress.setMessage(getString(StringResourceIds.facebook_wait_logging_in));
		progress.setOnCancelListener(new CancelLogoutListener(this));
		showCurrentDialog(progress);
		facebook.login(getIntent().getBooleanExtra("SSO", true));
	}

	@Override
	public void onSessionStateChanged(FacebookManager facebookManager, LoginResult result, Bundle bundle) {
		// A login that ends after the user left is not reported again.
		if (isFinishing()) {
			return;
		}
		switch (result) {
		case SUCCESS:
			setResult(RESULT_OK);
			// ThumbLoader opens a network stream, then finishes on the UI thread.
			new Thread(new ThumbLoader(this)).start();
			break;
		case CANCELLED:
			dismissCurrentDialog();
			setResult(RESULT_CANCELED);
			finish();
			break;
		default:
			String message = getString(StringResourceIds.info_try_again_after_facebook_login);
			if (bundle.getString("error") != null) {
				message += "\n" + bundle.getString("error");
			}
			AlertDialog dialog = new AlertDialog.Builder(this)
					.setTitle(StringResourceIds.facebook)
					.setMessage(message)
					.setPositiveButton(StringResourceIds.confirm, new DismissFinishListener(this))
					.setNegativeButton(StringResourceIds.com_facebook_loginview_log_out_action, new LogoutDismissListener(this))
					.setOnCancelListener(new CancelFinishListener(this))
					.create();
			showCurrentDialog(dialog);
			break;
		}
	}

	/**
	 * Aborts the login under way: the half-open session is closed and nothing is returned.
	 */
	void cancelLogin() {
		facebook.clearCredentials2();
		setResult(RESULT_CANCELED);
		finish();
	}

	private void showCurrentDialog(Dialog dialog) {
		dismissCurrentDialog();
		currentDialog = dialog;
		dialog.show();
	}

	void dismissCurrentDialog() {
		if (currentDialog != null && currentDialog.isShowing()) {
			currentDialog.dismiss();
		}
		currentDialog = null;
	}

	Intent createLoginResultIntent(boolean success) {
		Intent intent = new Intent(ACTION_LOGIN_RESULT);
		intent.putExtra(EXTRA_SUCCESS, success);
		return intent;
	}

	@Override
	protected void onResume() {
		super.onResume();
		sessionHelper.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		sessionHelper.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		sessionHelper.onSaveInstanceState(outState);
	}

	@Override
	protected void onPause() {
		super.onPause();
		sessionHelper.onPause();
	}

	@Override
	protected void onDestroy() {
		dismissCurrentDialog();
		sessionHelper.onDestroy();
		super.onDestroy();
	}
}
