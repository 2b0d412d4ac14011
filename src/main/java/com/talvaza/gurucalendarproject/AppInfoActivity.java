/*
 * Shows the app's information screen: the installed version name, read from the package manager,
 * and a set of underlined text labels, each wired to its own click listener object. The home
 * button in the action bar closes the screen.
 */
package com.talvaza.gurucalendarproject;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

public class AppInfoActivity extends SherlockActivity {
	
	/**
	 * Stays null if the package lookup fails.
	 */
	String versionName = null;
	Context appContext;
	AppInfoActivity dialogContext;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(LayoutResources.activity_appinfo);
		setupActionBar();
		
		appContext = getApplicationContext();
		dialogContext = this;
		
		applyBorderColor();
			
		TextView tv = (TextView)findViewById(ResourceIds.version);
		TextView rating = (TextView)findViewById(ResourceIds.rating);
		
		TextView feedback = (TextView)findViewById(ResourceIds.feedback);
		TextView facebook = (TextView)findViewById(ResourceIds.facebook);
		TextView opensource = (TextView)findViewById(ResourceIds.opensource);
		TextView thanksto = (TextView)findViewById(ResourceIds.thanksto);
		TextView changehistory = (TextView)findViewById(ResourceIds.changehistory);
		
		// If the package cannot be found, the stack trace is printed and the version label keeps
		// the text from the layout.
		try {
			versionName = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
			String version = getString(StringResourceIds.version);
			tv.setText(version + " " + versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		// Adding UNDERLINE_TEXT_FLAG with a bitwise OR keeps any paint flags already set on each
		// label.
		rating.setPaintFlags(rating.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		feedback.setPaintFlags(feedback.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		facebook.setPaintFlags(facebook.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		opensource.setPaintFlags(opensource.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		thanksto.setPaintFlags(thanksto.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		changehistory.setPaintFlags(changehistory.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		
		// Setup click event handlers
		rating.setOnClickListener(new MarketClickListener(this));
		feedback.setOnClickListener(new FeedbackClickListener(this));
		facebook.setOnClickListener(new FacebookClickListener(this));
		opensource.setOnClickListener(new AppInfoDialogClickListener(this));
		thanksto.setOnClickListener(new AppInfoSecondDialogClickListener(this));
		changehistory.setOnClickListener(new AppInfoThirdDialogClickListener(this));
	}

    private void setupActionBar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(StringResourceIds.app_info));
	}

	private void applyBorderColor() {
		View border = findViewById(ResourceIds.linearBorder2);
		border.setBackgroundColor(0xFF33B5E5);
	}
	
	/**
	 * Consumes every menu item. Only the home button has an effect, closing the screen.
	 */
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			this.finish();
			break;
		default:
			break;
		}
		
		return true;
	}
}
