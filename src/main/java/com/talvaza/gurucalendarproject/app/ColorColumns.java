package com.talvaza.gurucalendarproject.app;

import android.provider.CalendarContract.Colors;

/**
 * Fills KeyLookupTableColumns with the names of the Colors table. The flag is not read.
 */
public class ColorColumns {

	public ColorColumns(boolean icsVer) {
		KeyLookupTableColumns.accountNameColumn = Colors.ACCOUNT_NAME;
		KeyLookupTableColumns.accountTypeColumn = Colors.ACCOUNT_TYPE;
		KeyLookupTableColumns.idColumn = Colors._ID;
		KeyLookupTableColumns.colorKeyColumn = Colors.COLOR_KEY;
		KeyLookupTableColumns.colorColumn = Colors.COLOR;
		KeyLookupTableColumns.colorTypeColumn = Colors.COLOR_TYPE;
	}
}
