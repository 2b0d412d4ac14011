/*
 * Converts between instants, Julian day numbers and wall-clock readings in other zones, and tests
 * for local midnight. Four methods share one static Time and a fifth shares a static Calendar.
 * Each Time user resets the zone before setting a value, because an earlier call may have left a
 * different one.
 */
package com.talvaza.gurucalendarproject.util;

import android.text.format.Time;

import java.util.Calendar;

public class TimeUtils {
	private static Time cachedTime = null;
	private static Calendar cachedCalendar = null;
	
	public static int getJulianDay( long millisValue ) {
		if( cachedTime == null ) {
			cachedTime = new Time( Time.getCurrentTimezone() );
		}
		cachedTime.timezone = Time.getCurrentTimezone();
		cachedTime.set( millisValue );
	    return Time.getJulianDay(cachedTime.toMillis(false), cachedTime.gmtoff);
	}
	
	/**
	 * Returns zone offset plus DST offset at the current moment, for example 32,400,000 for UTC+9
	 * without DST.
	 */
	public static long getTimezoneOffsetMillis() {
		Calendar calendar = Calendar.getInstance();
		int nList = calendar.get( Calendar.ZONE_OFFSET );
		int nDST = calendar.get( Calendar.DST_OFFSET );		
		return (nList + nDST);
	}
	
	public static long julianDayToMillis( int julianDay ) {
		if( cachedTime == null )
			cachedTime = new Time( Time.getCurrentTimezone() );		
		cachedTime.timezone = Time.getCurrentTimezone();
		cachedTime.setJulianDay( julianDay );
		return cachedTime.toMillis( false );
	}
	
	/**
	 * Reads utcTime's fields in UTC, relabels them with timeZone and normalizes, giving the
	 * instant with the same wall clock in that zone. For example, 00:00 UTC becomes 00:00 in
	 * UTC+9, which is 15:00 UTC on the day before.
	 */
	public static long utcToZone( long utcTime, String timeZone ) {
		if( cachedTime == null ) {
			cachedTime = new Time( Time.getCurrentTimezone() );
		}
		cachedTime.timezone = "UTC";
		cachedTime.set( utcTime );
		cachedTime.timezone = timeZone;
		long result = cachedTime.normalize( true );
		return result;
	}
	
	/**
	 * Works the reverse way: the wall-clock fields in timeZone are reinterpreted as UTC fields.
	 */
	public static long zoneToUtc( long utcTime, String timeZone ) {
		if( cachedTime == null ) {
			cachedTime = new Time( Time.getCurrentTimezone() );
		}
		cachedTime.timezone = timeZone;
		cachedTime.set( utcTime );
		cachedTime.timezone = "UTC";
		long result = cachedTime.normalize( true );
		return result;
	}
	
	
	public static boolean isMidnight( long timeInMillis ) {
		if( cachedCalendar == null ) {
			cachedCalendar = Calendar.getInstance();
		}
		cachedCalendar.setTimeInMillis( timeInMillis );
		return ( cachedCalendar.get( Calendar.HOUR_OF_DAY ) == 0 &&
				cachedCalendar.get( Calendar.MINUTE ) == 0 &&
				cachedCalendar.get( Calendar.SECOND ) == 0 &&
				cachedCalendar.get( Calendar.MILLISECOND ) == 0 );
	}
	
}
