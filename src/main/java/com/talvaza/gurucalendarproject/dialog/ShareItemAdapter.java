/*
 * Turns the list of ShareItem targets into popup rows with an icon and a localized label. Each
 * row's label view is tagged with the item's share-type bit, so ShareItemClickListener can report
 * which target was chosen without looking the item up.
 */
package com.talvaza.gurucalendarproject.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.LayoutResources;
import com.talvaza.gurucalendarproject.ResourceIds;
import com.talvaza.gurucalendarproject.StringResourceIds;
import com.talvaza.gurucalendarproject.util.StringUtils;
import com.talvaza.gurucalendarproject.util.UiUtils;

import java.util.ArrayList;

class ShareItemAdapter extends BaseAdapter
{
	final SharePopupMenu menu;
	private LayoutInflater inflater;
	private ArrayList<ShareItem> items;
	
	public ShareItemAdapter(SharePopupMenu sharePopu, Context context, ArrayList data) {
		super();
		menu = sharePopu;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The list is kept by reference, so the caller's ShareItem list and this adapter see the
		// same entries.
		this.items = data;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override

	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShareItem item = this.items.get(position);
		View view = convertView;

		// Recycled rows are fully rebound below: icon, text and tag all come from the current
		// item.
		if(view == null) {
			view = (View)inflater.inflate(LayoutResources.custom_popupshareitem, null);
		}

		ImageView imgView = (ImageView)view.findViewById(ResourceIds.ivType);
		TextView tvItemName = (TextView)view.findViewById(ResourceIds.tvItemName);
		imgView.setBackgroundResource(item.iconRes);

		String name = "";

		// Each known single bit picks a label; any other value leaves the label empty but still
		// tags the row with that value.
		switch(item.shareType) {
			case 0x1: name = StringUtils.getStringResource(StringResourceIds.share_kakaotalk); break;
			case 0x10: name = StringUtils.getStringResource(StringResourceIds.share_kakaostory); break;
			case 0x100: name = StringUtils.getStringResource(StringResourceIds.share_twitter); break;
			case 0x1000: name = StringUtils.getStringResource(StringResourceIds.share_message); break;
			case 0x10000: name = StringUtils.getStringResource(StringResourceIds.share_email); break;
		}

		tvItemName.setText(name);
		// Read back as an Integer in ShareItemClickListener.onItemClick.
		tvItemName.setTag(item.shareType);

		UiUtils.applyPressedBackground(view);
		return view;
	}
}
