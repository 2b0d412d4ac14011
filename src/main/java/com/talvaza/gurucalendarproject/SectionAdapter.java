/*
 * Merges several adapters into one list, each non-empty section shown as a header row from
 * headerAdapter followed by its adapter's rows. getCount, getItem, getItemViewType and getView
 * walk the sections in insertion order, subtracting each section's size from the position until it
 * falls inside one; empty sections take no rows. Headers are type 0 and disabled, items type 1.
 */
package com.talvaza.gurucalendarproject;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

class SectionAdapter extends BaseAdapter {
	
	final ColorSettingActivity activity;
	
    public final Map<String,Adapter> sections = new LinkedHashMap<String,Adapter>();
    public final ColorMenuHeaderAdapter headerAdapter;

    public SectionAdapter(ColorSettingActivity activity, Context context) {
    	this.activity = activity;
    	headerAdapter = new ColorMenuHeaderAdapter(activity, context);
    }

    /**
     * Each name gets a header entry and a map entry; the LinkedHashMap keeps sections in the order
     * their headers were added.
     */
    public void addSection(String section, Adapter adapter) {
    	headerAdapter.addItem(section);
    	sections.put(section, adapter);
    }

    /**
     * Example: sections of 3, 0 and 2 rows give 4 + 0 + 3 = 7.
     */
    public int getCount() {
        int total = 0;
        Iterator<Adapter> it = sections.values().iterator();
        while (it.hasNext()) {
            Adapter adapter = it.next();
            if(adapter.getCount() != 0) {
            	total += adapter.getCount() + 1; // add one for header
            }
        }
        return total;
    }

    @Override
    public Object getItem(int position) {
        for (Object section : this.sections.keySet()) {
            Adapter adapter = sections.get(section);
            int size = adapter.getCount() + 1;
            if (size == 1) continue;

            if (position == 0) return section;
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
    public int getItemViewType(int position) {
    	int type = 1;
    	int typeOffset = 1;
    	for (Object section: this.sections.keySet()) {
    		Adapter adapter = sections.get(section);
    		int size = adapter.getCount() + 1;
    		if (size == 1) continue;
    		
    		if (position == 0)
    			return 0;
    		
    		if(position < size)
    			return type;
    		
    		position -= size;
    		typeOffset += adapter.getViewTypeCount();
    	}
    	
    	// -1 means the position is past the end.
    	return -1;
    }

    @Override
    public int getViewTypeCount() {

        return 2;
    }

	@Override
	public boolean isEnabled(int position) {
		return (getItemViewType(position)!=0);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// sectionnum counts empty sections too, so it stays aligned with the header list, which
		// has an entry for every added section.
		int sectionnum = 0;
		
		for (Object section: this.sections.keySet()) {
			Adapter adapter = sections.get(section);
			int size = adapter.getCount() + 1;
			if (size == 1) {
				sectionnum++;
				continue;
			}
			
			if (position == 0)
				return headerAdapter.getView(sectionnum, convertView, parent);
			
			if (position < size)
				return adapter.getView(position - 1, convertView, parent);
			
			position -= size;
			sectionnum++;
		}
		
		return null;
	}
}
