/*
 * Holds one share target row: its type bit, icon resource and owning menu.
 */
package com.talvaza.gurucalendarproject.dialog;

class ShareItem
{
	
	final SharePopupMenu menu;
	int shareType;
	int iconRes;
		
	ShareItem(SharePopupMenu sharePopu, int shareType, int icon)
	{
		menu = sharePopu;
		this.shareType = shareType;
		iconRes = icon;
	}
	
}
