/*
 * Flattens several child adapters into one list, with a header row before each section. Every
 * lookup walks the sections in insertion order and subtracts each section's size (its item count
 * plus one for the header) until the position falls inside a section. Position 0 of a section is
 * its header, which comes from SectionHeaderAdapter. Any later position goes to the child adapter
 * with one subtracted.
 */
package com.talvaza.gurucalendarproject;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

class SectionedListAdapter2 extends BaseAdapter {
	
	public final Map<String,Adapter> sections = new LinkedHashMap<String,Adapter>();
	public final SectionHeaderAdapter headerAdapter;
	final ThemeColorSettingActivity owner;
	
	public SectionedListAdapter2(ThemeColorSettingActivity owner, Context context) 
	{
		this.owner = owner;
		headerAdapter = new SectionHeaderAdapter(owner, context);
	}

	/**
	 * Section names must be unique. A repeated name adds a second header but replaces the earlier
	 * adapter, which puts headers and sections out of step.
	 */
	public void addSection(String section, Adapter adapter) {
		headerAdapter.addHeader(section);
		sections.put(section, adapter);
	}

	@Override
	public int getCount() {
		// total together for all sections, plus one for each section header
		int total = 0;
		for (Adapter adapter : sections.values())
			total += adapter.getCount() + 1;
		return total;
	}

	@Override
	public Object getItem(int position) {
		for (Object section : sections.keySet()) {
			Adapter adapter = sections.get(section);
			// Example: sections of 2 and 3 items give 7 rows. Position 4 skips the first section's
			// 3 rows, becomes position 1 in the second section, and returns that child's item 0.
			int size = adapter.getCount() + 1;

			// check if position inside this section 
			if (position == 0) return (String) section;
			if (position < size) return adapter.getItem(position - 1);

			// otherwise jump into next section
			position -= size;
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

    @Override
    public int getItemViewType(int position)
    {
        int type = 1;
        for(Object section : this.sections.keySet())
        {
        		Adapter adapter = sections.get(section);
        		int size = adapter.getCount() + 1;
        		
        		if(position == 0)
        			return 0;
        		if(position < size)
        			return 1;
        		
        		position -= size;
        		type += adapter.getViewTypeCount();
        }
        return -1;
    }
    
    
    
    @Override
    public boolean isEnabled(int position) {
    	// Headers report type 0, so they cannot be selected or clicked.
    	int type = getItemViewType(position);
    			
        return (type != 0);
    }

    @Override
    public int getViewTypeCount() 
    {
        // Only two types are reported, header and item, so the views of every child adapter share
        // one recycling pool.
        return 2;
    }
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int sectionnum = 0;
		for (Object section : this.sections.keySet()) {
			Adapter adapter = sections.get(section);
			int size = adapter.getCount() + 1;

			if (position == 0) return headerAdapter.getView(sectionnum, convertView, parent);
			if (position < size) return adapter.getView(position - 1, convertView, parent);

			// otherwise jump into next section
			position -= size;
			sectionnum++;
		}
		return null;
	}

}
