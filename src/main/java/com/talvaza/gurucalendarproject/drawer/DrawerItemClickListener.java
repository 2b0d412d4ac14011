/*
 * Routes a tap on a drawer row to the owning menu's selectItem with the row id, then closes the
 * drawer container.
 */
package com.talvaza.gurucalendarproject.drawer;

import android.view.View;
import android.widget.AdapterView;

public class DrawerItemClickListener implements AdapterView.OnItemClickListener {
	
	final DrawerMenu owner;
	
	public DrawerItemClickListener(DrawerMenu owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		owner.selectItem(id);
		owner.drawerLayout.closeDrawer(owner.drawerContainer);
	}

}
