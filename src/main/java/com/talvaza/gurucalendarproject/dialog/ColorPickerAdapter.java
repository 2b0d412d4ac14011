/*
 * Feeds the color picker's list: each ColorEntry becomes a row showing its color and a button that
 * either adds the color to favorites or removes it. getView binds the row and attaches
 * AddFavoriteClickListener or RemoveFavoriteClickListener, which reach back through this adapter
 * for its context and its owning ColorPickerDialog.
 */
package com.talvaza.gurucalendarproject.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvaza.gurucalendarproject.LayoutResources;
import com.talvaza.gurucalendarproject.ResourceIds;
import com.talvaza.gurucalendarproject.util.UiUtils;

import java.util.ArrayList;

class ColorPickerAdapter extends BaseAdapter
{
	 
	 private LayoutInflater inflater;
	 public ArrayList<ColorEntry> items;
	 ColorPickerDialog pickerCallback;
	 
	 /**
	  * Used by AddFavoriteClickListener to build its confirmation dialog.
	  */
	 Context context;
	 public ColorPickerAdapter(Context context, ColorPickerDialog callback) {
	  super();
	  inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	  items = new ArrayList<ColorEntry>();
	  this.context = context;
	  pickerCallback = callback;

	 }
	 
	 public void addItem(ColorEntry entry)
	 {
		 items.add(entry);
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
	 
		 int kind = items.get(position).kind;
		 int color = items.get(position).color;
		 
		 View view = convertView;
		 // Rows are recycled, so every tag, icon and listener below is set on each bind; skipping
		 // one would leave a stale value from another row.
		 if(view == null)
		 {
			 view = (View)inflater.inflate(LayoutResources.custom_colorpicker_item, null);
		 }
		 LinearLayout linearColor = (LinearLayout)view.findViewById(ResourceIds.linearColor);
		 linearColor.setTag(color);
		 
		 UiUtils.setPressedBackground(linearColor, color);
		 
		 // kind 1: the color is already a favorite and can be removed
		 ImageView imageView = (ImageView)view.findViewById(ResourceIds.imageView);
		 if (kind == 1)
		 {
			 imageView.setImageResource(android.R.drawable.ic_delete);
		 }
		 else
		 {
			 imageView.setImageResource(android.R.drawable.ic_input_add);
		 }
		 
		 LinearLayout btnAddToFavorite = (LinearLayout)view.findViewById(ResourceIds.btnAddColorToFavorite);
		 
		 UiUtils.applyPressedBackground(btnAddToFavorite);
		 
		 // Kinds other than 1 tag the button with the color for adding; kind 1 tags it with the
		 // row position, which RemoveFavoriteClickListener hands to Preferences.
		 if (kind != 1)
		 {
			 btnAddToFavorite.setTag(color);
			 btnAddToFavorite.setOnClickListener(new AddFavoriteClickListener(this));
		 }
		 else
		 {
			 btnAddToFavorite.setTag(position);
			 btnAddToFavorite.setOnClickListener(new RemoveFavoriteClickListener(this));
		 }
		 
	  
	  return view;
	 }
	 
}
