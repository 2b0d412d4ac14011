/*
 * Keeps a font-size label in step with its seek bar and saves the value under the given preference
 * key.
 */
package com.talvaza.gurucalendarproject;

import android.widget.SeekBar;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.sync.Preferences;

class FontSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final SettingMenuAdapter adapter;
    final String key;
    final TextView valueView;

    FontSizeSeekListener(SettingMenuAdapter adapterRef, String key, TextView valueView) {
        this.adapter = adapterRef;
        this.key = key;
        this.valueView = valueView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs on every change, including changes made in code, so the label always matches the
        // bar.
        valueView.setText(String.valueOf(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Saving happens only when a touch ends, so one drag writes once, and progress set in code
        // is never saved here.
        int finalValue = seekBar.getProgress();
        Preferences.putInt(key, finalValue);
    }
}
