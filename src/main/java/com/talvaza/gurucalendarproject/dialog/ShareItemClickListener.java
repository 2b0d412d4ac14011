/*
 * Handles a tap on a share row: it always dismisses the popup, then, only if a listener is set,
 * reports the row position and the share-type bit tagged on the row's label.
 */
package com.talvaza.gurucalendarproject.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.ResourceIds;

class ShareItemClickListener implements AdapterView.OnItemClickListener
	{
		final SharePopupMenu menu;

		ShareItemClickListener(SharePopupMenu sharePopu) {
			menu = sharePopu;
		}
		
		@Override
		public void onItemClick(AdapterView<?> listView, View view, int viewIndex, long rowId) {
			menu.popupWindow.dismiss();
			if (menu.itemSelectedListener != null) {
				TextView tvItemName = (TextView)view.findViewById(ResourceIds.tvItemName);
				int menuType = (Integer)tvItemName.getTag();
				menu.itemSelectedListener.onItemSelected(viewIndex, menuType);
				
			}
		}
	}
