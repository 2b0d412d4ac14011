/*
 * Lets list rows report a numeric kind through getType.
 */
package com.talvaza.gurucalendarproject;

public interface ListItem2 {
	int getType();
}
