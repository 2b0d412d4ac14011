/*
 * Supplies a list view with plain header rows. Strings appended through addItem set the row count,
 * and each row is inflated from the menu-header layout. Its text and colours come from the static
 * ThemeColors values, reapplied on every getView call, so reused views also pick up the current
 * theme.
 */
package com.talvaza.gurucalendarproject;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.sync.ThemeColors;

import java.util.ArrayList;

class AnniversaryMenuAdapter extends BaseAdapter {
	ArrayList<String> items;
	Context context;
	LayoutInflater inflater;
	final AnniversaryActivity activity;
	
    public AnniversaryMenuAdapter( AnniversaryActivity activity, Context context) {
        super();
        
        this.activity = activity;
        this.context = context;
        this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = new ArrayList<String>();
    }

    // add item
    public void addItem(String item) {
        this.items.add(item);
    }
    
    @Override
    public int getCount() {
        return this.items.size();
    }
    
    @Override
    public Object getItem(int position) {
        // No item object is exposed, and every position returns null, so row data is only
        // reachable through getView.
        return null;
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        /*
         * HeaderView by custom_menuheader.xml
         */
    	// custom_menuheader(TextView: tvMenuHeader) 만듬 - 각 메뉴 헤더 output 에 사용 :)
    	if( convertView == null) {
            // A recycled convertView is reused as it is; a new header view is inflated only when
            // none is given, and it is not attached to the parent.
            convertView = this.inflater.inflate(LayoutResources.custom_menuheader, null);
        }
    	
    	// headerText 설정 :) 
    	TextView headerTextView = (TextView)convertView.findViewById(ResourceIds.tvMenuHeader);
        // Position indexes items directly, so it must lie between 0 and getCount()-1.
        headerTextView.setText(this.items.get(position));
        
        // heardTextView - text color 설정 :)
        headerTextView.setTextColor(ThemeColors.sectionTitleText);
        convertView.findViewById(ResourceIds.linearBorder).setBackgroundColor(ThemeColors.lineColor);
        convertView.setBackgroundColor(ThemeColors.itemBackgroundColor);
        
        return convertView;
    }
}
