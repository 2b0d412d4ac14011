/*
 * Serves a list of plain text headers as rows of a list view. Strings are appended with addHeader,
 * and getView renders each one into the menu header layout with a colored border. The adapter
 * keeps the header list itself, so the row count grows with every call to addHeader.
 */
package com.talvaza.gurucalendarproject;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

class HeaderAdapter extends BaseAdapter {

	Context context;
	ArrayList<String> headers;
	LayoutInflater inflater;

	public HeaderAdapter(Context context) {
		super();
		this.context = context;
		this.inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.headers = new ArrayList<String>();
	}

	public void addHeader(String header) {
		// Duplicates and nulls are accepted as is; a null header reaches setText in getView.
		this.headers.add(header);
	}

	@Override
	public int getCount() {
		return headers.size();
	}

	@Override
	public Object getItem(int position) {
		// Headers are exposed only through getView; every position returns null here.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;

		// A recycled row is reused as is and only its text and border color are rewritten, so both
		// must be set on every call.
		if (v == null) {
			// Inflating with a null parent means layout parameters come from the list rather than
			// the inflated root.
			v = inflater.inflate(LayoutResources.custom_menuheader, null);
		}

		TextView tvHeader = (TextView) v
				.findViewById(ResourceIds.tvMenuHeader);
		tvHeader.setText(headers.get(position));

		View border = v.findViewById(ResourceIds.linearBorder);
		// Every row's border gets the same fixed color int, whatever the position.
		border.setBackgroundColor(-13388315);

		return v;
	}

}
