/*
 * Runnable that opens the URL string returned by the activity's facebook.getUserName() and decodes
 * the stream as a bitmap, then posts ThumbCompletionTask to the UI thread.
 */
package com.talvaza.gurucalendarproject.social;

import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.InputStream;
import java.net.URL;

class ThumbLoader implements Runnable {
    final SocialActivity activity;

    ThumbLoader(SocialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String url = activity.facebook.getUserName();
        Log.d("SocialActivity", "fetching thumb " + url);
        try (InputStream in = new URL(url).openStream()) {
            BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("SocialActivity", "err fetching image " + e);
        }
        activity.runOnUiThread(new ThumbCompletionTask(this));
    }
}
