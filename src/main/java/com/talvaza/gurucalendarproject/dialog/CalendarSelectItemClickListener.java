/*
 * Handles a tap in the calendar selection list. If the popup has a listener, the tapped row's
 * calendar id goes to it and nothing else happens. Otherwise the popup's mode picks the host
 * activity (0 for the day list, 1 for the event list), and that activity's title button and
 * calendar are updated from the tapped row. The popup then records the position and closes.
 */
package com.talvaza.gurucalendarproject.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.DayListActivity;
import com.talvaza.gurucalendarproject.EventListActivity;
import com.talvaza.gurucalendarproject.ResourceIds;
import com.talvaza.gurucalendarproject.StringResourceIds;
import com.talvaza.gurucalendarproject.util.StringUtils;

class CalendarSelectItemClickListener implements AdapterView.OnItemClickListener {
    final CalendarSelectPopup popup;
    final CalendarColorAdapter adapter;

    CalendarSelectItemClickListener(CalendarSelectPopup popup, CalendarColorAdapter adapter) {
        this.popup = popup;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
        // With a listener set, the popup is left open and selectedIndex keeps its old value.
        if( popup.listener != null ) {
            int selectedId = adapter.items.get( position ).id;
            popup.listener.onCalendarSelected( selectedId );
        } else {
            if (popup.mode == 0) {
                DayListActivity context = (DayListActivity) popup.context;
                TextView tvButtonTitle = ( TextView ) context.findViewById( ResourceIds.tvButtonTitle );
                // Row 0 is treated as the all-calendars entry, so the selection is cleared and
                // null is passed on as the calendar.
                if( position == 0 ) {
                    popup.selectedCalendar = null;
                    tvButtonTitle.setText( StringUtils.getStringResource( StringResourceIds.all_calendars ) );
                    context.setCalendar(popup.selectedCalendar);
                } else if( position < popup.calendars.size() + 1 ) {
                    int selectedId = adapter.items.get( position ).id;
                    // The calendar is looked up by the row's id, not by index, so the CalendarInfo
                    // handed on comes from the popup's own calendars list.
                    popup.selectedCalendar = popup.findCalendarById( selectedId );
                    tvButtonTitle.setText(popup.selectedCalendar.name);
                    context.setCalendar(popup.selectedCalendar);
                }
            } else if (popup.mode == 1) {
                EventListActivity context = (EventListActivity) popup.context;
                TextView tvButtonTitle = ( TextView ) context.findViewById( ResourceIds.tvButtonTitle );
                if( position == 0 ) {
                    popup.selectedCalendar = null;
                    tvButtonTitle.setText( StringUtils.getStringResource( StringResourceIds.all_calendars ) );
                    context.onCalendarSelected( popup.selectedCalendar );
                } else if( position < popup.calendars.size() + 1 ) {
                    int selectedId = adapter.items.get( position ).id;
                    popup.selectedCalendar = popup.findCalendarById( selectedId );
                    tvButtonTitle.setText( popup.selectedCalendar.name );
                    context.onCalendarSelected( popup.selectedCalendar );
                }
            }

            // Recorded for every mode on this path, together with the dismiss below.
            popup.selectedIndex = position;

            popup.popupWindow.dismiss();
        }
    }
}
