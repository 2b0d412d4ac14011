/*
 * Adapter for a popup list that shows either calendars, as a colour swatch plus a name from
 * CalendarItem, or plain text names. The mode is fixed at construction. The matching data must be
 * supplied through setItems or setNames before the list asks for a count, because getCount and
 * getView read only the list for that mode.
 */
package com.talvaza.gurucalendarproject.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.LayoutResources;
import com.talvaza.gurucalendarproject.app.CalendarItem;
import com.talvaza.gurucalendarproject.ResourceIds;
import com.talvaza.gurucalendarproject.sync.ThemeColors;
import com.talvaza.gurucalendarproject.util.UiUtils;

import java.util.ArrayList;

class PopupListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    public ArrayList<CalendarItem> items;
    private ArrayList<String> names;

    /**
     * Because it is fixed at construction, every row this adapter inflates uses the same layout,
     * so a recycled row always matches the current mode.
     */
    boolean calendarMode;
    public PopupListAdapter(Context context, boolean calMode) {
        inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        calendarMode = calMode;
    }

    public void setNames( ArrayList<String> names ) {
        this.names = names;
    }

    public void setItems( ArrayList<CalendarItem> items ) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // Reads only the list for the current mode, so the other list may stay unset.
        return calendarMode ? items.size() : names.size();
    }

    @Override
    public Object getItem( int position ) {
        return null;
    }

    @Override
    public long getItemId( int position ) {
        // Ids are simply row positions.
        return position;
    }

    @Override
    public View getView( int position, View view, ViewGroup parent ) {
        View itemView;
        if( view != null ) {
            itemView = view;
        } else {
            itemView = ( calendarMode )
                    ? inflater.inflate( LayoutResources.custom_popupcalendaritem, null )
                    : inflater.inflate( LayoutResources.custom_popupmenuitem, null );
        }

        if( calendarMode ) {

            // In calendar mode the swatch and label are refreshed on every bind, because a
            // recycled row still shows its previous item.
            LinearLayout colorLayout = ( LinearLayout ) itemView.findViewById( ResourceIds.layoutDayListCalendarColor );
            colorLayout.setBackgroundColor( items.get( position ).color );

            TextView tvItemName = ( TextView )itemView.findViewById( ResourceIds.tvItemName );
            tvItemName.setText( items.get( position ).name );

            tvItemName.setTextColor( ThemeColors.contentTextColor );
            tvItemName.setBackgroundColor( ThemeColors.contentBackgroundColor );
            UiUtils.applyPressedBackground( tvItemName );
        } else {
            // In name mode the same text view id holds the name, with the same theme colours and
            // pressed background.
            TextView tvMenuItemName = ( TextView ) itemView.findViewById( ResourceIds.tvItemName );
            tvMenuItemName.setText(names.get(position));

            tvMenuItemName.setTextColor(ThemeColors.contentTextColor);
            tvMenuItemName.setBackgroundColor(ThemeColors.contentBackgroundColor );
            UiUtils.applyPressedBackground( tvMenuItemName );
        }

        return itemView;
    }
}
