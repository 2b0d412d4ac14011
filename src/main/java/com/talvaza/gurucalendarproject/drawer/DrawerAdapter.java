/*
 * Adapts the list of drawer entries to rows of the plain drawer ListView. It inflates a custom row
 * layout and reuses rows through a view holder stored as each row's tag.
 */
package com.talvaza.gurucalendarproject.drawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.LayoutResources;
import com.talvaza.gurucalendarproject.ResourceIds;

import java.util.ArrayList;

public class DrawerAdapter extends BaseAdapter {

	final DrawerMenu owner;
	
	Context context;
	ArrayList<DrawerEntry> items;
    LayoutInflater inflater;
    
	public DrawerAdapter(DrawerMenu owner, Context context, ArrayList<DrawerEntry> items)
	{
		this.owner = owner;
		this.context = context;
		this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int index) {
		return null;
	}

	@Override
	public long getItemId(int index) {
		// The row id equals the row's position. DrawerItemClickListener passes this id to
		// selectItem, so row order decides which mode a row opens.
		return index;
	}

	@Override
	public View getView(int index, View oldView, ViewGroup parent) {
		
		// Every entry in items must be a DrawerMenuItem, or this cast throws.
		DrawerMenuItem item = (DrawerMenuItem)items.get(index);
		DrawerViewHolder holder;
		
		// A new row is inflated only when the list has none to recycle. A recycled row already
		// carries its holder in its tag, so the id lookups are skipped.
		if( oldView == null )
		{
            holder = new DrawerViewHolder(this);
			oldView = inflater.inflate(LayoutResources.custom_drawer_item, null);
			holder.icon = (ImageView)oldView.findViewById(ResourceIds.ivIcon);
			holder.label = (TextView)oldView.findViewById(ResourceIds.tvName);
			oldView.setTag(holder);
		}
		else
		{
			holder = (DrawerViewHolder)oldView.getTag();
		}
		
		// The icon is set as the view's background resource, not as its image.
		holder.icon.setBackgroundResource(item.iconRes);
		holder.label.setText(item.title);
		
		return oldView;
	}
}
