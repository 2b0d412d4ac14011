/*
 * Looks up string resources through the ActivityRouter context and tests strings for blankness. A
 * whitespace-only string counts as empty, and in the second test so does the literal "null".
 */
package com.talvaza.gurucalendarproject.util;

import android.content.Context;

import com.talvaza.gurucalendarproject.sync.ActivityRouter;

public class StringUtils {
	
	public static String getStringResource( int nResId ) {
		Context context = ActivityRouter.getInstance().getContext();		
		return context.getString( nResId );
	}

	public static boolean isEmpty(String string) {
		return ( string == null || "".equals( string.trim() ));
	}
	
	public static boolean isEmptyOrNull( String string ) {
		return ( isEmpty(string) || "null".equals(string.trim()) );
	}
}
