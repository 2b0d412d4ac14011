/*
 * Lists the kinds of widget that a setting row can show.
 */
package com.talvaza.gurucalendarproject;

public enum ItemViewType
{
	NORMAL,
	CHECK,
	RESULT,
	SEEKBAR,
	COLOR,
	IMAGE
}
