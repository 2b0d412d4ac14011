package com.talvaza.gurucalendarproject.app;

/**
 * Static column names of the provider's colour key table, null until ColorColumns is built.
 */
public class KeyLookupTableColumns {
	public static String accountNameColumn;
	public static String accountTypeColumn;
	public static String idColumn;
	public static String colorKeyColumn;
	public static String colorColumn;
	public static String colorTypeColumn;
}
