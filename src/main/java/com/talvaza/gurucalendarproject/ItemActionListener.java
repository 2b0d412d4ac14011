package com.talvaza.gurucalendarproject;

import com.talvaza.gurucalendarproject.dialog.OnItemSelectedListener;
import com.talvaza.gurucalendarproject.share.ScheduleShare;

/**
 * Maps the code picked in the share popup to a share target for the event on the detail screen.
 * The code arrives as menuType, and index is not used. Codes other than 1, 16, 256, 4096 and
 * 65536 do nothing.
 */
class ItemActionListener implements OnItemSelectedListener {
    final EventDetailActivity host;

    ItemActionListener(final EventDetailActivity host) {
        this.host = host;
    }

    @Override
    public void onItemSelected(final int index, final int menuType) {
        switch (menuType) {
            case 1: {
                ScheduleShare.shareScheduleToKakaoTalk(this.host.activity, this.host.event);
                break;
            }
            case 16: {
                ScheduleShare.shareScheduleToKakaoStory(this.host.activity, this.host.event);
                break;
            }
            case 256: {
                ScheduleShare.shareScheduleToTwitterWithUrl(this.host.activity, this.host.event);
                break;
            }
            case 4096: {
                ScheduleShare.shareScheduleBySms(this.host.activity, this.host.event);
                break;
            }
            case 65536: {
                ScheduleShare.shareScheduleByEmail(this.host.activity, this.host.event);
                break;
            }
        }
    }
}
