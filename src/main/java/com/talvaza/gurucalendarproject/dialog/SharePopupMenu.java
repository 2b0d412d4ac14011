/*
 * Builds and shows a popup list of share targets. The constructor turns a bit mask into ShareItem
 * rows, wires them into a ShareItemAdapter and a ShareItemClickListener, and wraps the inflated
 * layout in a PopupWindow. show applies the styling and then places the window, and the chosen row
 * reaches the caller through the listener given to setItemSelectedListener.
 */
package com.talvaza.gurucalendarproject.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.talvaza.gurucalendarproject.DrawableIds;
import com.talvaza.gurucalendarproject.LayoutResources;
import com.talvaza.gurucalendarproject.ResourceIds;
import com.talvaza.gurucalendarproject.StyleResources;
import com.talvaza.gurucalendarproject.sync.ThemeColors;
import com.talvaza.gurucalendarproject.util.UiUtils;

import java.util.ArrayList;

public class SharePopupMenu
{
	View contentView;
	PopupWindow popupWindow;
	Context context;
	
	/**
	 * Read by ShareItemClickListener; while null, a tap on a row only dismisses the popup.
	 */
	OnItemSelectedListener itemSelectedListener;
	
	int sentinel = 0x11111111;
	
	private boolean delayBeforeShow;
	private boolean centered;
	
	public SharePopupMenu(Context context, int items)
	{
		this.context = context;
		ViewGroup layout = (ViewGroup)((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutResources.popup_menuwindow, null);
		contentView = layout;
		
		// items is a bit mask of the share targets to list
		ArrayList<ShareItem> shareItems = new ArrayList<ShareItem>();
		// Each target occupies its own hex digit and rows are added in this order; e.g. items =
		// 0x10101 yields three rows of types 0x1, 0x100 and 0x10000, and items = 0 yields an empty
		// list.
		if((items & 0x1) == 0x1) shareItems.add(new ShareItem(this, 0x1, DrawableIds.kakaotalk));
		if((items & 0x10) == 0x10) shareItems.add(new ShareItem(this, 0x10, DrawableIds.kakaostory));
		if((items & 0x100) == 0x100) shareItems.add(new ShareItem(this, 0x100, DrawableIds.twitter));
		if((items & 0x1000) == 0x1000) shareItems.add(new ShareItem(this, 0x1000, DrawableIds.message));
		if((items & 0x10000) == 0x10000) shareItems.add(new ShareItem(this, 0x10000, DrawableIds.email));
		
		ShareItemAdapter adapter = new ShareItemAdapter(this, context, shareItems);
		setupListView(adapter);
		
		// The initial width is 80% of screen width, e.g. 864 for a screen 1080 wide; show replaces
		// it when centered.
		int mWidth = (int)(UiUtils.getScreenWidth()*0.8f);
		
		popupWindow = new PopupWindow(contentView, mWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setContentView(contentView);
		
		delayBeforeShow = true;
		centered = true;
	}
	
	private void applyPopupStyle()
	{
	
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(StyleResources.Animations_PopDownMenu_Center);
	}
	
	private void setupListView(ShareItemAdapter adapter)
	{
		LinearLayout linearBackground = (LinearLayout)contentView.findViewById(ResourceIds.linearBG);
		linearBackground.setBackgroundColor(ThemeColors.contentBackgroundColor);
		
		ListView lv = (ListView)contentView.findViewById(ResourceIds.listPopupMenu);
		lv.setBackgroundColor(ThemeColors.contentBackgroundColor);
		lv.setAdapter(adapter);
		lv.setDivider(new ColorDrawable(ThemeColors.borderColor));
		lv.setDividerHeight(1);
		lv.setOnItemClickListener(new ShareItemClickListener(this));
	}
	
	public void show(View alignment)
	{
		if(delayBeforeShow)
			UiUtils.vibrate2(50);
		applyPopupStyle();
		
		if(centered)
		{
			// Centered mode narrows the window to 70% of screen width, e.g. 756 for a screen 1080
			// wide, and centers it on screen.
			int mWidth = (int)(UiUtils.getScreenWidth()*0.7f);
			popupWindow.setWidth(mWidth);
			popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
		} else
			{
				// Otherwise the popup is centered horizontally and placed so its bottom edge meets
				// the anchor view's top: with screen width 1080, popup width 864, anchor top 1500
				// and content height 400, it shows at (108, 1100).
				int[] alignedLoc = new int[2];
				alignment.getLocationOnScreen(alignedLoc);
				Rect alignedRect = new Rect(alignedLoc[0], alignedLoc[1], alignedLoc[0]+alignment.getWidth(), alignedLoc[1]+alignment.getHeight());
				
				int popupWidth = popupWindow.getWidth();
				int popupHeight = contentView.getMeasuredHeight();
				
				int finalX = (UiUtils.getScreenWidth()-popupWidth)/2;
				int finalY = alignedRect.top-popupHeight;
				
				popupWindow.showAtLocation(alignment, 0, finalX, finalY);
			}
	}
	
	public void setItemSelectedListener(OnItemSelectedListener listener)
	{
		this.itemSelectedListener = listener;
	}
	
	
}
