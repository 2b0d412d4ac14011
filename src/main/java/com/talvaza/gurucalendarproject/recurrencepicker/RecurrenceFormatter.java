package com.talvaza.gurucalendarproject.recurrencepicker;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateUtils;
import android.text.format.Time;

import com.talvaza.gurucalendarproject.StringResourceIds;

/**
 * Turns a RecurrenceRule into the short text shown on the repeat buttons, e.g. "Every 2 weeks on
 * Mon, Wed, 10 times".
 */
public class RecurrenceFormatter {
	static final int[] SHORT_DAY_NAMES = { StringResourceIds.sunday, StringResourceIds.monday, StringResourceIds.tuesday,
			StringResourceIds.wednesday, StringResourceIds.thursday, StringResourceIds.friday, StringResourceIds.saturday };

	private RecurrenceFormatter() {
	}

	/**
	 * The rule as text; withEnd adds its end (a number of times or an until date).
	 */
	public static String format(Context context, Resources r, RecurrenceRule rule, boolean withEnd) {
		int interval = rule.interval > 1 ? rule.interval : 1;
		String text;
		switch (rule.freq) {
		case RecurrenceRule.DAILY:
			text = interval == 1 ? r.getString(StringResourceIds.repeat_daily) : r.getString(StringResourceIds.recurrence_interval_daily, interval);
			break;
		case RecurrenceRule.WEEKLY:
			if (interval == 1 && isWeekdays(rule)) {
				text = r.getString(StringResourceIds.every_weekday);
			} else {
				text = interval == 1 ? r.getString(StringResourceIds.repeat_weekly) : r.getString(StringResourceIds.recurrence_interval_weekly, interval);
				if (rule.byDay.length > 0) {
					StringBuilder days = new StringBuilder();
					for (int i = 0; i < rule.byDay.length; i++) {
						if (i > 0) {
							days.append(", ");
						}
						days.append(r.getString(SHORT_DAY_NAMES[RecurrenceRule.toTimeDay(rule.byDay[i])]));
					}
					text = r.getString(StringResourceIds.repeat_weekly_info, text, days.toString());
				}
			}
			break;
		case RecurrenceRule.MONTHLY:
			text = interval == 1 ? r.getString(StringResourceIds.repeat_monthly) : r.getString(StringResourceIds.recurrence_interval_monthly, interval);
			if (rule.byDay.length == 1) {
				text += " " + r.getString(nthDayString(RecurrenceRule.toTimeDay(rule.byDay[0]), rule.byDayNum[0]));
			} else if (rule.byMonthDay.length == 1) {
				text += " " + r.getString(StringResourceIds.repeat_on_day, rule.byMonthDay[0]);
			}
			break;
		case RecurrenceRule.YEARLY:
			text = interval == 1 ? r.getString(StringResourceIds.repeat_yearly) : r.getString(StringResourceIds.recurrence_interval_yearly, interval);
			break;
		default:
			return r.getString(StringResourceIds.repeat_one_time);
		}

		if (withEnd) {
			if (rule.until != null && rule.until.length() > 0) {
				Time until = new Time("UTC");
				try {
					// a date-time is shown as the date in the zone of the rule's start
					if (until.parse(rule.until) && rule.startDate != null) {
						until.switchTimezone(rule.startDate.timezone);
						until.timezone = "UTC";
					}
					String date = DateUtils.formatDateTime(context, until.toMillis(false),
							DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_UTC);
					text += ", " + r.getString(StringResourceIds.recurrence_end_date, date);
				} catch (Exception e) {
					// an unreadable UNTIL is left out of the text
				}
			} else if (rule.count > 0) {
				text += ", " + r.getString(StringResourceIds.recurrence_end_count, rule.count);
			}
		}
		return text;
	}

	/** The "on the third Wednesday" string: day 0..6 from Sunday, nth 1..5 or -1 for the last. */
	static int nthDayString(int day, int nth) {
		int slot = (nth < 0 || nth > 4) ? 4 : Math.max(nth, 1) - 1;
		int[] firsts = { StringResourceIds.repeat_by_nth_sun_first, StringResourceIds.repeat_by_nth_mon_first,
				StringResourceIds.repeat_by_nth_tues_first, StringResourceIds.repeat_by_nth_wed_first,
				StringResourceIds.repeat_by_nth_thurs_first, StringResourceIds.repeat_by_nth_fri_first,
				StringResourceIds.repeat_by_nth_sat_first };
		// each weekday's five strings run first, second, third, fourth, last
		return firsts[day] + slot;
	}

	private static boolean isWeekdays(RecurrenceRule rule) {
		if (rule.byDay.length != 5) {
			return false;
		}
		int mask = 0;
		for (int i = 0; i < 5; i++) {
			if (rule.byDayNum[i] != 0) {
				return false;
			}
			mask |= rule.byDay[i];
		}
		return mask == (RecurrenceRule.MO | RecurrenceRule.TU | RecurrenceRule.WE | RecurrenceRule.TH | RecurrenceRule.FR);
	}
}
