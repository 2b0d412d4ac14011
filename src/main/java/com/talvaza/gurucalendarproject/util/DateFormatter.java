/*
 * Turns timestamps and Date objects into display text and compact machine strings, and parses
 * those compact strings back. The display methods pass flag sets to the platform DateUtils through
 * the ActivityRouter context. When the router reports Korean, the Korean branches build text from
 * Korean SimpleDateFormat patterns instead. formatEventRange combines these helpers, first
 * shifting all-day events into the device zone through TimeUtils. The three compact formats are
 * shared static instances, so every use locks on its instance.
 */
package com.talvaza.gurucalendarproject.util;

import android.content.Context;
import android.text.format.DateUtils;
import android.text.format.Time;

import com.talvaza.gurucalendarproject.event.EventInstance;
import com.talvaza.gurucalendarproject.sync.ActivityRouter;
import com.talvaza.gurucalendarproject.StringResourceIds;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateFormatter {

	/**
	 * These are resolved once when the class first loads, so the router must already hold a
	 * context by then. The arrays below copy these references at that moment, so reassigning a
	 * field later does not change the arrays.
	 */
	public static String sunday = StringUtils.getStringResource(StringResourceIds.sunday);
	public static String monday = StringUtils.getStringResource(StringResourceIds.monday);
	public static String tuesday = StringUtils.getStringResource(StringResourceIds.tuesday);
	public static String wednesday = StringUtils.getStringResource(StringResourceIds.wednesday);
	public static String thursday = StringUtils.getStringResource(StringResourceIds.thursday);
	public static String friday = StringUtils.getStringResource(StringResourceIds.friday);
	public static String saturday = StringUtils.getStringResource(StringResourceIds.saturday);

	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday (1) maps to slot 0 and Saturday (7) to
	 * slot 6.
	 */
	public static final String[] shortWeekdayNames = { sunday,
		monday,
		tuesday,
		wednesday,
		thursday,
		friday,
		saturday
	};
	
	public static String sundayFull = StringUtils.getStringResource(StringResourceIds.sunday_full);
	public static String mondayFull = StringUtils.getStringResource(StringResourceIds.monday_full);
	public static String tuesdayFull = StringUtils.getStringResource(StringResourceIds.tuesday_full);
	public static String wednesdayFull = StringUtils.getStringResource(StringResourceIds.wednesday_full);
	public static String thursdayFull = StringUtils.getStringResource(StringResourceIds.thursday_full);
	public static String fridayFull = StringUtils.getStringResource(StringResourceIds.friday_full);
	public static String saturdayFull = StringUtils.getStringResource(StringResourceIds.saturday_full);

	public static final String[] longWeekdayNames =  { sundayFull,
		mondayFull,
		tuesdayFull,
		wednesdayFull,
		thursdayFull,
		fridayFull,
		saturdayFull
	};
	
	/**
	 * SimpleDateFormat keeps mutable state during format and parse, so every method that uses one
	 * of these holds that instance's lock for the call. All three read and write fields in the
	 * default time zone.
	 */
	private static final DateFormat compactDateTimeFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmss");
	private static final DateFormat utcDateTimeFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");
	private static final DateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd");
	
	
	public static String formatDateTime( long time ) {
		return DateUtils.formatDateTime(ActivityRouter.getInstance().getContext(), time, DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_CAP_AMPM | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME );
	}
	public static final String formatShortWeekday( long time ) {
		return DateUtils.formatDateTime(ActivityRouter.getInstance().getContext(), time, DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_SHOW_WEEKDAY );
	}

	/**
	 * Renders an instance's span as two dates joined by " ~ ". The second date is dropped when
	 * both ends fall on the same calendar day, and the year is added only when the ends lie in
	 * different years. Korean output puts the all-day label after each date. Other locales put the
	 * label first and use the DateUtils strings built from the flags.
	 */
	public static String formatEventRange( EventInstance event ) {
		
		
		Calendar start = Calendar.getInstance();
		Calendar end = Calendar.getInstance();
		
		long startMillis = event.instanceBegin;
		long endMillis = event.instanceEnd;
		boolean isAllDay = event.allDay == 1;
		if( isAllDay ) {
			// utcToZone reads the UTC wall-clock fields and relabels them in the device zone. A
			// begin at 00:00 UTC therefore becomes 00:00 local and keeps its calendar date in any
			// zone.
			startMillis = TimeUtils.utcToZone(event.instanceBegin, Time.getCurrentTimezone() );		
			// Subtracting 86,400,000 ms treats the end as exclusive. A one-day event ending at the
			// following midnight lands back on its own day, so isSameDay holds and only one date
			// is printed.
			endMillis = TimeUtils.utcToZone(event.instanceEnd, Time.getCurrentTimezone()) - ( 3600 * 24 * 1000 );
		}
		start.setTimeInMillis( startMillis );
		end.setTimeInMillis( endMillis );
		
		
		// Compares year and day-of-year in the default zone. Both checks are needed because a
		// day-of-year number repeats every year.
		boolean isSameDay = start.get( Calendar.YEAR ) == end.get( Calendar.YEAR ) && start.get( Calendar.DAY_OF_YEAR ) == end.get( Calendar.DAY_OF_YEAR );
		boolean isSameYear = start.get( Calendar.YEAR ) == end.get( Calendar.YEAR );
		
		int flags = DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE;
		if( !isSameYear ) flags |= DateUtils.FORMAT_SHOW_YEAR;
		if( !isAllDay ) {
			flags |= DateUtils.FORMAT_SHOW_TIME;
			flags |= DateUtils.FORMAT_CAP_AMPM;
		}
		
		String result = "";
		Context context = ActivityRouter.getInstance().getContext();
		

		String startDateString = DateUtils.formatDateTime(context, startMillis, flags);
		String endDateString = DateUtils.formatDateTime(context, endMillis, flags);
		
		if( isAllDay ) {
			if( ActivityRouter.getInstance().isKorean() ) {
				result = formatLocalizedDate( startMillis ) + " " + StringUtils.getStringResource( StringResourceIds.allday );
				if( !isSameDay ) {
					result += " ~ " + formatLocalizedDate( endMillis ) + " " + StringUtils.getStringResource( StringResourceIds.allday );
				}
			} else {
				// other languages : "allday, <date>"
				result = StringUtils.getStringResource( StringResourceIds.allday ) + ", " + startDateString;
				if( !isSameDay ) {
					result += " ~ " + StringUtils.getStringResource( StringResourceIds.allday ) + ", " + endDateString;
				}
			}
		} else {
			if( ActivityRouter.getInstance().isKorean() ) {
				String from = "", to = "";
				// Same-year ranges use the shorter month-day pattern. Across years, the pattern
				// with the year keeps the two dates distinguishable.
				if( isSameYear ) from = formatLocalizedDate( startMillis );
				else from = formatDateWeekday( startMillis );
				if( isSameYear ) to = formatLocalizedDate( endMillis );
				else to = formatDateWeekday( endMillis );
				// M월 d일 오전/오후 00:00 ~ M월 d일 오전/오후 00:00
				result = from + " " + formatTime12h( startMillis ) + " ~ ";
				if( !isSameDay ) result +=  to + " ";
				result += formatTime12h( endMillis );	
			} else {
				// startDateString already carries the start time from the flags, so on the same
				// day only the end time is appended.
				result = startDateString + " ~ ";
				if( !isSameDay ) result += endDateString;
				else result += formatTime12h( endMillis );					
			};
			
		}
		

		return result;
	}
	
	/**
	 * Produces the day of month followed by the short weekday name. For example, a Tuesday the
	 * 14th has DAY_OF_WEEK 3, which selects slot 2 and gives "14 " followed by the tuesday string.
	 */
	public static final String formatWeekdayDay( Calendar cal ) {
		String result = "";

		int nDayOfWeek = cal.get( Calendar.DAY_OF_WEEK );
		result = cal.get( Calendar.DAY_OF_MONTH ) + " " + shortWeekdayNames[ nDayOfWeek-1 ];
		return result;
	}
	
	public DateFormatter() {
	}

	public static String formatCompactDateTime( Date date ) {
		String result = "";
		synchronized (compactDateTimeFormat) {
			result = compactDateTimeFormat.format( date );
		}
		return result;
	}

	/**
	 * Yields null instead of throwing when the text is null or does not match eight date digits, a
	 * T and six time digits.
	 */
	public static Date parseCompactDateTime( String dateString ) {
		Date result = null;
		try {
			synchronized (compactDateTimeFormat) {
				result = compactDateTimeFormat.parse( dateString );
			}
		} catch( Exception e ) {
			
		}		
		return result;
	}

	public static String formatDateTimeWithDate(long time) {
		return DateUtils.formatDateTime(ActivityRouter.getInstance().getContext(), time, DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_CAP_AMPM | DateUtils.FORMAT_SHOW_DATE
				| DateUtils.FORMAT_SHOW_TIME);
	}

	public static String formatUtcDateTime(Date date) {
		String result = "";
		synchronized( utcDateTimeFormat ) {
			result = utcDateTimeFormat.format( date );
		}
		return result;
	}

	/**
	 * Any failure, including a null string, is swallowed and yields null.
	 */
	public static Date parseUtcDateTime(String dateString) {
		Date result = null;
		try {
			synchronized( utcDateTimeFormat ) {
				result = utcDateTimeFormat.parse( dateString );
				// The pattern reads the fields in the default zone; the Z says they are UTC.
				result = new Date( TimeUtils.zoneToUtc( result.getTime(), Time.getCurrentTimezone() ) );
			}
		} catch( Exception e ) {}
		return result;
	}
	
	/**
	 * FORMAT_NO_MONTH_DAY with FORMAT_SHOW_YEAR leaves just month and year.
	 */
	public static String formatDateOnly(long time) {
		return DateUtils.formatDateTime(ActivityRouter.getInstance().getContext(), time, DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
	}

	public static String formatCompactDate(Date date) {
		String result = "";
		synchronized( compactDateFormat ) {
			result = compactDateFormat.format( date );
		}
		return result;
	}

	public static Date parseCompactDate(String dateString) {
		Date result = null;
		try {
			synchronized( compactDateFormat ) {
				result = compactDateFormat.parse( dateString );
			}
		} catch( Exception e ) {}
		return result;
	}

	public static String formatNumericDate( long timestampInMillis ) {
		return DateUtils.formatDateTime( ActivityRouter.getInstance().getContext(), 
				timestampInMillis, 
				DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_WEEKDAY );
	}

	public static String formatMonthDay(long timestampInMillis) {
		return DateUtils.formatDateTime(ActivityRouter.getInstance().getContext(), timestampInMillis, DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE);
	}
	
	/**
	 * The Korean branch builds a fresh formatter on each call, so no lock is needed; it formats
	 * year, month, day and weekday in the default zone. Other locales fall back to
	 * formatNumericDate.
	 */
	public static String formatDateWeekday( long timestampInMillis ) {
		if( ActivityRouter.getInstance().isKorean() ) {
			Date date = new Date( timestampInMillis );
			DateFormat formatter = new SimpleDateFormat( "yyyy년 M월 d일(E)", Locale.KOREA );
			return formatter.format( date );
		} else {
			return formatNumericDate( timestampInMillis );
		}
	}
	
	/**
	 * Korean output gives month, day, weekday, a morning/afternoon marker and a 12-hour time.
	 * Other locales get the matching DateUtils flags.
	 */
	public static String formatMonthDayWeekday( long timestampInMillis ) {
		if( ActivityRouter.getInstance().isKorean() ) {
			Date date = new Date( timestampInMillis );
			DateFormat formatter = new SimpleDateFormat( "M월 d일(E) a h:mm", Locale.KOREA );
			return formatter.format( date );
		} else {
			return DateUtils.formatDateTime(ActivityRouter.getInstance().getContext(), timestampInMillis, DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_CAP_AMPM | DateUtils.FORMAT_SHOW_DATE
					| DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_TIME);
		}
	}

	public static String formatLocalizedDate( long timestampInMillis ) {
		if( ActivityRouter.getInstance().isKorean() ) {
			Date date = new Date( timestampInMillis );
			DateFormat formatter = new SimpleDateFormat( "M월 d일(E)", Locale.KOREA );
			return formatter.format( date );
		} else {
			return formatDateTimeWithWeekday( timestampInMillis );
		}		
	}
	
	public static String formatDateTimeWithWeekday( long timestampInMillis ) {
		return DateUtils.formatDateTime(ActivityRouter.getInstance().getContext(), timestampInMillis, DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_SHOW_WEEKDAY
				| DateUtils.FORMAT_SHOW_DATE);
	}
	
	/**
	 * DateUtils picks 12- or 24-hour style from the device setting, and FORMAT_CAP_AMPM
	 * capitalises the marker.
	 */
	public static String formatTime12h( long timestampInMillis ) {
		return DateUtils.formatDateTime(ActivityRouter.getInstance().getContext(), timestampInMillis, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_CAP_AMPM );
	}
	
	/**
	 * Both parts read their fields in UTC rather than the device zone, so the text shows UTC
	 * wall-clock values.
	 */
	public static final String formatLocalizedDateTime(long timeInMillis)
    {
        return formatLocalizedDate2(timeInMillis) + " " + formatLocalizedTime(timeInMillis);
    }

    public static final String formatLocalizedDate2(long timeInMillis)
    {
        Calendar calendar = Calendar.getInstance();
		calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
		calendar.setTimeInMillis(timeInMillis);
        // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH. MONTH is zero-based, hence
        // the +1, and the Korean year, month and day markers follow each number.
        return (new StringBuilder(String.valueOf( calendar.get(1) ))).append("년 ").append(calendar.get(2) + 1).append("월 ").append(calendar.get(5)).append("일").toString();
    }

    public static final String formatLocalizedTime(long timeInMillis)
    {
        String result = "";        
                
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
		calendar.setTimeInMillis(timeInMillis);

	    
	    // HOUR is the 12-hour field, ranging 0 to 11. AM_PM below chooses the Korean morning or
	    // afternoon prefix.
	    int hour = calendar.get(Calendar.HOUR);

	    int minute = calendar.get(Calendar.MINUTE);
	    
	    if(calendar.get(Calendar.AM_PM) == Calendar.AM) {
	    	result = "오전";
	    } else {
	    	result = "오후";
	    }	    
	    
	    result += " " + hour + ":" + minute;
        return result;
    }
}
