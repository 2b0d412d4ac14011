/*
 * Supplies the header views for a sectioned list. It keeps section titles in the order they are
 * added and inflates a menu-header layout for each one, reusing the passed-in view when there is
 * one. Its positions are section indexes, which the sectioned adapter works out while walking its
 * sections.
 */
package com.talvaza.gurucalendarproject;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

class SectionHeaderAdapter extends BaseAdapter {
	final ThemeColorSettingActivity owner;
	LayoutInflater inflater;
	Context context;
	ArrayList<String> headers;
	
	public SectionHeaderAdapter(ThemeColorSettingActivity owner, Context context) 
	{
		this.owner = owner;
		this.context = context;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		headers = new ArrayList<String>();
	}
	
	public void addHeader(String header) {
		headers.add(header);
	}
	
	@Override
	public int getCount() {
		return headers.size();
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
		if (convertView == null) {
			convertView = inflater.inflate(LayoutResources.custom_menuheader, null);
		}

		TextView tvTitle = (TextView)convertView.findViewById(ResourceIds.tvMenuHeader);
		tvTitle.setText(headers.get(position));

		View linear = convertView.findViewById(ResourceIds.linearBorder);
		
		// Every header's border gets the same fixed color, whatever the theme.
		linear.setBackgroundColor(0xff33b5e5);

		return convertView;
	}

}
