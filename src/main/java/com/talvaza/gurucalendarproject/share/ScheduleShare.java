/*
 * Turns a calendar event into readable share text and sends it to KakaoTalk, KakaoStory, Twitter,
 * email or SMS. buildScheduleText writes title, date lines, and optional location and memo lines;
 * each share method adds a channel-specific header or footer. The KakaoTalk path also builds a
 * custom-scheme link carrying the event data so the receiving app can add it.
 */
package com.talvaza.gurucalendarproject.share;

import android.app.Activity;
import android.net.Uri;

import com.talvaza.gurucalendarproject.StringResourceIds;
import com.talvaza.gurucalendarproject.sync.ActivityRouter;
import com.talvaza.gurucalendarproject.event.EventInstance;
import com.talvaza.gurucalendarproject.util.DateFormatter;
import com.talvaza.gurucalendarproject.util.StringUtils;

import java.util.Calendar;

public class ScheduleShare {
	/**
	 * allDay is compared to 1, and any other value is formatted as a timed event with start and
	 * end date-times.
	 */
	public static String buildScheduleText(String scheduleTitle, String eventLocation, String eventMemo, int allDay, long eventInstanceStart, long eventInstanceEnd) {
		String recommendMsg = "";
		recommendMsg += StringUtils.getStringResource(StringResourceIds.title) + ": " + scheduleTitle;
		{
			if (allDay == 1) {
				// When the span is a non-zero whole number of days (a multiple of 86,400,000 ms),
				// the end is treated as exclusive. Example: start 00:00 day 1, end 00:00 day 2
				// gives exactly one day, so the end is pulled back to day 1 and a single date line
				// is written.
				boolean allDayOneTime = (eventInstanceStart != eventInstanceEnd && (eventInstanceEnd-eventInstanceStart)%(24*60*60*1000) == 0);
				if (allDayOneTime) eventInstanceEnd -= 24*60*60*1000;//빼줌
				Calendar startCalendar = Calendar.getInstance();
				Calendar endCalendar = Calendar.getInstance();
				startCalendar.setTimeInMillis(eventInstanceStart);
				endCalendar.setTimeInMillis(eventInstanceEnd);
				// Day, month and year are compared in the default time zone of
				// Calendar.getInstance(), so a span crossing midnight there counts as two days.
				boolean isInSameDay = (startCalendar.get(Calendar.DAY_OF_MONTH) == endCalendar.get(Calendar.DAY_OF_MONTH)
						&& startCalendar.get(Calendar.MONTH) == endCalendar.get(Calendar.MONTH)
						&& startCalendar.get(Calendar.YEAR) == endCalendar.get(Calendar.YEAR));

				// A single-day event gets the event_date label, while a multi-day event gets start
				// and adds an end line below.
				String occuredDayTitle = (isInSameDay ? StringUtils.getStringResource(StringResourceIds.event_date) : StringUtils.getStringResource(StringResourceIds.start));
				// When isKorean() is true, the date comes before the all-day word. Otherwise the
				// all-day word comes first, followed by a comma and a date that includes the year.
				if (ActivityRouter.getInstance().isKorean()) {
					recommendMsg += "\n" + occuredDayTitle + ": " + 
							DateFormatter.formatMonthDayWeekday(eventInstanceStart)+" " + StringUtils.getStringResource(StringResourceIds.allday);
					if (!isInSameDay) {
						recommendMsg += "\n" + StringUtils.getStringResource(StringResourceIds.end) + ": " + DateFormatter.formatMonthDayWeekday(eventInstanceEnd)
								+" " + StringUtils.getStringResource(StringResourceIds.allday);
					}
				} else {
					recommendMsg += "\n" + occuredDayTitle + ": " + StringUtils.getStringResource(StringResourceIds.allday) + ", " + DateFormatter.formatDateWeekday(eventInstanceStart);
					if (!isInSameDay) {
						recommendMsg += "\n" + StringUtils.getStringResource(StringResourceIds.end) + ": " + StringUtils.getStringResource(StringResourceIds.allday) + ", " + DateFormatter.formatDateWeekday(eventInstanceEnd);
					}
				}
			} else {
				// Timed events always print both lines, even when start equals end.
				recommendMsg += "\n" + StringUtils.getStringResource(StringResourceIds.start) + ": " + DateFormatter.formatDateTime(eventInstanceStart);
				recommendMsg += "\n" + StringUtils.getStringResource(StringResourceIds.end) + ": " + DateFormatter.formatDateTime(eventInstanceEnd);
			}
		}
		// Location and memo lines are added only when StringUtils.isEmpty reports them non-empty.
		if (!StringUtils.isEmpty(eventLocation)) recommendMsg += "\n" + StringUtils.getStringResource(StringResourceIds.location) + ": " + eventLocation;
		if (!StringUtils.isEmpty(eventMemo)) recommendMsg += "\n" + StringUtils.getStringResource(StringResourceIds.memo) + ": " + eventMemo;
		return recommendMsg;
	}
	public static void shareScheduleToKakaoTalk(Activity activity, EventInstance eventInstance) {
		{
			String title = eventInstance.title;
			String eventLocation = eventInstance.eventLocation;
			String eventMemo = eventInstance.description;
			int allDay = eventInstance.allDay;
			long eventInstanceStart = eventInstance.instanceBegin;
			long eventInstanceEnd = eventInstance.instanceEnd;

			// This is the KakaoTalk execute link. Title and location are URL-encoded, and location is
			// left out when empty.
			String scheduleUrl = "guruCalendarURI://" +
					"fromKakaoTalkAddEvent/?" +
					"eventid="+eventInstance.eventIdentifier +
					"&title="+Uri.encode(title) + 
					"&begin="+eventInstanceStart + 
					"&end="+eventInstanceEnd +
					"&allday=" + allDay +
					"&timezone=" + eventInstance.timeZone +
					(StringUtils.isEmpty(eventLocation) ? "" : "&location=" + Uri.encode(eventLocation));
			// The header is followed by a blank line, then the formatted event text.
			String scheduleText = StringUtils.getStringResource(StringResourceIds.would_like_to_share_schedule) + "\n\n"+
					buildScheduleText(title, eventLocation, eventMemo, allDay, eventInstanceStart, eventInstanceEnd); 
			// The market URL is the install link, and the custom-scheme URL is the execute link.
			ShareIntents.shareToKakaoTalk(activity, scheduleText, AppRecommend.freeMarketUrl, scheduleUrl);
		}
	}
	public static void shareScheduleToKakaoStory(Activity activity, EventInstance eventInstance) {
		ShareIntents.shareToKakaoStory(activity, StringUtils.getStringResource(StringResourceIds.would_like_to_share_schedule), 
				buildScheduleText(eventInstance.title, eventInstance.eventLocation, eventInstance.description, eventInstance.allDay, eventInstance.instanceBegin, eventInstance.instanceEnd));
	}
	public static void shareScheduleToTwitterWithUrl(Activity activity, EventInstance eventInstance) {
		// Single newlines keep the text short for Twitter, and the short web URL is appended after
		// the event text.
		ShareIntents.shareToTwitter(activity, StringUtils.getStringResource(StringResourceIds.would_like_to_share_schedule)+"\n"+
				buildScheduleText(eventInstance.title, eventInstance.eventLocation, eventInstance.description, eventInstance.allDay, eventInstance.instanceBegin, eventInstance.instanceEnd)+"\n"+
				AppRecommend.freeWebShortUrl);
	}
	public static void shareScheduleByEmail(Activity activity, EventInstance eventInstance) {
		String appName = StringUtils.getStringResource(StringResourceIds.app_name);
		// The email body ends with a ">>" download prompt and the full web URL, and the subject
		// gets the "[app name] " prefix.
		String emailText = StringUtils.getStringResource(StringResourceIds.would_like_to_share_schedule) + "\n\n"+
				buildScheduleText(eventInstance.title, eventInstance.eventLocation, eventInstance.description, eventInstance.allDay, eventInstance.instanceBegin, eventInstance.instanceEnd)+"\n\n" + ">>" +
				StringUtils.getStringResource(StringResourceIds.app_download)+"\n"+
				AppRecommend.freeWebUrl;

		ShareIntents.shareByEmail("["+appName+"] "+StringUtils.getStringResource(StringResourceIds.would_like_to_share_schedule), emailText);
	}
	public static void shareScheduleBySms(Activity activity, EventInstance eventInstance) {
		// The SMS carries the app-name prefix and header but no download link.
		String scheduleMsg = "["+StringUtils.getStringResource(StringResourceIds.app_name)+"] "+
				StringUtils.getStringResource(StringResourceIds.would_like_to_share_schedule)+"\n"+
				buildScheduleText(eventInstance.title, eventInstance.eventLocation, eventInstance.description, eventInstance.allDay, eventInstance.instanceBegin, eventInstance.instanceEnd);
		ShareIntents.shareBySms(scheduleMsg);
	}
}
