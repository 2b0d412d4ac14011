/*
 * Updates the editor's repeat button when a recurrence is chosen. The raw rule string is stored as
 * the button's tag, and the button's title shows a readable summary of the rule.
 */
package com.talvaza.gurucalendarproject;

import android.util.Log;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.recurrencepicker.OnRecurrenceSetListener;
import com.talvaza.gurucalendarproject.recurrencepicker.RecurrenceFormatter;
import com.talvaza.gurucalendarproject.recurrencepicker.RecurrenceRule;
import com.talvaza.gurucalendarproject.util.StringUtils;

class RecurrenceChangeListener implements OnRecurrenceSetListener {
    final EventAddModifyActivity activity;

    RecurrenceChangeListener(EventAddModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecurrenceChanged(String rrule, RecurrenceRule rule) {
        // Concatenating with "" logs a null rule as the text null.
        Log.e("RRULE", "" + rrule);

        // The tag keeps the rule exactly as received, including an empty value when there is no
        // recurrence.
        activity.repeatButton.setTag(rrule);

        String buttonText = activity.getString(R.string.repeat_one_time);
        // An empty rule keeps the one-time label; otherwise the parsed rule is formatted for the
        // title.
        if (!StringUtils.isEmpty(rrule))
            buttonText = RecurrenceFormatter.format(activity, activity.getResources(), rule, true);

        TextView textView = (TextView)activity.repeatButton.findViewById(R.id.tvButtonTitle);
        textView.setText(buttonText);
    }
}
