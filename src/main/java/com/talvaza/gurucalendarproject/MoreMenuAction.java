/*
 * Turns a pick in the share popup opened by MoreClickListener into a call on the matching
 * ScheduleShare method for the detail screen's event.
 */
package com.talvaza.gurucalendarproject;

import com.talvaza.gurucalendarproject.dialog.OnItemSelectedListener;
import com.talvaza.gurucalendarproject.share.ScheduleShare;

/**
 * Shares the event shown on the detail screen, using the same code-to-target mapping as
 * ItemActionListener. The code arrives as menuType, and unknown codes do nothing.
 */
class MoreMenuAction implements OnItemSelectedListener {
    /**
     * Used only to reach its host screen.
     */
    final MoreClickListener listener;

    MoreMenuAction(final MoreClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemSelected(final int index, final int menuType) {
        // The activity and event are read through listener.host at pick time, so the share uses
        // whatever event the host holds then; each case passes both to one ScheduleShare method
        // and stops.
        switch (menuType) {
            case 1: {
                ScheduleShare.shareScheduleToKakaoTalk(this.listener.host.activity, this.listener.host.event);
                break;
            }
            case 16: {
                ScheduleShare.shareScheduleToKakaoStory(this.listener.host.activity, this.listener.host.event);
                break;
            }
            case 256: {
                ScheduleShare.shareScheduleToTwitterWithUrl(this.listener.host.activity, this.listener.host.event);
                break;
            }
            case 4096: {
                ScheduleShare.shareScheduleBySms(this.listener.host.activity, this.listener.host.event);
                break;
            }
            case 65536: {
                ScheduleShare.shareScheduleByEmail(this.listener.host.activity, this.listener.host.event);
                break;
            }
        }
    }
}
