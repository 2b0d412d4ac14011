/*
 * Drives the edit, copy and delete actions for a calendar event instance. An Activity creates one
 * instance and calls showEditMenu or showViewMenu. That popup's listener calls handleSeriesEdit,
 * or, for Edit or Delete on an event with a recurrence rule, showDeleteMenu, whose second popup
 * feeds handleDeleteChoice. Edits open EventAddModifyActivity with a MODE extra, and the instance
 * is handed over through UiUtils.setSelectedEvent. Deletes run in ConfirmDialog callbacks, which
 * change the store and then reload the screen named by position. The fields anchorView, position,
 * isRecurring and selectedEvent carry state between these steps, so each is meaningful only after
 * the menu or dialog that sets it has been shown.
 */
package com.talvaza.gurucalendarproject.sync;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.format.Time;
import android.view.View;

import com.talvaza.gurucalendarproject.EventAddModifyActivity;
import com.talvaza.gurucalendarproject.StringResourceIds;
import com.talvaza.gurucalendarproject.StyleResources;
import com.talvaza.gurucalendarproject.app.CalendarColumns;
import com.talvaza.gurucalendarproject.app.CalendarDataStore;
import com.talvaza.gurucalendarproject.app.CalendarRepositoryHolder;
import com.talvaza.gurucalendarproject.app.CalendarUris;
import com.talvaza.gurucalendarproject.app.CalendarUtils;
import com.talvaza.gurucalendarproject.app.EventColumns;
import com.talvaza.gurucalendarproject.app.EventIntentColumns;
import com.talvaza.gurucalendarproject.event.CalendarEvent;
import com.talvaza.gurucalendarproject.event.CalendarInfo;
import com.talvaza.gurucalendarproject.event.EventInstance;
import com.talvaza.gurucalendarproject.dialog.ConfirmDialog;
import com.talvaza.gurucalendarproject.dialog.PopupMenu;
import com.talvaza.gurucalendarproject.recurrencepicker.RecurrenceRule;
import com.talvaza.gurucalendarproject.util.StringUtils;
import com.talvaza.gurucalendarproject.util.UiUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class EventActions {

    /**
     * The context cast to Activity; it starts the editor, and callbacks cast it to the screen they
     * reload.
     */
    Activity activity;
    Context context;
    /**
     * Kept by showEditMenu and showViewMenu so that the follow-up scope menu opens at the same
     * view.
     */
    View anchorView;
    // screen that opened the menu: 0 day list, 1 event list, 11 main screen
    int position;
    /**
     * Set by showDeleteMenu from whether the event has a non-empty sync id, not from its rule; it
     * decides whether the scope menu has a leading 'this' row, so the row numbers read by
     * handleRecurringChoice and RecurringDeleteCallback shift with it.
     */
    boolean isRecurring = false;
    /**
     * Instance awaiting confirmation in the whole-event delete dialog; restoreOrDeleteEvent reads
     * it, so it must be set before the user confirms.
     */
    private EventInstance selectedEvent;

    /**
     * ctx must be an Activity, or the cast throws ClassCastException.
     */
    public EventActions(Context ctx)
    {
        activity = (Activity)ctx;
        context = ctx;

        selectedEvent = null;
    }

    /**
     * Removes selectedEvent's event: a row with no sync id is deleted outright, while a synced one
     * is instead marked cancelled through a sync-adapter URI carrying its calendar's account name
     * and type.
     */
    final void  restoreOrDeleteEvent()
    {
        CalendarDataStore  cr = CalendarRepositoryHolder.getDataSource();

        CalendarEvent event = cr.getEvent(selectedEvent.eventIdentifier);

        if (StringUtils.isEmpty(event.syncId))
            cr.deleteEvent( selectedEvent.eventIdentifier);
        else {
            ContentValues values = new ContentValues();
            values.put(EventColumns.eventStatusColumn, EventColumns.STATUS_CANCELED);

            CalendarInfo calendar = cr.getCalendarById(selectedEvent.calendarId);

            Uri uri = CalendarUris.eventsUri.buildUpon()
                    .appendQueryParameter(EventIntentColumns.callerIsSyncAdapterParam, "true")
                    .appendQueryParameter(CalendarColumns.accountNameColumn,calendar.accountName)
                    .appendQueryParameter(CalendarColumns.accountTypeColumn,calendar.accountType)
                    .build();

            cr.updateValues(ContentUris.withAppendedId(uri, selectedEvent.eventIdentifier), values);
        }


    }
    /**
     * Opens the editor in mode 2 (the mode handleEditChoice uses) after checking full access to
     * the instance's calendar; without that access an error dialog is shown and nothing opens.
     */
    public static void openEditEvent( Activity activity, EventInstance eventInstance)
    {
        if (!CalendarUtils.isFullAccess(eventInstance.calendarAccessLevel)) {
            EventActions.showModifyErrorDialog(activity);

            return;
        }

        Intent intent = new Intent(activity, EventAddModifyActivity.class);
        // The editor gets the instance's local start date as YEAR, MONTH (zero-based, as Calendar
        // returns it) and DATE, while the instance itself travels through
        // UiUtils.setSelectedEvent, set before startActivity.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(eventInstance.instanceBegin);

        intent.putExtra("MODE", 2);

        intent.putExtra("YEAR", calendar.get(Calendar.YEAR));
        intent.putExtra("MONTH", calendar.get(Calendar.MONTH));
        intent.putExtra("DATE", calendar.get(Calendar.DATE));

        UiUtils.setSelectedEvent(eventInstance);
        activity.startActivity(intent);
    }
    /**
     * Error dialog for calendars without full access; no callback is attached to it.
     */
    public static void showModifyErrorDialog(Context ctx)
    {
        String title = StringUtils.getStringResource(StringResourceIds.confirm);
        String message = StringUtils.getStringResource(StringResourceIds.error_could_not_modify_event);


        ConfirmDialog dialog = new ConfirmDialog(ctx,  StyleResources.PopupTheme, title, message, null, false, false);
        dialog.setCancelOnTouchOutside(false);
        dialog.show();
    }
    /**
     * Builds the scope menu for a recurring event: mode 0 labels the rows as edit and any other
     * mode as delete. The rows are 'this', 'from now' and 'all', and 'this' appears only when the
     * event has a sync id. A missing instance or event shows no menu.
     */
    final void showDeleteMenu(View anchorView, int position, int instanceId, int mode)
    {
        this.position = position;
        ArrayList<String> datas = new ArrayList<String>();

        String menuText = "";
        if (mode == 0)
            menuText = StringUtils.getStringResource(StringResourceIds.edit);
        else
            menuText = StringUtils.getStringResource(StringResourceIds.delete);

        CalendarDataStore cr = CalendarRepositoryHolder.getDataSource();
        EventInstance instance = cr.getInstanceById( instanceId);

        if (instance == null)
            return;

        CalendarEvent event = cr.getEvent(instance.eventIdentifier);
        if (event == null)
            return;

        // Example: an empty syncId gives the rows [from now, all], so row 0 means 'from now'; a
        // set syncId gives [this, from now, all].
        isRecurring = true;

        if (StringUtils.isEmpty(event.syncId)) {
            isRecurring = false;
        }

        if (isRecurring)
            datas.add(StringUtils.getStringResource(StringResourceIds.event_delete_this) + " " + menuText);

        datas.add(StringUtils.getStringResource(StringResourceIds.event_delete_from_now) + " " + menuText);
        datas.add(StringUtils.getStringResource(StringResourceIds.event_delete_all) + " " + menuText);


        PopupMenu deleteMenu = new PopupMenu(activity, false, false);
        deleteMenu.setOnItemSelectedListener(new DeleteMenuListener(this, cr, instanceId, mode));

        deleteMenu.setItems(datas);
        deleteMenu.setShowDelay(false);
        deleteMenu.show(anchorView);
    }
    /**
     * Cancels one occurrence of a synced series by inserting an exception row. The row copies the
     * instance's title, time zone, all-day flag, calendar and times, points originalEvent at the
     * parent's sync id and originalInstanceTime at this occurrence's start, and has status
     * cancelled.
     */
    public static void saveEventChanges(EventInstance src)
    {
        CalendarDataStore cr = CalendarRepositoryHolder.getDataSource();

        CalendarEvent event = cr.getEvent(src.eventIdentifier);


        if (src.instanceBegin == src.startTime)
        {

        }

        ContentValues values = new ContentValues();

        values.put(EventColumns.titleColumn, src.title);
        values.put(EventColumns.eventTimezoneColumn, src.timeZone);
        values.put(EventColumns.allDayColumn, src.allDay);

        values.put(EventColumns.calendarIdColumn, src.calendarId);
        values.put(EventColumns.startTimeColumn, src.instanceBegin);
        values.put(EventColumns.endTimeColumn, src.instanceEnd);

        // RecurringDeleteCallback calls this method only when isRecurring is true, which
        // showDeleteMenu sets for a non-empty sync id.
        values.put(EventColumns.originalEventColumn, event.syncId);
        values.put(EventColumns.originalInstanceTimeColumn, src.instanceBegin);
        values.put(EventColumns.originalAllDayColumn, src.allDay);

        values.put(EventColumns.eventStatusColumn, EventColumns.STATUS_CANCELED);

        if (Build.VERSION.SDK_INT >= 14 )
            values.put( "original_id", src.eventIdentifier);


        cr.insertWithBuilder(CalendarUris.eventsUri.buildUpon(), values, src.calendarId);

    }


    /**
     * Maps row 0, 1 or 2 of the Edit/Delete/Copy list to the editor in mode 2, the whole-event
     * delete dialog, or the editor in copy mode 3; any other value does nothing.
     */
    void handleSeriesEdit( EventInstance instance, int res)
    {
        switch (res) {
            case 0:
                handleEditChoice( instance);
                break;
            case 1:
                confirmDeleteWithDialog(instance);
                break;
            case 2:
                openEditorForCopy(instance);
                break;
        }
    }

    /**
     * Routes a pick from the scope menu: mode 0 turns the row into an editor mode, and mode 1
     * opens a confirm dialog whose callback performs the delete; other modes are ignored.
     */
    void handleDeleteChoice(EventInstance instance, int mode, int res)
    {
        switch (mode) {
            case 0:
                handleRecurringChoice( instance, res);
                break;
            case 1:
                confirmDeleteWithMode( instance, res);
                break;
        }
    }

    /**
     * Same flow as openEditEvent but with MODE 3, the mode openEditorForCopy also uses.
     */
    public static void openEventEditor(Activity ctx, EventInstance instance) {

        if (!CalendarUtils.isFullAccess(instance.calendarAccessLevel)) {
            EventActions.showModifyErrorDialog(ctx);
            return;
        }

        Intent intent = new Intent(ctx, EventAddModifyActivity.class);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(instance.instanceBegin);

        intent.putExtra("MODE", 3);

        intent.putExtra("YEAR", calendar.get(Calendar.YEAR));
        intent.putExtra("MONTH", calendar.get(Calendar.MONTH));
        intent.putExtra("DATE", calendar.get(Calendar.DATE));

        UiUtils.setSelectedEvent(instance);

        ctx.startActivity(intent);

    }
    public static void showDeleteErrorDialog(Context ctx)
    {
        String title = StringUtils.getStringResource(StringResourceIds.confirm);
        String message = StringUtils.getStringResource(StringResourceIds.error_could_not_delete_event);


        ConfirmDialog dialog = new ConfirmDialog(ctx,  StyleResources.PopupTheme, title, message, null, false, false);
        dialog.setCancelOnTouchOutside(false);
        dialog.show();
    }
    /**
     * Deletes this occurrence and all later ones. If it is the series' first occurrence
     * (instanceBegin equals startTime) the whole event is deleted; otherwise the rule's until is
     * set to just before this occurrence and the row is updated through a sync-adapter URI.
     */
    public static void deleteOrExcludeEvent(EventInstance instance ) {
        CalendarDataStore cr = CalendarRepositoryHolder.getDataSource();

        if (instance.instanceBegin == instance.startTime) {
            cr.deleteEvent(instance.eventIdentifier );

            return;
        }


        RecurrenceRule rr = new RecurrenceRule();
        rr.parse(instance.recurrenceRule);

        // end the series one second before this instance
        Time time = new Time();
        // All-day times are read in UTC so that their date does not shift with the device zone.
        if (instance.allDay == 1)
            time.timezone = "UTC";

        time.set(instance.instanceBegin);
        // Example: an occurrence at 09:00:00 gives 08:59:59; at 00:00:00 the second becomes -1 and
        // normalize rolls it back to 23:59:59 of the previous day.
        time.second--;
        time.normalize(false);

        time.switchTimezone("UTC");

        rr.until = time.format2445();

        ContentValues values = new ContentValues();

        values.put(EventColumns.startTimeColumn, instance.startTime);
        values.put(EventColumns.rruleColumn, rr.toString());

        CalendarInfo calendarInfo = cr.getCalendarById(instance.calendarId);

        cr.updateValues(ContentUris.withAppendedId(CalendarUris.eventsUri.buildUpon()
                .appendQueryParameter(EventIntentColumns.callerIsSyncAdapterParam, "true")
                .appendQueryParameter(CalendarColumns.accountNameColumn,calendarInfo.accountName)
                .appendQueryParameter(CalendarColumns.accountTypeColumn,calendarInfo.accountType)
                .build(), instance.eventIdentifier), values);
    }
    /**
     * Shared launcher for the instance methods: same extras as openEditEvent, with the given mode
     * and no access check, so callers check access first.
     */
    private void openEditorWithMode(EventInstance instance, int mode)
    {
        Intent intent = new Intent(activity, EventAddModifyActivity.class);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(instance.instanceBegin);

        intent.putExtra("MODE", mode);

        intent.putExtra("YEAR", calendar.get(Calendar.YEAR));
        intent.putExtra("MONTH", calendar.get(Calendar.MONTH));
        intent.putExtra("DATE", calendar.get(Calendar.DATE));

        UiUtils.setSelectedEvent(instance);

        activity.startActivity(intent);
    }
    /**
     * Static entry for deleting a whole event from a screen that then closes: it checks full
     * access, asks for confirmation, and DeleteEventCallback deletes the event and finishes the
     * activity.
     */
    public static void confirmAndDeleteEvent(Activity activity, EventInstance instance )
    {
        if (!CalendarUtils.isFullAccess(instance.calendarAccessLevel)) {
            EventActions.showDeleteErrorDialog(activity);

            return;
        }

        String title = StringUtils.getStringResource(StringResourceIds.confirm);
        String message = StringUtils.getStringResource(StringResourceIds.confirm_event_delete);


        ConfirmDialog dialog = new ConfirmDialog(activity, StyleResources.PopupTheme, title, message, null, false, true);
        dialog.setCallback(new DeleteEventCallback(instance, activity));

        dialog.setCancelOnTouchOutside(false);
        dialog.show();
    }

    private void handleEditChoice(EventInstance instance)
    {
        if (!CalendarUtils.isFullAccess(instance.calendarAccessLevel)) {
            EventActions.showModifyErrorDialog(context);

            return;
        }


        openEditorWithMode( instance, 2);
    }
    /**
     * Turns a scope row into an editor mode. With isRecurring the rows are this/from now/all and
     * map to 4/5/6; without it they are from now/all and map to 5/6, so modes 4, 5 and 6 keep the
     * meaning of their labels.
     */
    private void handleRecurringChoice( EventInstance instance, int res)
    {
        if (instance == null)
            return;

        if (!CalendarUtils.isFullAccess(instance.calendarAccessLevel)) {
            EventActions.showModifyErrorDialog(context);

            return;
        }

        switch (res) {
            case 0:
                if ( isRecurring)
                    openEditorWithMode( instance, 4);
                else
                    openEditorWithMode( instance, 5);
                break;
            case 1:
                if ( isRecurring)
                    openEditorWithMode( instance, 5);
                else
                    openEditorWithMode( instance, 6);
                break;
            case 2:
                openEditorWithMode( instance, 6);
                break;
        }
    }
    /**
     * Reached from handleSeriesEdit for Delete on an event without a recurrence rule; on confirm,
     * DeleteConfirmCallback calls restoreOrDeleteEvent and reloads the screen.
     */
    private void confirmDeleteWithDialog(EventInstance instance)
    {
        if (!CalendarUtils.isFullAccess(instance.calendarAccessLevel)) {
            EventActions.showDeleteErrorDialog(context);

            return;
        }

        String title = StringUtils.getStringResource(StringResourceIds.confirm);
        String message = StringUtils.getStringResource(StringResourceIds.confirm_event_delete);

        String eventTitle = instance.title;


        ConfirmDialog dialog = new ConfirmDialog(context, StyleResources.PopupTheme, title, message, eventTitle, false, true);
        dialog.setCallback(new DeleteConfirmCallback(this));
        dialog.setCancelOnTouchOutside(false);
        dialog.show();

        // The callback reads this only when the user confirms, after this method has returned.
        selectedEvent = instance;
    }
    /**
     * Confirm dialog for a scope-menu delete: res is the picked row, and RecurringDeleteCallback
     * combines it with isRecurring to choose the change. A null instance gets the delete error
     * dialog instead.
     */
    private void confirmDeleteWithMode(EventInstance instance, int res)
    {
        CalendarDataStore cr = CalendarRepositoryHolder.getDataSource();

        if (instance == null || !CalendarUtils.isFullAccess(instance.calendarAccessLevel)) {
            EventActions.showDeleteErrorDialog(context);

            return;
        }

        String title = StringUtils.getStringResource(StringResourceIds.confirm);
        String message = StringUtils.getStringResource(StringResourceIds.confirm_event_delete);

        String eventTitle = instance.title;


        ConfirmDialog dialog = new ConfirmDialog(context, StyleResources.PopupTheme, title, message, eventTitle, false, true);
        dialog.setCallback(new RecurringDeleteCallback(this, res, instance, cr));
        dialog.setCancelOnTouchOutside(false);
        dialog.show();
    }
    private void openEditorForCopy(EventInstance instance)
    {
        openEditorWithMode( instance, 3);
    }

    /**
     * Long-press menu whose rows Edit, Delete and Copy (0 to 2) go to EditMenuListener; position
     * and anchorView are stored here for the later steps.
     */
    public void showEditMenu(View anchorView, int position, int instanceId)
    {
        this.anchorView = anchorView;
        this.position = position;

        ArrayList<String> datas = new ArrayList<String>();

        datas.add(StringUtils.getStringResource(StringResourceIds.edit));
        datas.add(StringUtils.getStringResource(StringResourceIds.delete));

        datas.add(StringUtils.getStringResource(StringResourceIds.copy));

        PopupMenu editMenu = new PopupMenu(activity, false, false);
        editMenu.setOnItemSelectedListener(new EditMenuListener(this, instanceId));

        editMenu.setItems(datas);
        editMenu.show(anchorView);

        UiUtils.vibrate2(50);
    }
    /**
     * Like showEditMenu but with a leading View row, so ViewMenuListener subtracts one from the
     * other rows; it does not call vibrate2.
     */
    public void showViewMenu(View anchorView, int position, int instanceId)
    {
        this.anchorView = anchorView;
        this.position = position;

        ArrayList<String> datas = new ArrayList<String>();

        datas.add(StringUtils.getStringResource(StringResourceIds.view));
        datas.add(StringUtils.getStringResource(StringResourceIds.edit));
        datas.add(StringUtils.getStringResource(StringResourceIds.delete));

        datas.add(StringUtils.getStringResource(StringResourceIds.copy));

        PopupMenu viewMenu = new PopupMenu(activity, false, false);
        viewMenu.setOnItemSelectedListener(new ViewMenuListener(this, instanceId));

        viewMenu.setItems(datas);
        viewMenu.show(anchorView);
    }
}
