/*
 * Turns a stored anniversary into an EventInfo for display. For a repeating anniversary,
 * findEventById locates the first instance from today to three years ahead; otherwise the event's
 * own start is used. Either lookup finding nothing makes the build return null. The found time
 * then drives the day count, weekday text and day of month, while describeRecurrence supplies the
 * repeat sentence.
 */
package com.talvaza.gurucalendarproject.util;

import android.content.Context;
import android.text.format.Time;

import com.talvaza.gurucalendarproject.database.Anniversary;
import com.talvaza.gurucalendarproject.app.CalendarRepositoryHolder;
import com.talvaza.gurucalendarproject.app.EventColumns2;
import com.talvaza.gurucalendarproject.event.CalendarEvent;
import com.talvaza.gurucalendarproject.event.EventInstance;
import com.talvaza.gurucalendarproject.sync.Preferences;
import com.talvaza.gurucalendarproject.StringResourceIds;
import com.talvaza.gurucalendarproject.recurrencepicker.RecurrenceFormatter;
import com.talvaza.gurucalendarproject.recurrencepicker.RecurrenceRule;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class EventHelper {
	
	/**
	 * Selects instances whose identifier column equals id inside the range. It returns the first
	 * element of the list, or null when the list is empty.
	 */
	public static EventInstance findEventById( int id, Calendar dayBegin, Calendar endDate ) {
		ArrayList<EventInstance> result = CalendarRepositoryHolder.getDataSource().queryInstancesBetween( EventColumns2.eventIdentifierColumn + " = " + id, null, dayBegin, endDate );
		EventInstance event = null;
		if( result.size() > 0 ) {
			event = result.get(0);
		}
		
		return event;
	}

	public static EventInfo buildEventInfo( Context context, Anniversary anniversary ) {
		// 오늘 날짜의 시작시간
		Calendar todayCal = Calendar.getInstance();
		int nYear = todayCal.get( Calendar.YEAR );
		int nMonth = todayCal.get( Calendar.MONTH )+1;
		int nDay = todayCal.get( Calendar.DAY_OF_MONTH );
		// Resetting to 0 ms and then restoring today's year, month and day discards the current
		// time of day. The time fields are left at those of the epoch instant in the default zone.
		todayCal.setTimeInMillis(0);
		todayCal.set( Calendar.YEAR, nYear );
		todayCal.set( Calendar.MONTH, nMonth-1 );
		todayCal.set( Calendar.DAY_OF_MONTH, nDay );

		// 이벤트의 시작시간
		Calendar eventStartCal = Calendar.getInstance();
		eventStartCal.set( anniversary.year, anniversary.month-1, anniversary.dayOfMonth );

		// 범위 검색용도로 사용한다.
		Calendar rangeStartCal = todayCal;
		Calendar rangeEndCal = Calendar.getInstance();
		rangeEndCal.add( Calendar.YEAR, 3 );
		Calendar searchStartCal = Calendar.getInstance();

		// 이벤트 실제시간(3년이내)
		long todayStartTime = 0;
		if( anniversary.repeatRule != null ) {
			// The clone is switched to UTC so that todayCal stays untouched, since todayCal is
			// reused below as the base for daysUntil.
			Calendar rangeCal = ( Calendar )rangeStartCal.clone();
			rangeCal.setTimeZone( TimeZone.getTimeZone( "UTC" ) );
			EventInstance event = EventHelper.findEventById( anniversary.eventId, rangeCal, rangeEndCal );
			if( event != null ) todayStartTime = event.instanceBegin;
			else return null;
		} else {
			CalendarEvent event = CalendarRepositoryHolder.getDataSource().getEvent( anniversary.eventId );
			if( event != null ) {
				todayStartTime = event.startTime;
			} else return null;
		}

		searchStartCal.setTimeInMillis( todayStartTime );
		
		EventInfo eventInfo = new EventInfo();
		
		eventInfo.id = anniversary.id;
		eventInfo.type = anniversary.rruleType;
		eventInfo.title = anniversary.title;
		eventInfo.location = anniversary.location;
		eventInfo.description = anniversary.description;

		// 시작 날짜와 끝 날짜를 지정한다.
		eventStartCal.set( anniversary.year, anniversary.month-1, anniversary.dayOfMonth, 0, 0 );
		eventInfo.startDate = eventStartCal;
		eventInfo.endDate = searchStartCal;

		// 남은 날짜외 텍스트 설정
		eventInfo.daysUntil = (int)(float)(( eventInfo.endDate.getTimeInMillis() - todayCal.getTimeInMillis() ) / ( 1000 * 60 * 60 * 24 ));
		eventInfo.daysUntil *= -1;
		eventInfo.dateText = DateFormatter.formatShortWeekday( eventInfo.endDate.getTimeInMillis() );

		// 날짜를 설정한다.
		eventInfo.dayOfMonth = eventInfo.endDate.get( Calendar.DAY_OF_MONTH );

		// allDay reflects only whether a repeat rule exists.
		if( anniversary.repeatRule == null ) {
			eventInfo.allDay = false;
		} else {
			eventInfo.allDay = true;
		}

		// 반복설정 텍스트를 생성한다.
		eventInfo.recurrenceText = describeRecurrence( context, anniversary.year, anniversary.month, anniversary.dayOfMonth, anniversary.repeatRule );

		return eventInfo;
	}
	
	/**
	 * A null, empty or whitespace-only rule gives the "none" resource. Otherwise the rule is
	 * anchored at the given date, with nMonth 1-based (hence the -1). The week start comes from
	 * the SETTING_STARTWEEK preference, defaulting to 0, and RecurrenceFormatter renders the
	 * result.
	 */
	public static String describeRecurrence( Context context, int nYear, int nMonth, int nDay, String recurrenceRule ) {
		String recurrenceText = "";
		if( StringUtils.isEmpty( recurrenceRule ) ) {
			recurrenceText = StringUtils.getStringResource( StringResourceIds.none );
		} else {
			// 시간 설정
			RecurrenceRule rule = new RecurrenceRule();
			rule.weekStart = RecurrenceRule.toWeekStart( Preferences.getInt2( "SETTING_STARTWEEK", 0 ));

			Time startDatetime = new Time( "UTC" );
			Calendar calStartAt = Calendar.getInstance();
			calStartAt.setTimeInMillis( 0 );
			calStartAt.set( Calendar.YEAR, nYear );
			calStartAt.set( Calendar.MONTH, nMonth-1 );
			calStartAt.set( Calendar.DAY_OF_MONTH, nDay );
			calStartAt.set( Calendar.MILLISECOND, 0 );
			startDatetime.set( calStartAt.getTimeInMillis() );
			rule.setStartDate( startDatetime );
			rule.parse( recurrenceRule );
			recurrenceText = RecurrenceFormatter.format( context, context.getResources(), rule, true );
		}
		return recurrenceText;
	}
}
