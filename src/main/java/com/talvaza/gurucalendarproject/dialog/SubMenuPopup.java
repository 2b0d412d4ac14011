/*
 * Shows the overflow entries of the option menu as a scrolling list at the bottom of the screen.
 * The constructor inflates the content and binds a SubMenuAdapter and a SubMenuItemClickListener
 * to the list. It then builds a focusable popup with a SubMenuKeyListener on its content, and show
 * displays it. Both listeners read this object's fields (items, popupWindow and listener), so
 * setListener has to be called before show for taps to be reported.
 */
package com.talvaza.gurucalendarproject.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.talvaza.gurucalendarproject.LayoutResources;
import com.talvaza.gurucalendarproject.ResourceIds;
import com.talvaza.gurucalendarproject.StyleResources;
import com.talvaza.gurucalendarproject.util.UiUtils;

import java.util.ArrayList;

public class SubMenuPopup {
	View contentView;
	PopupWindow popupWindow;

	ArrayList<MenuItem2> items;
	Context context;
	OnMenuItemSelectedListener listener;

	public SubMenuPopup( Context context, ArrayList<MenuItem2> items ) {
		this.context = context;
		this.items = items;

		LayoutInflater inflater = 
				(LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		contentView = ( ViewGroup ) inflater.inflate( LayoutResources.option_sub, null );

		SubMenuAdapter adapter = new SubMenuAdapter( this, context, items );

		LinearLayout optSubBG = ( LinearLayout ) contentView.findViewById( ResourceIds.linearBG );
		// A light grey backing with a white list and grey one-pixel dividers, set independently of
		// ThemeColors.
		optSubBG.setBackgroundColor( 0xffdfdfdf );
		ListView popupMenu = ( ListView )contentView.findViewById( ResourceIds.listPopupMenu );
		popupMenu.setBackgroundColor( 0xffffffff );
		popupMenu.setAdapter( adapter );
		popupMenu.setDivider( new ColorDrawable( 0xffdfdfdf ) );
		popupMenu.setDividerHeight( 1 );
		popupMenu.setOnItemClickListener( new SubMenuItemClickListener(SubMenuPopup.this));
		// 80% of the screen width, the same as CalendarSelectPopup.
		int actualWidth = ( int ) ( UiUtils.getScreenWidth() * 0.8F ); 

		popupWindow = new PopupWindow( contentView, actualWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true );
		popupWindow.setContentView( contentView );
		// Focusable in touch mode so that the key listener receives the menu key.
		popupWindow.getContentView().setFocusableInTouchMode( true );
		popupWindow.getContentView().setOnKeyListener( new SubMenuKeyListener(SubMenuPopup.this));
	}

	public void show() {
		popupWindow.setBackgroundDrawable( new BitmapDrawable() );
		popupWindow.setAnimationStyle( StyleResources.Animations_Optionmenu_1depth );
		popupWindow.showAtLocation( contentView, Gravity.BOTTOM, 0, 0 );
	}

	public void setListener( OnMenuItemSelectedListener listener ) {
		this.listener = listener;
	}
}
