/*
 * Holds one palette row: a color value and its kind flag.
 */
package com.talvaza.gurucalendarproject.dialog;

class ColorEntry
{	
	ColorEntry(int kind, int color)
	{
		this.kind = kind;
		this.color = color;
	}
	
	int kind; //add or remove
	int color;
}
