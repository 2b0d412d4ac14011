/*
 * Lists the overflow option menu entries in SubMenuPopup as plain text rows, each showing a
 * MenuItem2 label, in the order of the list it was given. SubMenuItemClickListener maps a tapped
 * position back to the same list through SubMenuPopup's items.
 */
package com.talvaza.gurucalendarproject.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.LayoutResources;
import com.talvaza.gurucalendarproject.ResourceIds;
import com.talvaza.gurucalendarproject.util.UiUtils;

import java.util.ArrayList;

class SubMenuAdapter extends BaseAdapter {
    private ArrayList<MenuItem2> items;
    private LayoutInflater inflater;

    final SubMenuPopup menu;
    /**
     * The list is read as MenuItem2 entries, since getView takes each label from it.
     */
    public SubMenuAdapter( SubMenuPopup menu, Context context, ArrayList items ) {
        super();
        this.menu = menu;
        inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        this.items = items;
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
        return position;
    }

    @Override
    public View getView( int position, View view, ViewGroup parent ) {
        View itemView;
        if( view != null ) {
            itemView = view;
        } else {
            // Recycled rows are reused; new rows are inflated from the same layout
            // PopupListAdapter uses in name mode.
            itemView = inflater.inflate( LayoutResources.custom_popupmenuitem, null );
        }

        TextView tvMenuItemName = ( TextView ) itemView.findViewById( ResourceIds.tvItemName );
        tvMenuItemName.setText(items.get(position).label);

        // Fixed dark text on white, matching the white list background that SubMenuPopup sets,
        // instead of theme colours.
        tvMenuItemName.setTextColor( 0xff121212 );
        tvMenuItemName.setBackgroundColor( 0xffffffff );
        UiUtils.applyPressedBackground( tvMenuItemName );

        return itemView;
    }
}
