/*
 * Opens the anniversary info dialog for a tapped list row. The anniversary id is read from the
 * Integer tag on the row's name view, so every row must carry that tag. The dialog hides its
 * submit control and cannot be closed by touching outside it.
 */
package com.talvaza.gurucalendarproject;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.dialog.AnniversaryInfoDialog;

class ItemClickListener implements AdapterView.OnItemClickListener {

	final AnniversaryActivity act;
	ItemClickListener(AnniversaryActivity act)
	{
		this.act = act;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long rowId) {
		TextView tvId = (TextView)v.findViewById(ResourceIds.tvName);
		int id = (Integer)tvId.getTag();
		AnniversaryInfoDialog dlg = new AnniversaryInfoDialog(act.activity, StyleResources.PopupTheme, id, false);
		dlg.hideSubmit();
		dlg.setCanceledOnTouchOutside(false);
		dlg.show();
	}
}
