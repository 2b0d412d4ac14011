/*
 * Lets the user enter the account and password used for task sync. onCreate fills the fields from
 * stored preferences and wires the register, website, password-visibility, login and cancel
 * controls to listener classes. saveAndFinish stores the entered credentials, starts a sync
 * through SyncManager and closes the screen.
 */
package com.talvaza.gurucalendarproject;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.talvaza.gurucalendarproject.sync.Preferences;
import com.talvaza.gurucalendarproject.sync.SyncKeys;
import com.talvaza.gurucalendarproject.sync2.SyncManager;

public class ToodleDoLoginActivity extends SherlockActivity {

	Context appContext;
	ToodleDoLoginActivity activityRef;
	EditText accountField;
	EditText passwordField;

	private void setupActionBar()
	{
	    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	    getSupportActionBar().setTitle(getString(StringResourceIds.toodledo_account));
	}



	/**
	 * Both fields are stored as typed, even when empty. The session token and user id are cleared
	 * along with them, so neither one from earlier credentials stays paired with the new account.
	 * The sync manager is attached before finish() while this activity is still running.
	 */
	final void saveAndFinish()
	{
		String account = accountField.getText().toString();
		String password = passwordField.getText().toString();
		
		Preferences.putString(SyncKeys.accountKey, account);
		Preferences.putString(SyncKeys.passwordKey, password);
		Preferences.putString(SyncKeys.sessionTokenKey, null);
		Preferences.putString(SyncKeys.toodledoUserIdKey, null);
		
		SyncManager.getInstance().attach(activityRef, null);
		
		finish();
	}
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutResources.activity_toodledologin);
		
		setupActionBar();
		
		appContext = getApplicationContext();
		activityRef = this;	
		
		accountField = (EditText)findViewById(ResourceIds.etAccount);
		passwordField = (EditText)findViewById(ResourceIds.etPassword);
		
		// Missing preferences default to empty strings, so the fields start blank on first use.
		String account = Preferences.getString2(SyncKeys.accountKey, "");
		String password = Preferences.getString2(SyncKeys.passwordKey, "");
		
		accountField.setText(account);
		passwordField.setText(password);
		
		TextView textView = (TextView)findViewById(ResourceIds.tvRegister);
		// OR-ing in the underline flag keeps the view's other paint flags and makes these texts
		// look like links.
		textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		textView.setOnClickListener(new RegisterClickListener(this));
		
		textView = (TextView)findViewById(ResourceIds.tvWebsite);
		textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		textView.setOnClickListener(new WebsiteClickListener(this));
		
		CheckBox check = (CheckBox)findViewById(ResourceIds.cbPassword);
		check.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
		
		
		LinearLayout btn = (LinearLayout)findViewById(ResourceIds.btnAddEvent);
		LinearLayout btn2 = (LinearLayout)findViewById(ResourceIds.btnCancelEvent);
		
		btn.setOnClickListener(new LoginClickListener(this));
		btn2.setOnClickListener(new FinishOnClickListener(this));
	}

	
	@Override
	public boolean onMenuItemSelected(
			int featureId,
			com.actionbarsherlock.view.MenuItem item) {
		
		// The home button closes the screen. Every item is reported as handled, including items
		// that match no case.
		switch (item.getItemId()) {
        case android.R.id.home:
        	finish();
            break;
		}
		
		return true;
	}
	
}
