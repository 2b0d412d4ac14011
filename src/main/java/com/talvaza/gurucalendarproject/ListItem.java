/*
 * Lets the list adapter tell header rows from event rows.
 */
package com.talvaza.gurucalendarproject;

public interface ListItem {
    boolean isHeader();
}
