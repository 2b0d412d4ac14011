/*
 * Shows a list of calendars, either as a drop-down or centred, for the user to pick one. The
 * constructor inflates the content and builds CalendarItem rows from the given CalendarInfo list,
 * optionally led by an all-calendars row. It then wires CalendarColorAdapter and
 * CalendarSelectItemClickListener to the list, and show applies the window style and displays it.
 * The click listener reads and writes this object's package-private fields, such as
 * selectedCalendar and selectedIndex. It either calls the registered listener or updates the host
 * activity chosen by mode.
 */
package com.talvaza.gurucalendarproject.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.talvaza.gurucalendarproject.LayoutResources;
import com.talvaza.gurucalendarproject.app.CalendarItem;
import com.talvaza.gurucalendarproject.ResourceIds;
import com.talvaza.gurucalendarproject.StringResourceIds;
import com.talvaza.gurucalendarproject.StyleResources;
import com.talvaza.gurucalendarproject.event.CalendarInfo;
import com.talvaza.gurucalendarproject.sync.ThemeColors;
import com.talvaza.gurucalendarproject.util.StringUtils;
import com.talvaza.gurucalendarproject.util.UiUtils;

import java.util.ArrayList;

public class CalendarSelectPopup {
	View contentView;
	PopupWindow popupWindow;

	ArrayList<CalendarItem> items;
	/**
	 * The source calendars. findCalendarById searches this list, and its order matches the rows
	 * that follow the optional all-calendars row.
	 */
	ArrayList<CalendarInfo> calendars;
	int popupWidth;
	CalendarInfo selectedCalendar;
	/**
	 * 0 makes the click listener drive a DayListActivity and 1 an EventListActivity; it is only
	 * used when no listener is set.
	 */
	int mode;

	ListView listView;

	private LayoutInflater inflater; 

	Context context;
	/**
	 * When set, each selection is reported to this listener as a calendar id instead of being
	 * applied to the host activity.
	 */
	OnCalendarSelectedListener listener = null;

	/**
	 * Position of the last row chosen through the activity path; it starts at row 0.
	 */
	int selectedIndex = 0;

	public void dismiss() {
		popupWindow.dismiss();
	}
	public CalendarSelectPopup( Context ctx, ArrayList<CalendarInfo> calendars, int mode, boolean showAll ) {
		context = ctx;
		this.calendars = calendars;
		this.mode = mode;

		inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );

		contentView = ( ViewGroup ) inflater.inflate( LayoutResources.popup_selectcalendar, null );
		
		// The popup is 80% of the screen width: a 1080-pixel screen gives 864 pixels, truncated to
		// an int.
		popupWidth = ( int ) ( UiUtils.getScreenWidth() * 0.8F ); 
		popupWindow = new PopupWindow( contentView, popupWidth, 
				ViewGroup.LayoutParams.WRAP_CONTENT, true );
		popupWindow.setContentView( contentView );

		listView = ( ListView ) contentView.findViewById( ResourceIds.listSelectCalendar );

		items = new ArrayList<>();
		if(showAll) {
			// The all-calendars row gets id -1 and an opaque black swatch. It sits at position 0,
			// which the click listener treats specially.
			items.add( new CalendarItem( -1, StringUtils.getStringResource(StringResourceIds.all_calendars), 0xff000000 ) );
		}
		
		for( CalendarInfo entry : this.calendars ) {
			int entryId = entry.id;
			int entryColor = entry.color;
			String entryName = entry.name;

			items.add( new CalendarItem( entryId, entryName, entryColor ) );
		}

		CalendarColorAdapter adapter = new CalendarColorAdapter( context, items );
		listView.setAdapter( adapter );
		listView.setBackgroundColor( ThemeColors.contentBackgroundColor );
		listView.setDivider( new ColorDrawable( ThemeColors.borderColor ) );
		listView.setDividerHeight( 1 );
		listView.setOnItemClickListener( new CalendarSelectItemClickListener(CalendarSelectPopup.this, adapter));
	}

	/**
	 * Sets size, touch and focus behaviour and the drop-down animation each time show runs, using
	 * the width worked out in the constructor.
	 */
	private void applyPopupStyle() {
		if( contentView == null ) {
			throw new IllegalStateException( "setContentView was not called with a view to display." );
		}

		// A background drawable is set so that outside touches dismiss the popup on platform
		// versions that require one.
		popupWindow.setBackgroundDrawable( new BitmapDrawable() );
		popupWindow.setWidth( popupWidth );
		popupWindow.setHeight( ViewGroup.LayoutParams.WRAP_CONTENT );
		popupWindow.setTouchable( true );
		popupWindow.setFocusable( true );
		popupWindow.setOutsideTouchable( true );

        popupWindow.setAnimationStyle( StyleResources.Animations_PopDownMenu_Left );
	}

	public void show( View anchor ) {
		applyPopupStyle();

		// With an anchor the list drops down below that view; without one it is centred.
		if( anchor != null ) {
			popupWindow.showAsDropDown( anchor );
		} else {
			popupWindow.showAtLocation( contentView, Gravity.CENTER, 0, 0 );
		}
	}

	/**
	 * A linear scan that returns the first calendar with that id, or null when none matches, which
	 * includes the -1 id of the all-calendars row.
	 */
	public CalendarInfo findCalendarById( int id ) {
		for( CalendarInfo entry : calendars ) {
			if( entry.id == id ) return entry;
		}
		return null;
	}

	public void setListener( OnCalendarSelectedListener listener ) {
		this.listener = listener;
	}
}
