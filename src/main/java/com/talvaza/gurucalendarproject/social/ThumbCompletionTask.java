/*
 * Runs on the UI thread after ThumbLoader. If the activity is already finishing, it only calls
 * clearCredentials2. Otherwise the current dialog is dismissed, the activity is finished, and a
 * login result intent built with true is broadcast.
 */
package com.talvaza.gurucalendarproject.social;

class ThumbCompletionTask implements Runnable {
    final ThumbLoader loader;

    ThumbCompletionTask(ThumbLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        if (loader.activity.isFinishing()) {
            loader.activity.facebook.clearCredentials2();
        } else {
            loader.activity.dismissCurrentDialog();
            loader.activity.finish();
            loader.activity.sendBroadcast(loader.activity.createLoginResultIntent(true));
        }
    }
}
