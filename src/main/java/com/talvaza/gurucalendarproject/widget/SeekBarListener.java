/*
 * Keeps a seek-bar row's number label in step with the bar while dragging. The value is written to
 * Preferences only when the touch ends, under the font-size key that matches the menu id. Ids 111,
 * 116, 117, 118, 29 and 30 use the same keys MenuAdapter reads to seed the bar; any other id is
 * shown but never saved.
 */
package com.talvaza.gurucalendarproject.widget;

import android.widget.SeekBar;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.sync.Preferences;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final TextView resultView;
    final int menuId;
    final MenuAdapter adapter;

    SeekBarListener(MenuAdapter adapter, int id, TextView result) {
        this.adapter = adapter;
        menuId = id;
        resultView = result;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        resultView.setText(String.valueOf(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Saving on release rather than on every change writes one preference per drag instead of
        // one per step.
        int val = seekBar.getProgress();
        switch (menuId) {
            case 111:
                Preferences.putInt("WIDGET_EVENTLIST_DATE_FONTSIZE", val);
                break;

            case 116:
                Preferences.putInt("WIDGET_EVENTLIST_EVENT_DATE_FONTSIZE", val);
                break;

            case 117:
                Preferences.putInt("WIDGET_EVENTLIST_EVENT_TIME_FONTSIZE", val);
                break;

            case 118:
                Preferences.putInt("WIDGET_EVENTLIST_EVENT_TITLE_FONTSIZE", val);
                break;

            case 29:
                Preferences.putInt("WIDGET_EVENT_DATE_FONTSIZE", val);
                break;

            case 30:
                Preferences.putInt("WIDGET_EVENT_TITLE_FONTSIZE", val);
                break;
        }
    }

}
