/*
 * Declares int constants for recurrence and reminder settings, with only static final fields and
 * no behavior.
 */
package com.talvaza.gurucalendarproject;

public final class MiscResIds
{
    public static final int preferences_skip_reminders_values = 2131558409;
    public static final int quick_response_defaults = 2131558408;
    public static final int recurrence_freq = 2131558400;
    /**
     * The ten values are distinct and span 2131558400 to 2131558409. The repeat_by_nth entries
     * follow weekday order from sun at 2131558401 to sat at 2131558407, not their alphabetical
     * listing.
     */
    public static final int repeat_by_nth_fri = 2131558406;
    public static final int repeat_by_nth_mon = 2131558402;
    public static final int repeat_by_nth_sat = 2131558407;
    public static final int repeat_by_nth_sun = 2131558401;
    public static final int repeat_by_nth_thurs = 2131558405;
    public static final int repeat_by_nth_tues = 2131558403;
    public static final int repeat_by_nth_wed = 2131558404;
}
