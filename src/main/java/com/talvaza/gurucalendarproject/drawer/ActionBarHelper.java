/*
 * Wraps the host activity's action bar. It turns on the home and up button for the drawer toggle
 * and copies the activity title into both title fields. The open and close hooks do nothing.
 */
package com.talvaza.gurucalendarproject.drawer;

import android.app.Activity;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;

public class ActionBarHelper {
    private final ActionBar actionBar;

    private CharSequence title;
    private CharSequence subtitle;
    private Activity activity;
    
    public ActionBarHelper(Activity a) {
    	activity = a;
        // The cast means the activity passed in must be a SherlockFragmentActivity, or
        // construction throws ClassCastException.
        actionBar = ((SherlockFragmentActivity)activity).getSupportActionBar();
    }

    public void setupActionBar() {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        title = subtitle = activity.getTitle();
    }

    public void onClosed() {
    }

    public void onOpened() {
    }
}
