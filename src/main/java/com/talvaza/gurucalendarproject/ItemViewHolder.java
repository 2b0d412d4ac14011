/*
 * Groups six TextView fields and a root View with the AnniversaryListAdapter passed in. The
 * constructor sets only the adapter reference, so the view fields stay null until assigned.
 */
package com.talvaza.gurucalendarproject;

import android.view.View;
import android.widget.TextView;

class ItemViewHolder
{
    final AnniversaryListAdapter outer;
    
    TextView titleView;
    TextView subtitleView;
    TextView nameView;
    TextView fullDateView;
    TextView dDayView;
    TextView dDayTextView;
    View root;

    ItemViewHolder(AnniversaryListAdapter outer)
    {
	super();

	this.outer = outer;
    }

}
