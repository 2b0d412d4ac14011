/*
 * Receives a share choice: the clicked row index and its share-type bit.
 */
package com.talvaza.gurucalendarproject.dialog;

public interface OnItemSelectedListener 
{
	public void onItemSelected(int index, int menuType);
}
