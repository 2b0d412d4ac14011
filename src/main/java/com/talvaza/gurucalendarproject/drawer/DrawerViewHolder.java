/*
 * Caches a drawer row's icon and label views. DrawerAdapter stores it as the row's tag so recycled
 * rows skip findViewById.
 */
package com.talvaza.gurucalendarproject.drawer;

import android.widget.ImageView;
import android.widget.TextView;

class DrawerViewHolder {
	final DrawerAdapter adapter;
    ImageView icon;
    TextView label;
    
    DrawerViewHolder(DrawerAdapter owner)
    {
    	this.adapter = owner;
    }
}
