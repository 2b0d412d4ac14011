/*
 * Opens the profile_url of a social profile JSON object with a VIEW intent when the view is
 * clicked.
 */
package com.talvaza.gurucalendarproject;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.talvaza.gurucalendarproject.util.StringUtils;

import org.json.JSONObject;

class ProfileClickListener implements View.OnClickListener {
    final EventDetailActivity host;
    final JSONObject profile;

    ProfileClickListener(final EventDetailActivity host, final JSONObject profile) {
        this.host = host;
        this.profile = profile;
    }

    @Override
    public void onClick(final View view) {
        // optString yields an empty string for a missing key, so a profile without profile_url
        // makes the click do nothing.
        if (!StringUtils.isEmptyOrNull(this.profile.optString("profile_url"))) {
            final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.profile.optString("profile_url")));
            this.host.startActivity(intent);
        }
    }
}
