package com.talvaza.gurucalendarproject.recurrencepicker;

import android.text.format.Time;

/**
 * A repeat rule in the RFC 5545 RRULE form, e.g. "FREQ=WEEKLY;INTERVAL=2;BYDAY=MO,WE".
 * parse reads the text into the fields and toString writes them back. Parts that no field holds
 * (BYSETPOS, BYHOUR, ...) are kept as they were read and written back unchanged.
 */
public class RecurrenceRule {
	public static final int SECONDLY = 1;
	public static final int MINUTELY = 2;
	public static final int HOURLY = 3;
	public static final int DAILY = 4;
	public static final int WEEKLY = 5;
	public static final int MONTHLY = 6;
	public static final int YEARLY = 7;

	public static final int SU = 0x010000;
	public static final int MO = 0x020000;
	public static final int TU = 0x040000;
	public static final int WE = 0x080000;
	public static final int TH = 0x100000;
	public static final int FR = 0x200000;
	public static final int SA = 0x400000;

	private static final String[] FREQ_NAMES = { null, "SECONDLY", "MINUTELY", "HOURLY", "DAILY", "WEEKLY", "MONTHLY", "YEARLY" };
	private static final String[] DAY_NAMES = { "SU", "MO", "TU", "WE", "TH", "FR", "SA" };

	/** The first occurrence; the formatter and the picker read its day when no BY part says it. */
	public Time startDate;
	public int freq;
	/** The UNTIL value as written in the rule (yyyyMMdd or yyyyMMddTHHmmss[Z]), or null. */
	public String until;
	public int count;
	public int interval;
	/** One of SU..SA, or 0 when the rule names no week start. */
	public int weekStart;
	/** Days of BYDAY (SU..SA) and their ordinals (0 = every, -1 = last, 1..5 = nth). */
	public int[] byDay = new int[0];
	public int[] byDayNum = new int[0];
	public int[] byMonthDay = new int[0];
	public int[] byMonth = new int[0];
	private String otherParts = "";

	public RecurrenceRule() {
	}

	public void setStartDate(Time startDate) {
		this.startDate = startDate;
	}

	/**
	 * Time's weekday (Time.SUNDAY = 0 .. Time.SATURDAY = 6; also the SETTING_STARTWEEK values)
	 * to the SU..SA constant.
	 */
	public static int toWeekStart(int timeDay) {
		return SU << (((timeDay % 7) + 7) % 7);
	}

	/** The SU..SA constant to Time's weekday 0..6. */
	public static int toTimeDay(int weekDay) {
		int day = 0;
		while (day < 6 && (SU << day) != weekDay) {
			day++;
		}
		return day;
	}

	/**
	 * Reads an RRULE ("FREQ=...;..." with or without a leading "RRULE:"). A null or empty text
	 * clears the rule. The week start set before parsing stays unless the text names one.
	 */
	public void parse(String rule) {
		freq = 0;
		until = null;
		count = 0;
		interval = 0;
		byDay = new int[0];
		byDayNum = new int[0];
		byMonthDay = new int[0];
		byMonth = new int[0];
		otherParts = "";
		if (rule == null) {
			return;
		}
		rule = rule.trim().toUpperCase();
		if (rule.startsWith("RRULE:")) {
			rule = rule.substring(6);
		}
		String[] parts = rule.split(";");
		for (String part : parts) {
			int eq = part.indexOf('=');
			if (eq <= 0) {
				continue;
			}
			String name = part.substring(0, eq);
			String value = part.substring(eq + 1);
			if (name.equals("FREQ")) {
				freq = 0;
				for (int i = 1; i < FREQ_NAMES.length; i++) {
					if (FREQ_NAMES[i].equals(value)) {
						freq = i;
					}
				}
			} else if (name.equals("UNTIL")) {
				until = value;
			} else if (name.equals("COUNT")) {
				count = parseInt(value);
			} else if (name.equals("INTERVAL")) {
				interval = parseInt(value);
			} else if (name.equals("WKST")) {
				weekStart = parseDay(value);
			} else if (name.equals("BYDAY")) {
				String[] days = value.split(",");
				byDay = new int[days.length];
				byDayNum = new int[days.length];
				for (int i = 0; i < days.length; i++) {
					String day = days[i];
					byDay[i] = parseDay(day.substring(Math.max(0, day.length() - 2)));
					byDayNum[i] = day.length() > 2 ? parseInt(day.substring(0, day.length() - 2)) : 0;
				}
			} else if (name.equals("BYMONTHDAY")) {
				byMonthDay = parseList(value);
			} else if (name.equals("BYMONTH")) {
				byMonth = parseList(value);
			} else {
				otherParts += ";" + part;
			}
		}
	}

	/** The rule as RRULE text, without the "RRULE:" prefix. */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("FREQ=").append(freq > 0 && freq < FREQ_NAMES.length ? FREQ_NAMES[freq] : "DAILY");
		// UNTIL and COUNT may not stand together; a set end date replaces the count.
		if (until != null && until.length() > 0) {
			sb.append(";UNTIL=").append(until);
		} else if (count > 0) {
			sb.append(";COUNT=").append(count);
		}
		if (interval > 1) {
			sb.append(";INTERVAL=").append(interval);
		}
		if (weekStart != 0) {
			sb.append(";WKST=").append(DAY_NAMES[toTimeDay(weekStart)]);
		}
		if (byDay.length > 0) {
			sb.append(";BYDAY=");
			for (int i = 0; i < byDay.length; i++) {
				if (i > 0) {
					sb.append(',');
				}
				if (byDayNum[i] != 0) {
					sb.append(byDayNum[i]);
				}
				sb.append(DAY_NAMES[toTimeDay(byDay[i])]);
			}
		}
		appendList(sb, "BYMONTHDAY", byMonthDay);
		appendList(sb, "BYMONTH", byMonth);
		sb.append(otherParts);
		return sb.toString();
	}

	private static void appendList(StringBuilder sb, String name, int[] values) {
		if (values.length == 0) {
			return;
		}
		sb.append(';').append(name).append('=');
		for (int i = 0; i < values.length; i++) {
			if (i > 0) {
				sb.append(',');
			}
			sb.append(values[i]);
		}
	}

	private static int parseDay(String day) {
		for (int i = 0; i < DAY_NAMES.length; i++) {
			if (DAY_NAMES[i].equals(day)) {
				return SU << i;
			}
		}
		return 0;
	}

	private static int[] parseList(String value) {
		String[] items = value.split(",");
		int[] result = new int[items.length];
		for (int i = 0; i < items.length; i++) {
			result[i] = parseInt(items[i]);
		}
		return result;
	}

	private static int parseInt(String value) {
		try {
			return Integer.parseInt(value.startsWith("+") ? value.substring(1) : value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
