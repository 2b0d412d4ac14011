/*
 * Static helpers over two stores. Access levels, sync flags, names and the visible-calendar list
 * come from the provider-backed CalendarDataStore held by CalendarRepositoryHolder. The
 * special-calendar choice lives in the app's table and is reached through CalendarDao.
 * requestSyncAll goes to the system account and sync framework instead, and none of the methods
 * keeps state of its own.
 */
package com.talvaza.gurucalendarproject.app;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.util.SparseArray;

import com.talvaza.gurucalendarproject.StringResourceIds;
import com.talvaza.gurucalendarproject.database.CalendarDao;
import com.talvaza.gurucalendarproject.event.CalendarInfo;
import com.talvaza.gurucalendarproject.sync.ActivityRouter;
import com.talvaza.gurucalendarproject.util.StringUtils;

import java.util.ArrayList;

/**
 * Calendar helpers over the data store and the app's own calendar table.
 */
public class CalendarUtils {

	/**
	 * Contributor (500) and above may add, edit and delete events.
	 */
	public static boolean isFullAccess(int accessLevel) {
		return accessLevel >= CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR;
	}

	/**
	 * True when the calendar exists and the provider syncs its events.
	 */
	public static boolean isSyncedCalendar(int calendarId) {
		CalendarInfo calendar = CalendarRepositoryHolder.getDataSource().getCalendarById(calendarId);
		// A calendar the store cannot find counts as not synced rather than failing.
		return calendar != null && calendar.syncEvents == 1;
	}

	public static String getAccessLevelLabel(int accessLevel) {
		int label;
		// Checked from the highest level down, so each level gets the first band it reaches:
		// override (400) shows the respond label, owner (700) the full-access one.
		if (accessLevel >= CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR) {
			label = StringResourceIds.calendar_accesslevel_all;
		} else if (accessLevel >= CalendarContract.Calendars.CAL_ACCESS_RESPOND) {
			label = StringResourceIds.calendar_access_respond;
		} else if (accessLevel >= CalendarContract.Calendars.CAL_ACCESS_READ) {
			label = StringResourceIds.calendar_accesslevel_read;
		} else if (accessLevel >= CalendarContract.Calendars.CAL_ACCESS_FREEBUSY) {
			label = StringResourceIds.calendar_accesslevel_freebusy;
		} else {
			label = StringResourceIds.calendar_access_none;
		}
		return StringUtils.getStringResource(label);
	}

	/**
	 * The visible calendars; with withAll, entry 0 is "all calendars" with id -1.
	 */
	public static ArrayList<CalendarItem> getCalendarItems(boolean withAll) {
		ArrayList<CalendarItem> items = new ArrayList<CalendarItem>();
		if (withAll) {
			// The all entry is opaque black and, through the three-argument constructor, visible
			// with name and display name equal.
			items.add(new CalendarItem(-1, StringUtils.getStringResource(StringResourceIds.all_calendars), 0xff000000));
		}
		for (CalendarInfo calendar : CalendarRepositoryHolder.getDataSource().getVisibleCalendars()) {
			// The store's visible field is an int; only 1 counts as visible.
			items.add(new CalendarItem(calendar.id, calendar.color, calendar.name, calendar.displayName, calendar.visible == 1));
		}
		return items;
	}

	public static String getCalendarName(int calendarId) {
		return CalendarRepositoryHolder.getDataSource().getCalendarName(calendarId);
	}

	public static String getCalendarName(long calendarId) {
		// Narrows the id with an int cast before the lookup.
		return getCalendarName((int)calendarId);
	}

	/**
	 * The calendar whose titles are drawn beside the date, kept as the Special flag of the app's
	 * calendar table; -1 when none is chosen.
	 */
	public static int getSpecialCalendarId() {
		SparseArray<com.talvaza.gurucalendarproject.database.CalendarInfo> calendars = CalendarDao.getAllCalendars();
		for (int i = 0; i < calendars.size(); i++) {
			// If more than one calendar is flagged, the first key in SparseArray order wins, which
			// is ascending key order.
			if (calendars.valueAt(i).special == 1) {
				return calendars.keyAt(i);
			}
		}
		return -1;
	}

	public static void setSpecialCalendarId(int calendarId) {
		SparseArray<com.talvaza.gurucalendarproject.database.CalendarInfo> calendars = CalendarDao.getAllCalendars();
		for (int i = 0; i < calendars.size(); i++) {
			com.talvaza.gurucalendarproject.database.CalendarInfo calendar = calendars.valueAt(i);
			// Every other calendar is cleared in the same pass, so only the matching calendar
			// keeps the flag; an id matching none, such as -1, clears them all.
			int special = calendar.calendarId == calendarId ? 1 : 0;
			// Only rows whose flag changes are written back.
			if (calendar.special != special) {
				calendar.special = special;
				CalendarDao.updateCalendar(calendar);
			}
		}
	}

	/**
	 * Asks every account's calendar sync adapter for a manual sync now.
	 */
	public static void requestSyncAll() {
		Context context = ActivityRouter.getInstance().getContext();
		Account[] accounts = AccountManager.get(context).getAccounts();
		for (Account account : accounts) {
			// getIsSyncable returns 0 for not syncable and a negative value when unknown; both are
			// skipped.
			if (ContentResolver.getIsSyncable(account, CalendarContract.AUTHORITY) > 0) {
				Bundle extras = new Bundle();
				// A manual sync runs regardless of the user's auto-sync setting; expedited asks
				// for it to run ahead of queued syncs.
				extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
				extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
				ContentResolver.requestSync(account, CalendarContract.AUTHORITY, extras);
			}
		}
	}
}
