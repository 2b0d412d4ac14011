package com.talvaza.gurucalendarproject;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Each row is build either from the elements of headerAdapter or one of the
 * section adapters. To make a row (proper content and view) from a list
 * position, this adapter figures out where the data comes from.
 * 
 */
class SectionedMenuAdapter extends BaseAdapter{

	/**
	 * headerAdapter contains all headers in order.
	 */
	public final HeaderListAdapter headerAdapter;
	
	/**
	 * Key, value pairs - Header title, Adapters
	 */
	public final Map<String,Adapter> sections = new LinkedHashMap<String,Adapter>();
	
	/**
	 * Constructor
	 */
	public SectionedMenuAdapter(Context context){
		// The header adapter is created here and filled only through addSection, so its header
		// order always matches the order of sections.
		headerAdapter = new HeaderListAdapter(context);
	}

	/**
	 * Adds adapter to build list elements for a header. One list section consists 
	 * of one header and adapter.
	 * @param name Header title
	 * @param adapter Adapter to do list element having header (section)
	 */
	public void addSection(String name, Adapter adapter){
		headerAdapter.addItem(name);
		sections.put(name, adapter);
	}

	@Override
	public int getCount() {
		// An empty section adds neither a header nor rows. For example, sections of 3, 0 and 2
		// items give (3+1) + (2+1) = 7 rows.
		int total = 0;
		for(Adapter adapter : sections.values()){
			if(adapter.getCount()==0) continue;
			total += adapter.getCount() + 1;
		}
		return total;
	}

	@Override
	public Object getItem(int position) {
		// For example, with A holding 2 items and B holding 3, position 0 is "A", positions 1 and
		// 2 are A's items, position 3 is "B", and position 4 is B's item 0.
		for(Object section : this.sections.keySet()){
			// Section label item
			Adapter adapter = sections.get(section);
			if(adapter.getCount()==0) continue;
			int size = adapter.getCount() + 1;
			if(position == 0){
				return (section);
			}
			if(position < size){
				return adapter.getItem(position - 1);
			}
			
			position -= size;
			
		}
		return null;
	}
	
	@Override
	public long getItemId(int position){
		return position;
	}
	
	@Override
	public int getItemViewType(int position){
		// Headers are type 0 and rows are type 1. A position past the end gives -1.
		int type = 1;
		for(Object section : this.sections.keySet()){
			Adapter adapter = sections.get(section);
			if(adapter.getCount()==0) continue;
			int size = adapter.getCount() + 1;
			if(position == 0){
				return(0);
			}
			if(position < size){
				return 1;
			}
			position -= size;
			type += adapter.getViewTypeCount();
		}
		return -1;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		// sectionIndex selects the header at the same index in headerAdapter.
		int sectionIndex = 0;
		for(Object section : this.sections.keySet()){
			// Section label item
			Adapter adapter = sections.get(section);
			if(adapter.getCount()==0){ sectionIndex++; continue; }
			int size = adapter.getCount() + 1;
			if(position == 0){
				return(headerAdapter.getView(sectionIndex, convertView, parent));
			}
			if(position < size){
				return adapter.getView(position - 1, convertView, parent);
			}
			
			position -= size;
			sectionIndex++;
			
		}
		return null;
	}
	@Override
	public int getViewTypeCount(){
		// This must cover types 0 and 1, so ListView recycles header and row views separately.
		return 2;
	}
	@Override
	public boolean isEnabled(int position){	
		// Every section header is disabled. Enabled state follows the view type.
		return (getItemViewType(position)!=0);
	}
}
