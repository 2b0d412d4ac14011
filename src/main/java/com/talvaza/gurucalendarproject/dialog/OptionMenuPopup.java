/*
 * Builds an option menu anchored to the bottom of the screen, with up to six slots filled from a
 * list of MenuItem2 entries. The constructor fills the slots, records overflow entries, and
 * attaches a MenuItemClickListener to each slot and a MenuKeyListener to the content; show then
 * displays the menu. Those listeners read this object's fields directly: popupWindow to close it,
 * and menuItems, hasMore and overflowItems to choose between reporting an action and opening a
 * SubMenuPopup. They also use listener for the callback and skipKeyUp for menu-key handling.
 * setListener must run before a tap for the action to be reported.
 */
package com.talvaza.gurucalendarproject.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.LayoutResources;
import com.talvaza.gurucalendarproject.ResourceIds;
import com.talvaza.gurucalendarproject.StringResourceIds;
import com.talvaza.gurucalendarproject.StyleResources;
import com.talvaza.gurucalendarproject.sync.ThemeColors;
import com.talvaza.gurucalendarproject.util.UiUtils;

import java.util.ArrayList;

public class OptionMenuPopup {
	View contentView;
	PopupWindow popupWindow;

	ArrayList<MenuItem2> menuItems;
	Context context;
	OnMenuItemSelectedListener listener;

	/**
	 * True only when there are more than six items, which turns slot 5 into the more entry.
	 */
	boolean hasMore;
	/**
	 * Holds the entries from index 5 onward when hasMore is set, and is empty otherwise; for eight
	 * items it holds items 5, 6 and 7.
	 */
	ArrayList<MenuItem2> overflowItems;


	/**
	 * Set in the constructor and cleared by MenuKeyListener on the first menu key-up.
	 */
	boolean skipKeyUp;

	public OptionMenuPopup( Context context, ArrayList<MenuItem2> items ) {
		this.context = context;
		this.menuItems = items;

		skipKeyUp = true;
		hasMore = false;


		LayoutInflater inflater = 
				(LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		contentView = ( ViewGroup ) inflater.inflate( LayoutResources.option_main, null );
		int actualWidth = UiUtils.getScreenWidth(); 
		// Full screen width with wrap-content height, and focusable so key events reach the
		// content view.
		popupWindow = new PopupWindow( contentView, actualWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true );
		popupWindow.setContentView( contentView );
		// The content view must be focusable in touch mode for its key listener to receive the
		// menu key.
		popupWindow.getContentView().setFocusableInTouchMode( true );
		popupWindow.getContentView().setOnKeyListener( new MenuKeyListener(OptionMenuPopup.this));

		overflowItems = new ArrayList<MenuItem2>();
		// Slots 4 to 6 sit in a second row, which stays hidden unless there are more than three
		// items.
		if (menuItems.size() > 3) {
			LinearLayout additionalRow = (LinearLayout) contentView.findViewById(ResourceIds.linearAdditionalRow);
			additionalRow.setVisibility(View.VISIBLE);
		}
		// With more than six items the sixth slot opens a sub menu holding the rest.
		if (menuItems.size() > 6) {
			hasMore = true;
			for (int i = 5; i < menuItems.size(); i++) {
				overflowItems.add(menuItems.get(i));
			}
		}

		int[] menuIds = new int[] {
			ResourceIds.menu1,//0
			ResourceIds.menu2,//1
			ResourceIds.menu3,//2
			ResourceIds.menu4,//3
			ResourceIds.menu5,//4
			ResourceIds.menu6 //5
		};
		// Fills at most six slots. With exactly six items hasMore is false, so slot 5 shows the
		// sixth item itself.
		for (int i = 0; i < min(menuItems.size(),6); i++) {
			LinearLayout menuItem = (LinearLayout) contentView.findViewById(menuIds[i]);
			menuItem.setVisibility(View.VISIBLE);
			UiUtils.setPressedBackground( menuItem, Color.WHITE );
			ImageView ivIcon = (ImageView)menuItem.findViewById( ResourceIds.ivIcon );
			TextView tvMenuName = (TextView)menuItem.findViewById( ResourceIds.tvName );
			tvMenuName.setTextColor(0xff121212);

			if (hasMore) {
				if (i == 5) {
					ivIcon.setImageResource( android.R.drawable.ic_menu_more );
					tvMenuName.setText(context.getString(StringResourceIds.option_more));
				} else {
					// An entry without an icon collapses its icon view, so the label takes the
					// space.
					if (menuItems.get(i).icon != null) {
						ivIcon.setVisibility( View.VISIBLE );
						ivIcon.setImageDrawable(menuItems.get(i).icon);
					} else {
						ivIcon.setVisibility( View.GONE );
					}
					tvMenuName.setText(menuItems.get(i).label);
				}
			} else {
				if (menuItems.get(i).icon != null) {
					ivIcon.setVisibility( View.VISIBLE );
					ivIcon.setImageDrawable(menuItems.get(i).icon);
				} else {
					ivIcon.setVisibility( View.GONE );
				}
				tvMenuName.setText(menuItems.get(i).label);
			}

			// Each slot's listener keeps its index, so a tap maps back to menuItems or, for slot 5
			// with overflow, to the sub menu.
			menuItem.setOnClickListener( new MenuItemClickListener(OptionMenuPopup.this, i));
		}

		LinearLayout mainBackground = 
			(LinearLayout) contentView.findViewById( ResourceIds.layoutBG );
		mainBackground.setBackgroundColor(ThemeColors.backgroundColor);
	}

	/**
	 * Gives the same result as Math.min for two ints.
	 */
	private int min(int a, int b) {
		return (a <= b) ? a : b;
	}

	public void show() {
		// Background and animation are set on each show before the menu appears at the bottom of
		// the screen.
		popupWindow.setBackgroundDrawable( new BitmapDrawable() );
		popupWindow.setAnimationStyle( StyleResources.Animations_Optionmenu_1depth );
		popupWindow.showAtLocation( contentView, Gravity.BOTTOM, 0, 0 );
	}

	public void setListener( OnMenuItemSelectedListener listener ) {
		this.listener = listener;
	}
}
