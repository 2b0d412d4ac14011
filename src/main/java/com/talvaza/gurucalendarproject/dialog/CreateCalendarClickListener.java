/*
 * Runs the create action of AddCalendarDialog. It reads the typed name and refuses an empty one
 * with a message, keeping the dialog open. Otherwise it asks CalendarManager to create a calendar
 * with the dialog's selected colour, reports success or failure in a ConfirmDialog and closes the
 * add dialog.
 */
package com.talvaza.gurucalendarproject.dialog;

import android.view.View;
import android.widget.EditText;

import com.talvaza.gurucalendarproject.StringResourceIds;
import com.talvaza.gurucalendarproject.StyleResources;
import com.talvaza.gurucalendarproject.app.CalendarManager;
import com.talvaza.gurucalendarproject.util.StringUtils;

class CreateCalendarClickListener implements View.OnClickListener {
    final AddCalendarDialog dialog;
    final EditText nameInput;

    CreateCalendarClickListener(AddCalendarDialog dialog, EditText nameEdit) {
        this.dialog = dialog;
        nameInput = nameEdit;
    }

    @Override
    public void onClick( View v ) {
        String newCalendarName = nameInput.getText().toString();

        // An empty or null name only shows an error dialog; the add dialog stays up so the user
        // can type a name.
        if( StringUtils.isEmptyOrNull( newCalendarName ) ) {
            String msgTitle = StringUtils.getStringResource( StringResourceIds.confirm );
            String msgText;
            msgText = StringUtils.getStringResource( StringResourceIds.error_empty_calendar_name );

            ConfirmDialog confirmDlg = new ConfirmDialog( dialog.context,
                    StyleResources.PopupTheme, msgTitle, msgText, null, false, false );

            confirmDlg.setCancelOnTouchOutside(false);
            confirmDlg.show();
        } else {
            // The name is passed for both name arguments, and a negative returned id is treated as
            // failure.
            int newCalendarId = CalendarManager.getInstance().createCalendar(newCalendarName, newCalendarName, dialog.selectedColor);
            String msgTitle = StringUtils.getStringResource( StringResourceIds.confirm );
            String msgText;
            if( newCalendarId < 0 ) {
                msgText = StringUtils.getStringResource( StringResourceIds.error_localcalendar_creation_fail );
            } else {
                msgText = StringUtils.getStringResource( StringResourceIds.confirm_localcalendar_created );
            }

            // The new name is handed to the confirmation dialog in both outcomes. The add dialog
            // is dismissed whether or not creation succeeded.
            ConfirmDialog confirmDlg = new ConfirmDialog( dialog.context,
                    StyleResources.PopupTheme, msgTitle, msgText, newCalendarName, false, false );

            confirmDlg.setCancelOnTouchOutside(false);
            confirmDlg.show();
            dialog.dismiss();
        }
    }
}
