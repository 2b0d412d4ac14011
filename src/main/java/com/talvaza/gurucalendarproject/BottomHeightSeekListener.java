/*
 * Turns seek bar moves into a percentage label and saves the chosen bottom height when the drag
 * ends.
 */
package com.talvaza.gurucalendarproject;

import android.widget.SeekBar;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.sync.Preferences;

class BottomHeightSeekListener implements SeekBar.OnSeekBarChangeListener
{
	final SettingMenuAdapter2 adapter;
	
	final int mode;
	final TextView resultView;
	
	BottomHeightSeekListener(SettingMenuAdapter2 adapter, int mode, TextView resultView)
	{
		this.adapter = adapter;
		this.mode = mode;
		this.resultView = resultView;
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		// Only mode 9 updates the label while dragging; the progress is offset by 30, so progress
		// 0 shows "30%" and progress 40 shows "70%".
		if (mode == 9)
		{
			resultView.setText(String.valueOf((progress + 30)) + "%");
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
		// Saving happens on every drag end whatever the mode, and it adds the same 30 offset the
		// label uses.
		Preferences.putInt("SETTING_BOTTOM_HEIGHT", seekBar.getProgress() + 30);
	}

}
