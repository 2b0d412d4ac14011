/*
 * Feeds the calendar choice list in CalendarSelectPopup, where each row shows a colour swatch and
 * a name taken from the CalendarItem at the same position in the shared items list.
 * CalendarSelectItemClickListener reads the same public items list by click position, so row order
 * and list order must stay aligned.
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

class CalendarColorAdapter extends BaseAdapter {
    LayoutInflater inflater;
    Context context;
    /**
     * Held by reference from the caller, so getCount and getView always read the current contents
     * of that list.
     */
    public ArrayList<CalendarItem> items;

    public CalendarColorAdapter( Context context, ArrayList<CalendarItem> items ) {
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) this.context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem( int position ) {
        return null;
    }

    @Override
    public long getItemId( int position ) {
        // The id is just the row position, so it does not follow an item if the list is reordered.
        return position;
    }

    @Override
    public View getView( int position, View view, ViewGroup parent ) {
        View itemView;
        // Reuses a recycled row when the list offers one, and otherwise inflates a new row without
        // a parent.
        if( view != null ) {
            itemView = view;
        } else {
            itemView = inflater.inflate( LayoutResources.custom_selectcalendaritem, null );
        }
        LinearLayout layoutCalendarColor = ( LinearLayout ) itemView.findViewById( ResourceIds.layoutCalendarColor );
        TextView tvCalendarName = ( TextView ) itemView.findViewById( ResourceIds.tvCalendarName );

        // Colour and name are set on every bind because a recycled row still shows the values of
        // the item it last displayed.
        layoutCalendarColor.setBackgroundColor( items.get( position ).color );
        tvCalendarName.setText( items.get( position ).name );

        // Theme colours are read at bind time, and UiUtils then adds the pressed-state background
        // on top of them.
        tvCalendarName.setTextColor(ThemeColors.contentTextColor);
        tvCalendarName.setBackgroundColor(ThemeColors.contentBackgroundColor);
        UiUtils.applyPressedBackground( tvCalendarName );

        return itemView;
    }
}
