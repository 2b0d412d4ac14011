/*
 * On click, posts a birthday wish through FacebookUtil, passing the event organizer with its badge
 * prefix removed by UiUtils.stripBadgePrefix and the host's contactName.
 */
package com.talvaza.gurucalendarproject;

import android.view.View;

import com.talvaza.gurucalendarproject.social.FacebookUtil;
import com.talvaza.gurucalendarproject.util.UiUtils;

class ShareClickListener implements View.OnClickListener {
    final EventDetailActivity host;

    ShareClickListener(final EventDetailActivity host) {
        this.host = host;
    }

    public void onClick(@SuppressWarnings("unused") final View view) {
        final String stripBadgePrefix = UiUtils.stripBadgePrefix(this.host.event.organizer);
        FacebookUtil.postBirthdayWish(this.host.activity, stripBadgePrefix, this.host.contactName);
    }
}
