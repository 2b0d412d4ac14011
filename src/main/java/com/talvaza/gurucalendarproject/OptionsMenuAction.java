/*
 * Turns a pick in the popup opened by OptionsClickListener into a BirthdayShare call for the
 * contact shown on the detail screen.
 */
package com.talvaza.gurucalendarproject;

import com.talvaza.gurucalendarproject.dialog.OnItemSelectedListener;
import com.talvaza.gurucalendarproject.share.BirthdayShare;

/**
 * Shares the detail screen's birthday wish text. The code arrives as menuType, and codes other
 * than 1, 4096 and 65536 do nothing.
 */
class OptionsMenuAction implements OnItemSelectedListener {
    final OptionsClickListener listener;

    OptionsMenuAction(final OptionsClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemSelected(final int index, final int menuType) {
        // The activity and contact name are read from the host when an entry is picked, and each
        // handled case makes a single BirthdayShare call.
        switch (menuType) {
            case 1: {
                BirthdayShare.shareBirthdayToKakaoTalk(this.listener.host.activity, this.listener.host.contactName);
                break;
            }
            case 4096: {
                BirthdayShare.shareBirthdayBySms(this.listener.host.activity, this.listener.host.contactName);
                break;
            }
            case 65536: {
                BirthdayShare.shareBirthdayByEmail(this.listener.host.activity, this.listener.host.contactName);
                break;
            }
        }
    }
}
