package com.talvaza.gurucalendarproject;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

/**
 * About screen that shows the version name and tappable link texts.
 */
public class AppInfoActivity extends SherlockActivity {
	
	String versionName = null;
	Context appContext;
	AppInfoActivity self;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(ff.activity_appinfo);
		setupActionBar();
		
		appContext = getApplicationContext();
		self = this;
		
		applyBorderColor();
			
		TextView tv = (TextView)findViewById(fe.version);
		TextView rating = (TextView)findViewById(fe.rating);
		
		TextView feedback = (TextView)findViewById(fe.feedback);
		TextView facebook = (TextView)findViewById(fe.facebook);
		TextView opensource = (TextView)findViewById(fe.opensource);
		TextView thanksto = (TextView)findViewById(fe.thanksto);
		TextView changehistory = (TextView)findViewById(fe.changehistory);
		
		// If the package lookup fails, the version text keeps its layout default.
		try {
			versionName = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
			String version = getString(fh.version);
			tv.setText(version + " " + versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		// The underline marks each text as a tappable link.
		rating.setPaintFlags(rating.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		feedback.setPaintFlags(feedback.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		facebook.setPaintFlags(facebook.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		opensource.setPaintFlags(opensource.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		thanksto.setPaintFlags(thanksto.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		changehistory.setPaintFlags(changehistory.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		
		// Setup click event handlers
		rating.setOnClickListener(new RatingClickListener(this));
		feedback.setOnClickListener(new FeedbackClickListener(this));
		facebook.setOnClickListener(new FacebookClickListener(this));
		opensource.setOnClickListener(new OpenSourceClickListener(this));
		thanksto.setOnClickListener(new ThanksClickListener(this));
		changehistory.setOnClickListener(new ChangeHistoryClickListener(this));
	}

    private void setupActionBar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(fh.app_info));
	}

	private void applyBorderColor() {
		View border = findViewById(fe.linearBorder2);
		// Uses a fixed opaque ARGB value rather than a ThemeColors entry.
		border.setBackgroundColor(0xFF33B5E5);
	}
	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			this.finish();
			break;
		default:
			break;
		}
		
		// Always reports the item as handled. Home closes the screen.
		return true;
	}
}
