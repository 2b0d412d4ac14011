/*
 * Receives the recurrence picked by the user, stores the raw rule string as the repeat button's
 * tag, and sets the button title to a readable description. A rule that StringUtils.isEmpty
 * accepts shows the one-time label instead.
 */
package com.talvaza.gurucalendarproject;

import android.util.Log;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.recurrencepicker.OnRecurrenceSetListener;
import com.talvaza.gurucalendarproject.recurrencepicker.RecurrenceFormatter;
import com.talvaza.gurucalendarproject.recurrencepicker.RecurrenceRule;
import com.talvaza.gurucalendarproject.util.StringUtils;

class RecurrenceSelectListener implements OnRecurrenceSetListener {
	private final AnniversaryAddModifyActivity activity;
	
	RecurrenceSelectListener(AnniversaryAddModifyActivity activity){
		this.activity = activity;
	}

	@Override
	public void onRecurrenceChanged(String rrule, RecurrenceRule rule) {
		Log.e("RRULE",""+rrule);
		// The tag is written before any formatting, so it holds the rule string even when that
		// string is empty.
		activity.repeatButton.setTag(rrule);
		
		String recurrenceInfo = activity.getString(StringResourceIds.repeat_one_time);
		
		if(!StringUtils.isEmpty(rrule)){
			recurrenceInfo = RecurrenceFormatter.format(activity,activity.getResources(),
					rule, true);
		}		
		
		((TextView)activity.repeatButton.findViewById(ResourceIds.tvButtonTitle)).setText(recurrenceInfo);
	}
}
